/*
 * Loads the history list of photoset metadata, fetches grade settings and saves a user's own grade
 * for a photoset, all through AutogradingService. loadPhotoSets and getCustomGradeFromAPI write
 * their results into the photoSets and gradeSettings LiveData fields. saveUserGradeToDatabase
 * builds a metadata object that holds only the user grade and passes it to sendPhotoSetToDatabase,
 * whose PhotoSetMetaHistoryCallback fills the LiveData that is returned. Every request is
 * enqueued, so results reach observers only later.
 */
package uk.obdadex.autograding.repository

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.obdadex.autograding.network.AutogradingService
import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.swagger.model.BaseGradeSettings
import uk.obdadex.swagger.model.GridDataStoreModel
import uk.obdadex.swagger.model.PhotosetGradeVM
import uk.obdadex.swagger.model.PhotosetMetaVM
import uk.obdadex.swagger.model.PhotosetMetaVMPagedContainer

class HistoryRepository {

    /**
     * The field is declared var, so assigning a new instance would leave observers attached to the
     * old one. loadPhotoSets only sets its value.
     */
    var photoSets: MutableLiveData<List<PhotosetMetaVM>> = MutableLiveData()
    /**
     * This is separate from GradingRepository's gradeSettings, and each repository fills only its
     * own field.
     */
    val gradeSettings = MutableLiveData<List<BaseGradeSettings>>()

    /**
     * Load photoset metadata
     * @param gridDataStoreModel is the grid data store model sent with the request
     */
    suspend fun loadPhotoSets(gridDataStoreModel: GridDataStoreModel) {
        AutogradingService
            .autogradeApi
            .photosetMeta(gridDataStoreModel)
            .enqueue(object : Callback<PhotosetMetaVMPagedContainer> {
                override fun onResponse(
                    call: Call<PhotosetMetaVMPagedContainer>,
                    response: Response<PhotosetMetaVMPagedContainer>
                ) {
                    Log.d(TAG, "${response.body()?.data}")
                    try {
                        // Retrofit gives a null body for non-2xx statuses, so such a response sets
                        // photoSets to null instead of keeping the earlier list. A transport
                        // failure, which goes to onFailure, leaves the list unchanged.
                        photoSets.value = response.body()?.data
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    call: Call<PhotosetMetaVMPagedContainer>,
                    t: Throwable
                ) {
                    // There is no caller callback here, so observers of photoSets get no signal
                    // that loading failed.
                    t.printStackTrace()
                    Log.d(TAG, "Error load photosets")
                }
            })
    }

    /**
     * Save the user's grade result to the database
     * @param userGrade is grade.
     * @param photosetId is PhotoSet uid.
     */
    suspend fun saveUserGradeToDatabase(
        userGrade: String, photosetId: String
    ): LiveData<DataSendResult> {
        // Only grade.gradeUser is filled in. Every other field keeps the value PhotosetMetaVM's
        // constructor gives it.
        val photoSetVm = getPhotoSetVM(userGrade)

        // Empty lambdas are passed, so the returned LiveData is the only way to learn whether the
        // save succeeded.
        return sendPhotoSetToDatabase(
            photosetId,
            photoSetVm,
            {},
            {}
        )
    }

    /**
     * Gets ready to send PhotoSetMeta to database
     */
    private fun getPhotoSetVM(userGrade: String): PhotosetMetaVM {
        val result = PhotosetMetaVM()
        val photosetGrade = PhotosetGradeVM()
        photosetGrade.gradeUser = userGrade
        result.grade = photosetGrade
        return result
    }

    suspend fun getCustomGradeFromAPI(
        onResponseCallBack: () -> Unit,
        onErrorCallBack: () -> Unit
    ) {
        Log.d(TAG, "Getting custom grade...")
        // The logic is the same as GradingRepository.getCustomGradeFromAPI: gradeSettings changes
        // only on a 200 with a body.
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
                    // This runs for any HTTP response, including non-200 responses that left
                    // gradeSettings unchanged.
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

    /**
     * Save the photoset metadata to the database
     * @param photoSetId is PhotoSet uid.
     * @param storageApiPhotoSetAdapter is photoset adapter object
     */
    private suspend fun sendPhotoSetToDatabase(
        photoSetId: String,
        storageApiPhotoSetAdapter: PhotosetMetaVM,
        onResponseCallBack: () -> Unit,
        onFailureCallback: () -> Unit
    ): LiveData<DataSendResult> {
        // A fresh LiveData is created per call and returned before the request completes.
        val sendResult = MutableLiveData<DataSendResult>()

        AutogradingService
            .autogradeApi
            .updatePhotosetMeta(
                photoSetId,
                storageApiPhotoSetAdapter
            )
            .enqueue(
                PhotoSetMetaHistoryCallback(
                    onResponseCallBack,
                    sendResult,
                    onFailureCallback
                )
            )
        return sendResult
    }

    companion object {
        private const val TAG = "HistoryRepository"
    }
}
