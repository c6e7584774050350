/*
 * Describes one photo of an item: its camera settings, which part it shows, its upload state and
 * where its file lives. The secondary constructor records the part and maps it to a two-letter
 * PhotoPartsCode, which Gson writes under the name "PhotoPart". @Transient fields such as
 * photoPart and photoId are left out of Java serialization and, by default, out of Gson output.
 * fileName combines photoId with the part's code, and getPhotoFile places that name in the app's
 * output directory.
 */
package uk.obdadex.autograding.photoset

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import java.util.Date
import uk.obdadex.autograding.utils.Utils

class PhonePhoto() : Serializable, Comparable<PhonePhoto> {
    var cameraIso: Int = 0
    var cameraExp: Double = 0.0
    var model: String = ""
    @Transient var photoId: String = ""
    var date: Date? = null
    @SerializedName("PhotoPart")
    var photoPartCode: PhotoPartsCode? = null
    @Transient var photoPart: PhotoParts? = null
    @Transient var taken: Boolean = false
    @Transient var isUploaded: Boolean = false
    var photoUrl: String = ""
    var numberOfTries = 0
    var flash = false

    constructor(photoPart: PhotoParts) : this() {
        this.photoPart = photoPart
        setPhotoPartCode(photoPart)
    }

    fun increaseNumberOfTries() {
        this.numberOfTries = this.numberOfTries + 1
    }

    /**
     * Example: photoId "a1b2c3" with part Front gives "autograde_a1b2c3_fr.jpg". With no
     * photoPart, as after the no-arg constructor or deserialization, the suffix becomes "null".
     */
    val fileName: String get() {
        val photoPartCodeName: String? = photoPart?.let { getPhotoPartCodeString(it) }
        return "autograde_${photoId}_$photoPartCodeName.jpg"
    }

    private fun getPhotoPartCodeString(photoPart: PhotoParts): String {
        return when (photoPart) {
            PhotoParts.Front -> {
                "fr"
            }
            PhotoParts.Right -> {
                "rg"
            }
            PhotoParts.Back -> {
                "bk"
            }
            PhotoParts.Left -> {
                "lf"
            }
            PhotoParts.Top -> {
                "tp"
            }
            PhotoParts.Bottom -> {
                "bt"
            }
            PhotoParts.Box -> {
                "bx"
            }
        }
    }

    private fun setPhotoPartCode(photoPart: PhotoParts) {
        this.photoPartCode = when (photoPart) {
            PhotoParts.Front -> {
                PhotoPartsCode.fr
            }
            PhotoParts.Right -> {
                PhotoPartsCode.rg
            }
            PhotoParts.Back -> {
                PhotoPartsCode.bk
            }
            PhotoParts.Left -> {
                PhotoPartsCode.lf
            }
            PhotoParts.Top -> {
                PhotoPartsCode.tp
            }
            PhotoParts.Bottom -> {
                PhotoPartsCode.bt
            }
            PhotoParts.Box -> {
                PhotoPartsCode.bx
            }
        }
    }

    fun getPhotoFile(context: Context): File {
        val mediaDir = Utils.getOutputDirectoryFile(context)
        return File(mediaDir, fileName)
    }

    override fun compareTo(other: PhonePhoto): Int {
        // Orders photos by PhotoPartsCode declaration order, so Front sorts first and Box sorts
        // last. Throws if either photoPartCode is null.
        return this.photoPartCode!!.ordinal.compareTo(other.photoPartCode!!.ordinal)
    }
}
