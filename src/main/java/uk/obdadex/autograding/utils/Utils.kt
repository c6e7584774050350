package uk.obdadex.autograding.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.snackbar.Snackbar
import com.ortiz.touchview.TouchImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import uk.obdadex.autograding.R
import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.photoset.PhotoParts
import uk.obdadex.autograding.photoset.PhotoPartsCode
import uk.obdadex.autograding.photoset.PhotoSet

object Utils {

    // Constants
    private const val TAG = "Utils"
    private const val STROKE_WIDTH_DENOMINATOR = 2.0f
    private const val CORNER_RADIUS_MULTIPLIER = 1

    /**
     * Generates a unique identifier string using UUID.
     */
    fun generateUniqueId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Hides the navigation menu items at positions 1, 2 and 3.
     */
    fun setNavMenuBbIntegration(menuItem: Menu, activity: Activity) {
        // getItem throws if the menu has fewer than four items.
        val menuSubscription = menuItem.getItem(1)
        menuSubscription?.isVisible = false

        val menuProfile = menuItem.getItem(2)
        menuProfile?.isVisible = false

        val menuPartnerAccess = menuItem.getItem(3)
        menuPartnerAccess?.isVisible = false
    }

    /**
     * Updates the party grading menu item based on its current state.
     */
    fun setNavMenuPartyGradingItem(
        isPartyGradingModeEnabled: Boolean,
        menuItem: MenuItem,
        activity: Activity
    ) {
        // While party grading is on, the item shows the disable icon and text, so it always offers
        // the opposite action.
        if (isPartyGradingModeEnabled) setDisabledItemIconAndTitle(
            menuItem,
            activity
        ) else setEnabledIconAndTitle(menuItem, activity)
    }

    /**
     * Sets enabled icon and title for the party grading menu item.
     */
    fun setEnabledIconAndTitle(it: MenuItem, activity: Activity) {
        it.setIcon(R.drawable.ic_enable_party)
        it.setTitle(activity.getString(R.string.party_grading_text))
    }

    /**
     * Sets disabled icon and title for the party grading menu item.
     */
    fun setDisabledItemIconAndTitle(it: MenuItem, activity: Activity) {
        it.setIcon(R.drawable.ic_disable_party)
        it.setTitle(activity.getString(R.string.disable_grading_party_text))
    }

