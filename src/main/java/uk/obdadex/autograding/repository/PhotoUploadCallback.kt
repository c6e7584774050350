/*
 * Records the outcome of one photo file upload. On a 200 it sets SUCCESS on the LiveData returned
 * by sendFileToDatabase and marks the given PhonePhoto as uploaded. It then calls the caller's
 * callback unless the photo is the Box part. Otherwise it sets FAILED. Because it changes
 * isUploaded on the same object the caller passed in, the caller's own photo reference shows the
 * upload.
 */
package uk.obdadex.autograding.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.photoset.PhotoParts
import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.autograding.utils.SendStatus

class PhotoUploadCallback(
    private val photo: PhonePhoto,
    private val sendResult: MutableLiveData<DataSendResult>,
    private val onResponseCallBack: () -> Unit
) : Callback<String> {
    companion object {
        private const val TAG = "GradingRepository"
    }

    override fun onResponse(
        call: Call<String>,
        response: Response<String>
    ) {
        // Only 200 counts as success. Any other status fails as onFailure does: photo.uploaded
        // stays as it was and onResponseCallBack is skipped.
        if (response.code() == 200) {
            Log.d(
                TAG,
                "Photo ${photo.photoId}" +
                        " is successfully sent!" +
                        " File name ${photo.fileName}."
            )
            Log.d(
                TAG,
                "Response ${response.body()}"
            )
            // Setting value notifies active observers at once, so an observer that reacts to
            // SUCCESS still sees isUploaded as false.
            sendResult.value =
                DataSendResult(SendStatus.SUCCESS)

            Log.d(TAG, "Photo ${photo.photoPart} is uploaded")
            photo.isUploaded = true
            // For the Box part, SUCCESS is set and isUploaded becomes true, but onResponseCallBack
            // never runs.
            if (photo.photoPart != PhotoParts.Box) {
                onResponseCallBack()
            }
        } else {
            Log.d(TAG, "File sending error! Code ${response.code()}")
            sendResult.value =
                DataSendResult(SendStatus.FAILED)
        }
    }

    override fun onFailure(
        call: Call<String>,
        t: Throwable
    ) {
        // A transport failure does not touch isUploaded and calls no caller code, because this
        // class is given no failure callback.
        t.printStackTrace()
        Log.d(TAG, "File sending error!")
        sendResult.value =
            DataSendResult(SendStatus.FAILED)
    }
}
