/*
 * Reports a photoset metadata update as SUCCESS or FAILED on the LiveData that
 * HistoryRepository.sendPhotoSetToDatabase created and returned, calling the matching caller
 * callback first. A 200 is the only success; every other status and every transport failure sets
 * FAILED.
 */
package uk.obdadex.autograding.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.autograding.utils.SendStatus

class PhotoSetMetaHistoryCallback(
    private val onResponseCallBack: () -> Unit,
    private val sendResult: MutableLiveData<DataSendResult>,
    private val onFailureCallback: () -> Unit
) : Callback<Void> {
    companion object {
        /**
         * It uses HistoryRepository's log tag, so its output is grouped with that repository's.
         */
        private const val TAG = "HistoryRepository"
    }

    override fun onResponse(
        call: Call<Void>,
        response: Response<Void>
    ) {
        Log.d(TAG, response.message())
        if (response.code() == 200) {
            // This callback runs before SUCCESS is set, so observers of sendResult are notified
            // only after it returns.
            onResponseCallBack()
            Log.d(TAG, "PhotoSetMeta successfully uploaded")
            sendResult.value =
                DataSendResult(SendStatus.SUCCESS)
        } else {
            // Any other status, 400 and 500 among them, is a failure.
            onFailureCallback()
            Log.d(TAG, "PhotoSetMeta loading error. Code ${response.code()}")
            sendResult.value =
                DataSendResult(SendStatus.FAILED)
        }
    }

    override fun onFailure(
        call: Call<Void>,
        t: Throwable
    ) {
        t.printStackTrace()
        // onFailureCallback runs before FAILED is set, in the same order as in the non-200 branch.
        onFailureCallback()
        Log.d(TAG, "PhotoSetMeta loading error")
        sendResult.value =
            DataSendResult(SendStatus.FAILED)
    }
}
