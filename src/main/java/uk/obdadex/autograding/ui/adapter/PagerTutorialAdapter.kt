/*
 * Shows tutorial slides as pages of a RecyclerView, each page pairing two lines of text with a
 * Lottie animation. Slides arrive through updateSlides, which replaces the backing list and
 * redraws everything. onBindViewHolder then hands the slide at each position to the holder, whose
 * bind fills both texts and starts the animation.
 */
package uk.obdadex.autograding.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import uk.obdadex.autograding.R
import uk.obdadex.autograding.ui.TutorialSlide

class PagerTutorialAdapter : RecyclerView.Adapter<PagerTutorialAdapter.PhotoViewHolder>() {

    private var tutorialSlides: ArrayList<TutorialSlide> = ArrayList()

    /**
     * Keeps the caller's list by reference rather than copying it, and notifyDataSetChanged
     * rebinds every visible page.
     */
    fun updateSlides(tutorialSlides: ArrayList<TutorialSlide>) {
        this.tutorialSlides = tutorialSlides
        notifyDataSetChanged()
    }

    class PhotoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private var tutorialAnimationView: LottieAnimationView
        private var tutorialText: TextView
        private var tutorialAdditionalText: TextView

        init {
            tutorialAnimationView =
                itemView.findViewById(R.id.tutorial_animation_lottie_animation_view)
            tutorialText = itemView.findViewById(R.id.tutorial_text)
            tutorialAdditionalText = itemView.findViewById(R.id.tutorial_additional_text)
        }

        @SuppressLint("ResourceType")
        fun bind(
            tutorialSlide: TutorialSlide
        ) {
            tutorialText.text = tutorialSlide.tutorialText
            tutorialAdditionalText.text = tutorialSlide.additionalText

            // Images referenced by the animation JSON are looked up in this assets subfolder. The
            // animation itself is loaded by its asset file name and played on every bind, so a
            // recycled page restarts its animation.
            tutorialAnimationView.setImageAssetsFolder("assets")
            tutorialAnimationView.setAnimation(tutorialSlide.jsonAnimationName)
            tutorialAnimationView.playAnimation()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tutorial_item, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val currentSlide = tutorialSlides[position]
        holder.bind(currentSlide)
    }

    override fun getItemCount() = tutorialSlides.size
}
