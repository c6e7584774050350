/*
 * Tracks a capture session over six photos, Front through Bottom in that order, plus a Box photo
 * held outside the list. currentPhotoNum is a cursor into photos, and most getters and setters act
 * on the photo it points to. The grade slots start as "-". IDs are not set at construction, so
 * callers run generateUniquePhotoSetId and generateUniqueIdForPhotos first. Until then, file names
 * carry an empty photoId.
 */
package uk.obdadex.autograding.photoset

import java.io.Serializable
import java.util.Date
import java.util.UUID
import uk.obdadex.autograding.utils.Utils

class PhotoSet : Serializable {
    var photoSetId: String = "-"
    var deviceName: String = ""
    val photos: ArrayList<PhonePhoto> = arrayListOf()
    val boxPhoto: PhonePhoto = PhonePhoto(PhotoParts.Box)
    var currentPhotoNum: Int = 0
    var dateMap: HashMap<String, Date?> = hashMapOf()
    var gradeMap: HashMap<String, Any> = hashMapOf()

    var barcode: String = ""
    var frontPhotoPreview: Any? = null
    var appInfoHashMap: HashMap<String, String> = hashMapOf()

    init {
        photos.add(PhonePhoto(PhotoParts.Front))
        photos.add(PhonePhoto(PhotoParts.Right))
        photos.add(PhonePhoto(PhotoParts.Back))
        photos.add(PhonePhoto(PhotoParts.Left))
        photos.add(PhonePhoto(PhotoParts.Top))
        photos.add(PhonePhoto(PhotoParts.Bottom))
        gradeMap["grade_user"] = "-"
        gradeMap["grade_master"] = "-"
        gradeMap["grade_ml"] = "-"

    }

    fun increaseNumberOfTries() {
        photos[currentPhotoNum].increaseNumberOfTries()
    }

    fun nextPhoto() {
        // Stops at the last index: with six photos, currentPhotoNum never goes past 5.
        if (currentPhotoNum+1 < photos.size) {
            currentPhotoNum++
        }
    }

    fun previousPhoto() {
        if (currentPhotoNum > 0) {
            currentPhotoNum--
        }
    }

    val fileName: String get() = photos[currentPhotoNum].fileName

    val isCurrentPhotoTaken: Boolean get() = photos[currentPhotoNum].taken

    fun setPhotoTaken(taken: Boolean) {
        photos[currentPhotoNum].taken = taken
    }


    fun setExifData(exifData: ExifData) {
        photos[currentPhotoNum].cameraIso = exifData.cameraIso
        photos[currentPhotoNum].cameraExp = exifData.cameraExp
        photos[currentPhotoNum].model = exifData.model
        photos[currentPhotoNum].date = exifData.date
    }

    val photoPart: PhotoParts? get() = photos[currentPhotoNum].photoPart

    fun setFlash(flash: Boolean) {
        photos[currentPhotoNum].flash = flash
    }

    val isLastPhoto: Boolean get() = currentPhotoNum + 1 == photos.size

    val isNotFirstPhoto: Boolean get() = currentPhotoNum != 0

    /**
     * Box is not in the list that init builds, so this is false unless a caller adds a Box photo
     * to photos.
     */
    val isBoxPhotoNext: Boolean get() = !isLastPhoto && photos[currentPhotoNum + 1].photoPart == PhotoParts.Box



    fun generateUniquePhotoSetId(){
        photoSetId = Utils.generateUniqueId()
    }

    fun generateUniqueIdForPhotos(){
        // Each ID is the first six hex characters of a random UUID string, for example "3f2a9c".
        // The boxPhoto gets its own ID below.
        photos.forEach { photo -> photo.photoId = UUID.randomUUID().toString().substring(0, 6) }
        boxPhoto.photoId = UUID.randomUUID().toString().substring(0, 6)
    }
}
