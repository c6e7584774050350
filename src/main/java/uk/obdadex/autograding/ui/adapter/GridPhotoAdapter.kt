/*
 * Shows phone photos in a grid. Each photo is loaded either from its local file or from its URL,
 * and is labelled with the text for its part code. updatePhotos sorts the list in place by
 * PhonePhoto's own ordering and redraws every row. A tap reports the row's position to the click
 * listener, which must be set first. isLocalPhotos is read only when a row binds, so it should be
 * set before updatePhotos.
 */
package uk.obdadex.autograding.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.obdadex.autograding.R
import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.utils.Utils
import java.util.ArrayList

class GridPhotoAdapter : RecyclerView.Adapter<GridPhotoAdapter.PhotoViewHolder>() {
    /**
     * Unset until setItemClickListener runs; tapping a card before that throws.
     */
    private lateinit var listener: ((Int) -> Unit)
    private var photos = arrayListOf<PhonePhoto>()
    private var isWhiteBackground: Boolean = false
    /**
     * Changing this does not rebind rows already shown; it takes effect on the next bind.
     */
    private var isLocalPhotos = true

    class PhotoViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        private val photoImage: ImageView = itemView.findViewById(R.id.image_view)
        private val phoneAngleText: TextView = itemView.findViewById(R.id.phone_angle_text)
        var photoCard: View = itemView.findViewById(R.id.photo_card)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.photo_progressBar)
        fun bind(phonePhoto: PhonePhoto, isLocalPhotos: Boolean) {

            if (isLocalPhotos) {
                val file = phonePhoto.getPhotoFile(context)
                Utils.loadImageWithGlide(file, photoImage)
            } else {
                // The spinner is shown only for remote loads and is handed to the loader with the
                // image view; local loads leave it untouched.
                progressBar.visibility = View.VISIBLE
                val photoUrl = phonePhoto.photoUrl
                Utils.loadImageWithGlide(photoUrl, photoImage, progressBar)
            }

            val code = phonePhoto.photoPartCode
            // Photos with no part code get null text, which clears the label a recycled row may
            // still show.
            val text = if (code == null) null else Utils.getPhotoPartText(code, context)
            phoneAngleText.text = text
        }
    }


    /**
     * Keeps the caller's list instance and sorts it in place, so the caller's list is reordered
     * too.
     */
    fun updatePhotos(photos: ArrayList<PhonePhoto>) {
        this.photos = photos
        sortPhotos()
        notifyDataSetChanged()
    }

    fun setIsLocalPhotos(localPhotos: Boolean) {
        this.isLocalPhotos = localPhotos
    }

    private fun sortPhotos() {
        // The order comes entirely from PhonePhoto.compareTo.
        photos.sortWith { obj, phonePhoto ->
            obj.compareTo(
                phonePhoto,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.preview_photo_item, parent, false)
        if (isWhiteBackground) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.preview_photo_item, parent, false)
        }
        return PhotoViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {

        val photo = photos[position]

        holder.bind(photo, isLocalPhotos)
        holder.photoCard.setOnClickListener {
            // Reports the adapter position captured at bind time, not the photo object.
            listener.invoke(position)
        }

    }

    override fun getItemCount(): Int {
        return photos.size
    }

    fun setItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setIsWhiteBackground(whiteBackground: Boolean) {
        this.isWhiteBackground = whiteBackground
    }
}
