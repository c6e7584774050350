/*
 * Turns the result of a photoset metadata update into SUCCESS or FAILED on a SingleLiveEvent, and
 * calls the matching caller callback just before setting it.
 * GradingRepository.sendPhotoSetToDatabase creates it with the caller's event. Only a 200 counts
 * as success; any other status and any transport failure both take the failure path.
 */
package uk.obdadex.autograding.repository

import android.util.Log

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.autograding.utils.SendStatus
import uk.obdadex.autograding.utils.SingleLiveEvent

class PhotoSetMetaGradingCallback(
    private val onResponseCallBack: () -> Unit,
    private val sendResult: SingleLiveEvent<DataSendResult>,
    private val onFailureCallback: () -> Unit
) : Callback<Void> {
    companion object {
        /**
         * It uses GradingRepository's log tag, so these lines show up together with that
         * repository's output.
         */
        private const val TAG = "GradingRepository"
    }

    override fun onResponse(
        call: Call<Void>,
        response: Response<Void>
    ) {
        Log.d(TAG, response.message())
        if (response.code() == 200) {
            // The callback runs before sendResult is set, so it runs before observers of the event
            // are told the outcome.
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
        onFailureCallback()
        // On a transport failure it logs no status code, because no response exists.
        Log.d(TAG, "PhotoSetMeta loading error")
        sendResult.value =
            DataSendResult(SendStatus.FAILED)
    }
}