    /**
     * Shows the soft keyboard for the given activity.
     */
    fun showSoftKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput toggles the keyboard, so calling this while it is already shown hides
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Hides the keyboard for the given view and activity.
     */
    fun hideKeyboard(view: View, activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view must be attached to a window; a detached view has no window token.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Loads an image with progress tracking using Glide.
     */
    fun loadImageWithGlide(photoFile: File, previewImage: ImageView, progressBar: ProgressBar) {
        Glide.with(previewImage)
            .load(photoFile)
            .fitCenter()
            .signature(ObjectKey(System.currentTimeMillis()))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning false lets Glide still deliver the error to the target. The
                    // listener only hides the progress bar.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning false lets Glide set the drawable on the view itself.
                    return false
                }
            })
            .into(previewImage)
    }

    /**
     * Loads an image from a URL with progress tracking using Glide.
     */
    fun loadImageWithGlide(photoUrl: String, previewImage: ImageView, progressBar: ProgressBar) {
        // There is no signature here, so Glide caches the result by URL.
        Glide.with(previewImage)
            .load(photoUrl)
            .fitCenter()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(previewImage)
    }

    /**
     * Loads an image with a signature key to bypass cache.
     */
    fun loadImageWithGlide(photoFile: File, previewImage: ImageView) {
        Glide.with(previewImage)
            .load(photoFile)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(previewImage)
    }

    /**
     * Loads and displays a GIF animation using Glide.
     */
    fun loadGif(resourceId: Int, imageView: ImageView) {
        Glide.with(imageView).asGif().load(resourceId).into(imageView)
    }

    /**
     * Loads and displays a GIF animation using Glide, playing it once.
     */
    fun loadGifOnce(resourceId: Int, imageView: ImageView) {
        Glide.with(imageView)
            .asGif()
            .load(resourceId)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The loop count is set before returning false. When Glide starts the drawable
                    // on the view, it plays a single time.
                    resource?.setLoopCount(1)
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Formats a Date object to a string in the format "dd.MM.yyyy".
     */
    fun formatDate(date: Date?): String {
        // A null date makes format throw.
        return SimpleDateFormat("dd.MM.yyyy").format(date)
    }

    /**
     * Formats a Date object to a string in the format "MM/dd/yyyy".
     */
    fun formatFilterDate(date: Date): String {
        return SimpleDateFormat("MM/dd/yyyy").format(date)
    }

    /**
     * Converts a double (timestamp) to a formatted date string "dd.MM.yyyy".
     */
    fun formatDate(doubleDate: Double): String {
        val date = convertDoubleToDate(doubleDate)
        return SimpleDateFormat("dd.MM.yyyy").format(date)
    }

    /**
     * Converts a date string in the format "MM/dd/yyyy" to a Date object.
     */
    fun fromStringToDate(stringDate: String): Date? {
        // Parsing is lenient, so an out-of-range month such as 13 rolls into January of the
        // following year instead of failing. Text that cannot be parsed throws ParseException.
        val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        return simpleDateFormat.parse(stringDate)
    }

    /**
     * Converts a filter date string to a formatted date string "dd.MM.yyyy".
     */
    fun fromFilterStringToDateString(fieldValue: String): String {
        // Turns filter text in MM/dd/yyyy order into display text in dd.MM.yyyy order.
        return formatDate(fromStringToDate(fieldValue))
    }

    /**
     * Loads an image with a shape overlay using Glide.
     */
    fun loadImageWithShape(
        file: File,
        imageView: TouchImageView,
        progressBar: ProgressBar,
        photoPart: PhotoParts,
        color: Int,
        loadImageWithShapeActionCallback: () -> Unit
    ) {
        // The view stays hidden until the outlined bitmap is ready, so the bare photo is never
        // shown. After a failed load it stays hidden, but the progress bar goes and the callback
        // runs.
        imageView.visibility = View.INVISIBLE
        Glide.with(imageView)
            .asBitmap()
            .signature(ObjectKey(System.currentTimeMillis()))
            .load(file)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imageView.setImageBitmap(drawShape(resource, photoPart, color))
                        imageView.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        loadImageWithShapeActionCallback()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        progressBar.visibility = View.GONE
                        loadImageWithShapeActionCallback()
                    }
                }
            )

    }

    /**
     * Loads an image with Picasso and shows progress in the provided ProgressBar.
     */
    fun loadImageWithPicasso(photoFile: File, previewImage: TouchImageView, progressBar: ProgressBar) {
        Picasso.get()
            .load(photoFile)
            .noFade()
            .placeholder(previewImage.background)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(previewImage, object : Callback {
                override fun onSuccess() {
                    progressBar.visibility = View.GONE
                }

                override fun onError(e: Exception?) {
                    progressBar.visibility = View.GONE
                }
            })
    }

    /**
     * Draws a shape on a bitmap.
     */
    private fun drawShape(bitmap: Bitmap, photoPart: PhotoParts, color: Int): Bitmap {
        // Draws onto a new ARGB_8888 bitmap because a Canvas needs a mutable bitmap. The decoded
        // one is only read.
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        canvas.drawBitmap(bitmap, Matrix(), paint)
        val width = bitmap.width
        val height = bitmap.height
        // The shape size is derived from the bitmap width alone, so the outline scales with the
        // photo's width.
        val shapeSize = PhoneMaskView.calculateShapeSize(photoPart, width)
        val h = shapeSize.height
        val w = shapeSize.width
        // The multiplier is 1, so the radius stays as calculated.
        val cornerRadius = shapeSize.cornerRadius * CORNER_RADIUS_MULTIPLIER

        // find the centre
        val centre = Point(width / 2, height / 2)
        // now subtract half of the size from the centre so that the shape is centred on the centre of the photo
        val pt1 = Point(centre.x - w / 2, centre.y - h / 2)
        // then add the size to get the other corner
        val pt2 = Point(centre.x + w / 2, centre.y + h / 2)

        val outer = RectF(pt1.x.toFloat(), pt1.y.toFloat(), pt2.x.toFloat(), pt2.y.toFloat())

        val pt = Paint()
        pt.isAntiAlias = true
        // The stroke is a fixed 3 px whatever the bitmap resolution, so it looks thinner on large
        // photos.
        pt.setStrokeWidth(3f)
        pt.color = color
        pt.style = Paint.Style.STROKE
        val path = Path()
        path.addRoundRect(outer, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        canvas.drawPath(path, pt)
        return result
    }

    /**
     * Retrieves the output directory file for storing photos.
     */
    fun getOutputDirectoryFile(context: Context): File? {
        // Returns null when shared storage is unavailable. The directory is app-specific and
        // removed on uninstall.
        return context.getExternalFilesDir("nsys_photoset")
    }

    /**
     * Creates a new PhotoSet with unique identifiers.
     */
    fun createPhotoSetWithNewId(): PhotoSet {
        val photoSet = PhotoSet()
        photoSet.generateUniquePhotoSetId()
        photoSet.generateUniqueIdForPhotos()
        return photoSet
    }

    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File) {
        // destFile must have a parent directory in its path, otherwise the !! throws.
        if (!destFile.parentFile!!.exists()) destFile.parentFile.mkdirs()

        if (!destFile.exists()) {
            destFile.createNewFile()
        }

        // FileOutputStream truncates destFile, so any existing content is replaced rather than
        // merged.
        FileInputStream(sourceFile).channel.use { source ->
            FileOutputStream(destFile).channel.use { destination ->
                destination.transferFrom(source, 0, source.size())
            }
        }
    }

    fun showSnackbar(view: View, message: Int) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Converts milliseconds into a formatted String with the MM:ss format.
     *
     * @param milliseconds Time in milliseconds.
     * @return A String in MM:ss format.
     */
    fun convertMillisecondsToString(milliseconds: Long): String {
        // Only minutes and seconds within an hour are shown. 125000 ms gives "02:05", and 3725000
        // ms (1 h 2 min 5 s) also gives "02:05".
        val simpleDateFormat = SimpleDateFormat("mm:ss")
        // A duration has no zone: formatted in the device's, a half-hour offset would shift it.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(Date(milliseconds))
    }

    /**
     * Retrieves the text representation of the provided PhotoParts enum.
     *
     * @param photoPart The PhotoParts enum value.
     * @param context   The context for resource access.
     * @return A String describing the photo part.
     */
    fun getPhotoPartText(photoPart: PhotoParts, context: Context): String {
        val partText: String
        partText = when (photoPart) {
            PhotoParts.Front -> context.resources.getString(R.string.front_side_text)
            PhotoParts.Right -> context.resources.getString(R.string.right_side_text)
            PhotoParts.Back -> context.resources.getString(R.string.back_side_text)
            PhotoParts.Left -> context.resources.getString(R.string.left_side_text)
            PhotoParts.Top -> context.resources.getString(R.string.top_side_text)
            PhotoParts.Bottom -> context.resources.getString(R.string.bottom_side_text)
            PhotoParts.Box -> context.resources.getString(R.string.box)
        }
        return partText
    }

    fun getPhotoPartText(photoPartsCode: PhotoPartsCode, context: Context): String {
        return when (photoPartsCode) {
            PhotoPartsCode.fr -> context.resources.getString(R.string.front_side_text)
            PhotoPartsCode.rg -> context.resources.getString(R.string.right_side_text)
            PhotoPartsCode.bk -> context.resources.getString(R.string.back_side_text)
            PhotoPartsCode.lf -> context.resources.getString(R.string.left_side_text)
            PhotoPartsCode.tp -> context.resources.getString(R.string.top_side_text)
            PhotoPartsCode.bt -> context.resources.getString(R.string.bottom_side_text)
            PhotoPartsCode.bx -> context.resources.getString(R.string.box)
        }
    }

    /**
     * Deletes all files in the photoset output directory.
     *
     * @param context Application context.
     */
    fun deleteAllFilesFromPhotoSetFolder(context: Context) {
        val outputDirectory = getOutputDirectoryFile(context)
        if (outputDirectory != null && outputDirectory.isDirectory) {
            val files = outputDirectory.listFiles()
            // listFiles returns null if the directory cannot be read, and requireNonNull then
            // throws. Only direct children are deleted. A non-empty subdirectory fails to delete
            // and is just logged with result false.
            for (file in Objects.requireNonNull(files)) {
                val result = file.delete()
                Log.w(TAG, "Deleting file: " + file.absolutePath + " " + result)
            }
        }
    }

    /**
     * Returns the photoset photo File object.
     *
     * @param context  Application context.
     * @param photoSet PhotoSet object.
     * @return The corresponding File object.
     */
    fun getPhotoFile(context: Context, photoSet: PhotoSet): File {
        val outputDirectory = getOutputDirectoryFile(context)
        // If external storage is unavailable, outputDirectory is null. File then resolves
        // photoSet.fileName as a relative path.
        return File(outputDirectory, photoSet.fileName)
    }

    /**
     * Returns the box photo File object of the photoset.
     *
     * @param context  Application context.
     * @param photoSet PhotoSet object whose box photo is used.
     * @return The corresponding File object.
     */
    fun getBoxPhotoFile(context: Context, photoSet: PhotoSet): File {
        val outputDirectory = getOutputDirectoryFile(context)
        return File(outputDirectory, photoSet.boxPhoto.fileName)
    }

    /**
     * Crops and compresses the given photo file.
     *
     * @param photoFile File object of the photo.
     */
    fun cropAndCompressPhotoFile(photoFile: File) {
        try {
            val sourceBitmap = BitmapFactory.decodeFile(photoFile.absolutePath)
            if (sourceBitmap != null) {
                val w = sourceBitmap.width
                val h = sourceBitmap.height
                // Crops the centred square of side min(w, h). For a 3000x4000 photo, newWidth is
                // 3000, newHeight is 4000 - 1000 = 3000, the x offset is max(-500, 0) = 0 and the
                // y offset is 500.
                val newWidth = Math.min(h, w)
                var newHeight = h
                // When h > w, newHeight becomes h - (h - w) = w. Otherwise it stays h, which is
                // already the smaller side.
                if (h > w) newHeight -= h - w

                val croppedBitmap = Bitmap.createBitmap(
                    sourceBitmap,
                    Math.max((w - h) / 2, 0),
                    Math.max((h - w) / 2, 0),
                    newWidth,
                    newHeight
                )
                // The crop is already square, so scaling to 1000x1000 keeps the aspect ratio. With
                // filter false, scaling uses nearest-neighbour sampling.
                val scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, 1000, 1000, false)
                // Append is false, so the original photo at the same path is replaced by the
                // cropped JPEG. If decoding fails, the file is left untouched.
                FileOutputStream(photoFile, false).use { fos ->
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
            }
        } catch (e: IOException) {
            Log.d(TAG, "Compress photo error!")
            e.printStackTrace()
        }
    }

    /**
     * Crops a square bitmap from the center of the provided photo file.
     *
     * @param photoFile File object of the photo.
     * @return Cropped and scaled Bitmap, or null if the file can't be decoded.
     */
    fun getCroppedBitmap(photoFile: File): Bitmap? {
        var photoBitmap = BitmapFactory.decodeFile(photoFile.absolutePath)
        if (photoBitmap != null) {
            val w = photoBitmap.width
            val h = photoBitmap.height
            val newWidth = Math.min(h, w)
            var newHeight = h
            if (h > w) newHeight -= h - w

            val croppedBitmap = Bitmap.createBitmap(
                photoBitmap,
                Math.max((w - h) / 2, 0),
                Math.max((h - w) / 2, 0),
                newWidth,
                newHeight
            )
            // Same centred-square crop as cropAndCompressPhotoFile, scaled to 150x150 for a
            // thumbnail. The source file is not changed.
            photoBitmap = Bitmap.createScaledBitmap(croppedBitmap, 150, 150, false)
        }
        return photoBitmap
    }

    /**
     * Retrieves the orientation of the photo file.
     *
     * @param photoFile File object of the photo.
     * @return The orientation value, 1 if undefined, or null if the EXIF data can't be read.
     */
    fun getOrientation(photoFile: File): Int? {
        var exif: ExifInterface?
        try {
            exif = ExifInterface(photoFile.absoluteFile)
        } catch (e: IOException) {
            e.printStackTrace()
            exif = null
        }
        // A missing orientation tag yields ORIENTATION_NORMAL, which is 1.
        return exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    }

    /**
     * Retrieves the orientation from an InputStream.
     *
     * @param inputStream InputStream of the photo.
     * @return The orientation value, 1 if undefined, or null if the EXIF data can't be read.
     */
    fun getOrientation(inputStream: InputStream): Int? {
        var exif: ExifInterface?
        try {
            exif = ExifInterface(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            exif = null
        }
        return exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    }

    /**
     * Rotates a bitmap based on the specified EXIF orientation.
     *
     * @param source      The original bitmap.
     * @param orientation The EXIF orientation.
     * @return The rotated bitmap.
     */
    fun rotateBitmap(source: Bitmap, orientation: Int): Bitmap {
        // Only the three pure rotations are handled. Mirrored and transposed orientations map to 0
        // degrees, which returns an unrotated copy.
        val preXform = exifToDegrees(orientation)
        val matrix = Matrix()
        matrix.postRotate(preXform.toFloat())
        // A 90 or 270 degree rotation swaps the width and height of the returned bitmap. Filter
        // true smooths the resampled pixels.
        return Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
    }

    /**
     * Converts a Bitmap to an InputStream using PNG compression.
     *
     * @param bm      The original bitmap.
     * @param quality The quality of compression.
     * @return An InputStream representing the compressed bitmap.
     */
    fun bitmap2InputStream(bm: Bitmap, quality: Int): InputStream {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so quality has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos)
        return ByteArrayInputStream(baos.toByteArray())
    }

    /**
     * Converts EXIF orientation to degrees.
     *
     * @param exifOrientation The EXIF orientation.
     * @return The corresponding rotation in degrees.
     */
    private fun exifToDegrees(exifOrientation: Int): Int {
        // Returns 90, 180 or 270 for the matching EXIF rotation tags and 0 for every other value.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270
        }
        return 0
    }

    /**
     * Uses the default time zone, so the day boundaries are local midnight.
     */
    fun getStartOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    fun getStartOfDay(dateDouble: Double): Date {
        val calendar = Calendar.getInstance()
        val date = convertDoubleToDate(dateDouble)
        calendar.setTime(date)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * 23:59:59.999 is an inclusive upper bound. A check with <= against this value covers the
     * whole day.
     */
    fun getEndOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.time
    }

    fun getEndOfDay(dateDouble: Double): Date {
        val calendar = Calendar.getInstance()
        val date = convertDoubleToDate(dateDouble)
        calendar.setTime(date)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.time
    }

    fun showLogOutAlertDialog(
        context: Context,
        view: View,
        alertDialogPositiveButtonOnClickListener: () -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        alertDialog.setTitle(context.getString(R.string.confirmation_title))
        alertDialog.setMessage(context.getString(R.string.log_out_text))
        alertDialog.setPositiveButton(
            context.getString(R.string.log_out_button_text),
            DialogInterface.OnClickListener { dialogInterface, i ->
                alertDialogPositiveButtonOnClickListener()
            })
        alertDialog.setNegativeButton(
            context.getString(R.string.cancel),
            DialogInterface.OnClickListener { dialogInterface, i ->
            })
        alertDialog.show()
    }

    fun getVersionNumber(context: Context): String {
        var versionNumber = ""
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // versionName may be null. On NameNotFoundException the method returns an empty
            // string.
            versionNumber = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionNumber
    }

    fun convertPhotosetMetaPhotosToPhonePhotos(photos: Map<String, String>): ArrayList<PhonePhoto> {
        val arrayList = ArrayList<PhonePhoto>()
        for (photo in photos) {
            val partVariable = photo.key
            val currentPhonePhoto: PhonePhoto
            // Keys not in the list fall back to Front, so two entries can both map to Front.
            currentPhonePhoto = when (partVariable) {
                "fr" -> PhonePhoto(PhotoParts.Front)
                "rg" -> PhonePhoto(PhotoParts.Right)
                "bk" -> PhonePhoto(PhotoParts.Back)
                "lf" -> PhonePhoto(PhotoParts.Left)
                "tp" -> PhonePhoto(PhotoParts.Top)
                "bt" -> PhonePhoto(PhotoParts.Bottom)
                "bx" -> PhonePhoto(PhotoParts.Box)
                else -> PhonePhoto(PhotoParts.Front)
            }
            currentPhonePhoto.photoUrl = photo.value
            // Box photos are dropped, so the list holds only the phone sides, in the map's
            // iteration order.
            if (currentPhonePhoto.photoPart != PhotoParts.Box)
                arrayList.add(currentPhonePhoto)

        }
        return arrayList
    }

    fun convertDoubleToDate(time: Double): Date {
        // The double holds epoch milliseconds. toLong truncates any fraction toward zero.
        return Date(time.toLong())
    }

    fun convertDateToDouble(date: Date): Double {
        return date.time.toDouble()
    }

}
