/*
 * Sends photo files and photoset metadata to the remote services and requests grades, reporting
 * results through LiveData and caller callbacks. A photo upload goes through StorageService and
 * ends in PhotoUploadCallback, which fills the LiveData that sendFileToDatabase returns. A
 * metadata update goes through AutogradingService and ends in PhotoSetMetaGradingCallback, which
 * writes into a SingleLiveEvent the caller owns. Grade and grade-settings requests are handled
 * inline: the body is stored in gradeResult or gradeSettings before the success callback runs.
 * Every request is enqueued, so each method returns before its response arrives.
 */
package uk.obdadex.autograding.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.obdadex.autograding.network.AutogradingService
import uk.obdadex.autograding.network.StorageService
import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.photoset.PhotoSet
import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.autograding.utils.SingleLiveEvent
import uk.obdadex.swagger.model.BaseGradeSettings
import uk.obdadex.swagger.model.GradeResult
import uk.obdadex.swagger.model.PhotosetMetaVM

/**
 * Apart from its two LiveData fields, the class keeps no per-request state, so several requests
 * can be in flight at once. Each field holds whichever successful response arrived last.
 */
class GradingRepository {

    /**
     * Only getGradeFromAPI replaces this, and only on a 200 with a body. A failed request keeps
     * the previous grade, so observers can still see a result from an earlier request.
     */
    val gradeResult = MutableLiveData<GradeResult?>()
    /**
     * Filled by getCustomGradeFromAPI. A non-200 response leaves it unchanged even though that
     * method's success callback still runs.
     */
    val gradeSettings = MutableLiveData<List<BaseGradeSettings>?>()

    fun sendFileToDatabase(
        photo: PhonePhoto,
        file: File,
        photosetId: String,
        onResponseCallBack: () -> Unit
    ) : MutableLiveData<DataSendResult> {
        // A new LiveData is made for each call and returned at once, and PhotoUploadCallback sets
        // SUCCESS or FAILED on it later. If the file does not exist, no request is sent and this
        // LiveData never gets a value.
        val sendResult = MutableLiveData<DataSendResult>()

        if (file.exists()) {
            val body =
                file.asRequestBody("image/jpg".toMediaTypeOrNull())
            // Gson serialises the whole PhonePhoto into the JSON text that is sent as the metadata
            // part, next to the file body.
            val data = Gson().toJson(photo) // metadata
            val metaData = data
            val version = "3"
            // The callback gets the same photo and sendResult objects, so it can mark this photo
            // as uploaded and report the outcome to whoever observes the returned LiveData.
            StorageService
                .storageApi
                .uploadFile(
                    metaData,
                    body,
                    version,
                    photosetId
                )
                .enqueue(
                    PhotoUploadCallback(
                        photo,
                        sendResult,
                        onResponseCallBack
                    )
                )
        }
        return sendResult
    }

    /**
     * The outcome goes into the caller's SingleLiveEvent. Any status but 200 calls
     * onFailureCallback and sets FAILED.
     */
    suspend fun sendPhotoSetToDatabase(
        photosetId: String,
        storageApiPhotoSetAdapter: PhotosetMetaVM,
        sendResult: SingleLiveEvent<DataSendResult>,
        onResponseCallBack: () -> Unit,
        onFailureCallback: () -> Unit
    ) {
        // Nothing is returned here. The outcome reaches the caller only through the sendResult it
        // passed in and through the two callbacks.
        AutogradingService
            .autogradeApi
            .updatePhotosetMeta(
                photosetId,
                storageApiPhotoSetAdapter
            )
            .enqueue(
                PhotoSetMetaGradingCallback(
                    onResponseCallBack,
                    sendResult,
                    onFailureCallback
                )
            )
    }

    /**
     * Get a grade from API for photoset.
     *
     * @photoSet is PhotoSet object.
     * @entityId is entity guid.
     * @onResponseCallBack called when a grade comes back.
     * @onErrorCallBack called when the grade request fails or is refused.
     */
    suspend fun getGradeFromAPI(
        photoSet: PhotoSet,
        entityId: String,
        onResponseCallBack: () -> Unit,
        onErrorCallBack: () -> Unit
    ) {
        Log.d(TAG, "Getting grade..., photosetId ${photoSet.photoSetId}")
        AutogradingService
            .autogradeApi
            .grade(photoSet.photoSetId, entityId)
            .enqueue(object : Callback<GradeResult> {
                override fun onResponse(
                    call: Call<GradeResult>,
                    response: Response<GradeResult>
                ) {
                    // Only a 200 with a body is a grade. Every other status leaves gradeResult
                    // unchanged and fails as a lost request does.
                    if (response.code() == 200 && response.body() != null) {
                        // The grade is stored before onResponseCallBack runs, so the callback can
                        // read gradeResult and find this grade.
                        gradeResult.value = response.body()
                        response.body()!!.apply {
                            Log.d(
                                TAG,
                                "Grade : $grade" +
                                        " Probability A: ${response.body()!!.probA}" +
                                        " Probability B: ${response.body()!!.probB}" +
                                        " Probability C: ${response.body()!!.probC}" +
                                        " Probability D: ${response.body()!!.probD}"
                            )
                        }
                        onResponseCallBack()
                    } else {
                        onErrorCallBack()
                    }
                    // This runs on both branches and logs the HTTP reason phrase, whether or not a
                    // grade was stored.
                    Log.d(TAG, response.message())
                }

                override fun onFailure(
                    call: Call<GradeResult>,
                    t: Throwable
                ) {
                    // Reached only when no HTTP response arrives.
                    onErrorCallBack()
                    t.printStackTrace()
                }
            })
    }

    suspend fun getCustomGradeFromAPI(
        onResponseCallBack: () -> Unit,
        onErrorCallBack: () -> Unit
    ) {
        Log.d(TAG, "Getting custom grade...")
        // It follows the same flow as getGradeFromAPI but sends no photoset or entity arguments,
        // and the result goes into gradeSettings.
        AutogradingService
            .autogradeApi
            .grade()
            .enqueue(object : Callback<List<BaseGradeSettings>> {
                override fun onResponse(
                    call: Call<List<BaseGradeSettings>>,
                    response: Response<List<BaseGradeSettings>>
                ) {
                    if (response.code() == 200 && response.body() != null) {
                        gradeSettings.value = response.body()
                        response.body()?.apply {
                            forEach {
                                Log.d(
                                    TAG,
                                    "Grade : ${it.name}" +
                                            " minGradeMlIndex: ${it.minGradeMlIndex}" +
                                            " maxGradeMlIndex: ${it.maxGradeMlIndex}"
                                )
                            }
                        }

                    }
                    // This is called for every HTTP response, 200 or not. onErrorCallBack runs
                    // only from onFailure, when no response arrives, so reaching this line does
                    // not by itself mean that gradeSettings changed.
                    onResponseCallBack()
                    Log.d(TAG, response.message())
                }

                override fun onFailure(
                    call: Call<List<BaseGradeSettings>>,
                    t: Throwable
                ) {
                    onErrorCallBack()
                    t.printStackTrace()
                }
            })
    }

    companion object {
        private const val TAG = "GradingRepository"
        const val TIME_PERIOD = 100
    }
}
