/*
 * Receives the CameraX result of one capture and folds it into the shared photo set on
 * GradingCameraFragment. On success it records the EXIF data, crops and compresses the file, marks
 * the photo taken, stores the flash setting, releases the capture guard, counts a try, refreshes
 * the UI and maybe shows hints. On failure it only releases the guard and refreshes the UI,
 * leaving the photo untaken and the try count unchanged.
 */
package uk.obdadex.autograding.ui.fragment

import android.net.Uri
import android.util.Log

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.IOException

import uk.obdadex.autograding.photoset.ExifData
import uk.obdadex.autograding.photoset.PhotoParts
import uk.obdadex.autograding.utils.Utils

private const val TAG = "CameraFragment"

internal class SavePhotoImageSavedCallback(
    private val photoFile: File,
    private val fragment: GradingCameraFragment
) :
    ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        Log.d(TAG, "Photo is shot to " + Uri.fromFile(photoFile))
        // EXIF is read before the photo is cropped, and the attributes held in memory are written
        // back afterwards, so the rewritten file keeps its metadata.
        saveExifData()


        fragment.gradingViewModel.photoSet.setPhotoTaken(true)

        if (fragment.gradingViewModel.photoSet.isBoxPhotoNext) {
            fragment.shutdownCamera()
        }

        fragment.gradingViewModel.photoSet.setFlash(fragment.isFlashlightButtonChecked)

          // Clearing isTakingPhoto and re-enabling the button lets the next capture start; onError
          // does the same so a failed capture never leaves capture locked.
          fragment.isTakingPhoto.set(false)
          fragment.binding.cameraCaptureButton.isEnabled = true

        fragment.gradingViewModel.photoSet.increaseNumberOfTries()
        fragment.updateUI()

        showShowCaseHints()
    }

    private fun saveExifData() {
        try {
            val ei = ExifInterface(photoFile.absolutePath)
            val exifData: ExifData = fragment.loadExifData(ei)
            fragment.gradingViewModel.photoSet.setExifData(exifData)

            Utils.cropAndCompressPhotoFile(photoFile)
            ei.saveAttributes()

        } catch (e: IOException) {
            Log.d(TAG, "exif data load error")
            e.printStackTrace()
        }
    }

    private fun showShowCaseHints() {
        val prefs = fragment.sharedPreferences
        // Hints are shown when the preference has never been set, because the default is true.
        if (prefs.getBoolean("APP_PREFERENCES_SHOW_HINTS", true)) {
            // try to show showcases
            fragment.showTakePhotoAgainButtonShowcaseOnce()
            if (fragment.gradingViewModel.photoSet.photoPart === PhotoParts.Right) {
                fragment.showSwipeUpShowCaseOnce()
            }
            if (fragment.gradingViewModel.photoSet.photoPart === PhotoParts.Back) {
                fragment.showSwipeLeftRightShowCaseOnce()
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e(TAG, "Photo capture is failed: " + exception.localizedMessage)
        exception.printStackTrace()
        fragment.binding.cameraCaptureButton.isEnabled = true
        fragment.isTakingPhoto.set(false)
        fragment.updateUI()
    }

}
