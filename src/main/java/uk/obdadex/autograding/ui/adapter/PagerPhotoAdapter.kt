/*
 * Pages through phone photos full-size in zoomable ImageViewTouch views. The list is set and
 * sorted in place as in the grid. Each photo loads from its local file or its URL, with a spinner
 * shown while it loads. Swipe gestures on an unzoomed image are forwarded to the left or right
 * callback, so the host can page. Both callbacks and the local/remote flag should be set before
 * photos are bound.
 */
package uk.obdadex.autograding.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.imagezoom.ImageViewTouch
import uk.obdadex.autograding.R
import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.utils.Utils
import java.util.ArrayList

class PagerPhotoAdapter : RecyclerView.Adapter<PagerPhotoAdapter.PhotoViewHolder>() {
    private var photos = arrayListOf<PhonePhoto>()
    private var isLocalPhoto: Boolean = true
    /**
     * Both swipe callbacks are lateinit; a swipe on an unzoomed image before they are set throws.
     */
    private lateinit var onSwipeRightCallBack: OnSwipeRightCallBack
    private lateinit var onSwipeLeftCallBack: OnSwipeLeftCallBack

    interface OnSwipeRightCallBack {
        fun execute()
    }

    interface OnSwipeLeftCallBack {
        fun execute()
    }

    fun setOnSwipeRightCallBack(onSwipeRightCallBack: OnSwipeRightCallBack){
        this.onSwipeRightCallBack = onSwipeRightCallBack
    }

    fun setOnSwipeLeftCallBack(onSwipeLeftCallBack: OnSwipeLeftCallBack){
        this.onSwipeLeftCallBack = onSwipeLeftCallBack
    }

    /**
     * Read only when a row binds, so it should be set before updatePhotos.
     */
    fun setLocalPhoto(localPhoto: Boolean) {
        this.isLocalPhoto = localPhoto
    }

    fun updatePhotos(photos: ArrayList<PhonePhoto>) {
        // Keeps the caller's list instance, which sortPhotos then reorders in place.
        this.photos = photos
        sortPhotos()
        notifyDataSetChanged()
    }

    private fun sortPhotos() {
        photos.sortWith { obj, phonePhoto ->
            obj.compareTo(
                phonePhoto,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pager_photo_item, parent, false)
        return PhotoViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = photos[position]

        // A fresh SwipeListener bound to this holder is attached on every bind.
        holder.bind(photo, isLocalPhoto)
        // Swipes only page when the image is not zoomed in
        holder.photoTouchImageView.setListener(object : ImageViewTouch.SwipeListener{
            // Right-to-left fires the left callback and left-to-right fires the right one; at
            // scale 1.0 a swipe pages, at 1.5 it is ignored.
            override fun onSwipeRightToLeft() {
                if (holder.photoTouchImageView.scale <= 1.0)
                onSwipeLeftCallBack.execute()
            }

            override fun onSwipeLeftToRight() {
                if (holder.photoTouchImageView.scale <= 1.0)
                onSwipeRightCallBack.execute()
            }

        })

    }

    override fun getItemCount(): Int {
        return photos.size
    }

    class PhotoViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        var photoTouchImageView: ImageViewTouch = itemView.findViewById(R.id.photo_image_view)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.pager_progress_bar)
        fun bind(phonePhoto: PhonePhoto, isLocalPhoto: Boolean) {
            // The spinner is shown before either load and is passed to the loader in both
            // branches.
            progressBar.visibility = View.VISIBLE
            if (isLocalPhoto) {
                val photoFile = phonePhoto.getPhotoFile(context)
                Utils.loadImageWithGlide(photoFile, photoTouchImageView, progressBar)
            } else {
                val photoUrl = phonePhoto.photoUrl
                Utils.loadImageWithGlide(photoUrl, photoTouchImageView, progressBar)
            }
        }
    }

}
