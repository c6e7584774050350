/*
 * Holds the photo set being graded and sends its metadata, photos, user grade and stage timings to
 * the repository on the IO dispatcher. A background Timer adds TIME_PERIOD to a running total, and
 * the stage durations are taken from that total by subtraction, in the order create, check, send,
 * response. Each update method returns a new SingleLiveEvent that the repository fills with the
 * send result. After metadata is sent, getGradeFromAPI requests the grade, stops the timer, sends
 * the timings, then requests the custom grade and posts GRADED or ERROR_GRADING. gradeResult and
 * gradeSettings are the repository's own LiveData objects, so repository updates reach observers
 * of this class.
 */
package uk.obdadex.autograding.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.photoset.PhotoSet
import uk.obdadex.autograding.photoset.PhotoSetState
import uk.obdadex.autograding.photoset.PhotoSetState.CREATING_PHOTOSET
import uk.obdadex.autograding.photoset.PhotoSetState.ERROR_GRADING
import uk.obdadex.autograding.photoset.PhotoSetState.ERROR_SENDING_PHOTOSET
import uk.obdadex.autograding.photoset.PhotoSetState.GETTING_GRADE
import uk.obdadex.autograding.photoset.PhotoSetState.GRADED
import uk.obdadex.autograding.repository.GradingRepository
import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.autograding.utils.GradesUtility
import uk.obdadex.autograding.utils.SingleLiveEvent
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.GradingViewModel.PartyGradingFragments.CameraFragment
import uk.obdadex.swagger.model.AppInfoVM
import uk.obdadex.swagger.model.BaseGradeSettings
import uk.obdadex.swagger.model.GradeResult
import uk.obdadex.swagger.model.PhotosetDateVM
import uk.obdadex.swagger.model.PhotosetGradeTimeVM
import uk.obdadex.swagger.model.PhotosetGradeVM
import uk.obdadex.swagger.model.PhotosetMetaVM
import uk.obdadex.swagger.model.PhotosetVM

class GradingViewModel : ViewModel() {

    /**
     * Stage duration in milliseconds, derived from the running total rather than timed on its own.
     */
    var checkPhotosTimeMilliseconds: Long = 0

    var sendPhotosTimeMilliseconds: Long = 0

    var createPhotoSetTimeMilliseconds: Long = 0

    var gradeResponseTimeMilliseconds: Long = 0

    /**
     * Volatile so main-thread reads see the timer thread's increments; it grows in steps of
     * TIME_PERIOD, so every duration has 100 ms resolution.
     */
    @Volatile
    var totalGradeTimeMilliseconds = 0L

    /**
     * Set only by startTimer, so calling stopTimer first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timer: Timer

    fun setGradeResponseTimeMilliseconds() {
        // Needs the three earlier setters to have run, or their zeros inflate this value; e.g.
        // total 5000, create 400, check 600, send 2500 gives 1500.
        gradeResponseTimeMilliseconds = totalGradeTimeMilliseconds - sendPhotosTimeMilliseconds -
                checkPhotosTimeMilliseconds - createPhotoSetTimeMilliseconds
    }

    fun setSendPhotosTimeMilliseconds() {
        // E.g. total 3500, create 400, check 600 gives 2500.
        sendPhotosTimeMilliseconds = totalGradeTimeMilliseconds - checkPhotosTimeMilliseconds -
                createPhotoSetTimeMilliseconds
    }

    fun setCheckPhotosTimeMilliseconds() {
        // Whatever has elapsed since the create stage ended; e.g. total 1000, create 400 gives
        // 600.
        checkPhotosTimeMilliseconds = totalGradeTimeMilliseconds - createPhotoSetTimeMilliseconds
    }

    fun setCreatePhotoSetTime() {
        // The first stage starts at zero, so its duration is the total so far.
        createPhotoSetTimeMilliseconds = totalGradeTimeMilliseconds
    }

    fun startTimer() {
        // A second call without stopTimer overwrites the field while the old timer keeps running,
        // so both add ticks to the total.
        timer = Timer()
        // Zero delay, so the first tick runs at once and isTimerIdle turns false almost
        // immediately.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Locked, so that a reset on the main thread is not lost to this addition.
                synchronized(this@GradingViewModel) { totalGradeTimeMilliseconds += TIME_PERIOD }
            }
        }, 0, TIME_PERIOD.toLong())
    }

    /**
     * Locks the same monitor as the timer task, so a tick cannot land between the resets.
     */
    @Synchronized
    fun clearAllGradeTimeCounters() {
        totalGradeTimeMilliseconds = 0
        createPhotoSetTimeMilliseconds = 0
        checkPhotosTimeMilliseconds = 0
        sendPhotosTimeMilliseconds = 0
        gradeResponseTimeMilliseconds = 0
    }

    fun stopTimer() {
        // A cancelled Timer cannot be scheduled again, which is why startTimer builds a new one.
        timer.cancel()
    }

    fun isTimerIdle(): Boolean {
        // True only after a reset and before the first tick.
        return totalGradeTimeMilliseconds == 0L
    }

    fun saveUserGradeToDatabase(userGrade: String): SingleLiveEvent<DataSendResult> {
        // Writes into the shared photoSet first, because the converter reads the grade back from
        // gradeMap.
        photoSet.gradeMap["grade_user"] = userGrade
        return updateGradeUser(photoSet)
    }

    private fun updateGradeUser(photoSet: PhotoSet): SingleLiveEvent<DataSendResult> {
        val dataLiveSendResult = SingleLiveEvent<DataSendResult>()
        viewModelScope.launch(IO) {
            val photoSetVm = convertPhotoSetToPhotoSetVmWithGradeUserOnly(photoSet)
            // Both callbacks are empty, so the result reaches callers only through the returned
            // event.
            gradingRepository.sendPhotoSetToDatabase(
                photoSet.photoSetId,
                photoSetVm,
                dataLiveSendResult,
                {},
                {})
        }
        // Returned before the send finishes; observers receive the result later.
        return dataLiveSendResult
    }

    private fun convertPhotoSetToPhotoSetVmWithGradeUserOnly(photoSet: PhotoSet): PhotosetMetaVM {
        val photoSetVm = PhotosetMetaVM()
        val photosetGradeVm = PhotosetGradeVM()
        // The cast throws if the key is missing or not a String; saveUserGradeToDatabase stores it
        // just before.
        photosetGradeVm.gradeUser = photoSet.gradeMap["grade_user"] as String
        photoSetVm.grade = photosetGradeVm
        return photoSetVm
    }

    fun updateDeviceNameAndBarcode(): SingleLiveEvent<DataSendResult> {
        val dataLiveSendResult = SingleLiveEvent<DataSendResult>()
        viewModelScope.launch(IO) {
            // Reads the photoSet property when the coroutine runs, so a set replaced in the
            // meantime is the one sent.
            val photoSetVm = convertPhotoSetToPhotoSetWithDeviceNameAndBarcode(photoSet)
            Log.d(TAG, "DeviceName: ${photoSet.deviceName}")
            gradingRepository.sendPhotoSetToDatabase(
                photoSet.photoSetId,
                photoSetVm,
                dataLiveSendResult,
                {},
                {},
            )
        }

        return dataLiveSendResult
    }

    private fun convertPhotoSetToPhotoSetWithDeviceNameAndBarcode(photoSet: PhotoSet): PhotosetMetaVM {
        val photoSetVm = PhotosetMetaVM()
        val currentPhotoSetVm = PhotosetVM()
        // Only these two fields are set; the other parts of the meta object stay unset.
        currentPhotoSetVm.deviceName = photoSet.deviceName
        currentPhotoSetVm.barcode = photoSet.barcode
        photoSetVm.photoset = currentPhotoSetVm
        return photoSetVm
    }

    internal fun updateGradeTime(photoSet: PhotoSet): SingleLiveEvent<DataSendResult> {
        val dataLiveSendResult = SingleLiveEvent<DataSendResult>()
        viewModelScope.launch(IO) {
            // Takes the counters as they stand when the coroutine runs, not when the method is
            // called.
            val photoSetVM = convertPhotoSetToPhotoSetVmWithGradeTime()
            gradingRepository.sendPhotoSetToDatabase(
                photoSet.photoSetId, photoSetVM, dataLiveSendResult, {}, {}
            )
        }
        return dataLiveSendResult
    }

    fun updatePhotoSetMetaAndGetGrade(photoSet: PhotoSet): SingleLiveEvent<DataSendResult> {
        val dataLiveSendResult = SingleLiveEvent<DataSendResult>()
        viewModelScope.launch(IO) {
            val photoSetVm = convertPhotoSetToPhotoSetVMWithAllMetaData(photoSet)
            // The JSON string is used only for logging; the object itself is what gets sent.
            val photoSetJson = Gson().toJson(photoSetVm)
            Log.d(TAG, "PhotosetId: ${photoSet.photoSetId}")
            Log.d(TAG, "ClientId: $clientId")
            Log.d(TAG, photoSetJson)
            gradingRepository.sendPhotoSetToDatabase(
                photoSet.photoSetId, photoSetVm, dataLiveSendResult,
                { getGradeFromAPI() },
                { photoSetStateLiveData.value = ERROR_SENDING_PHOTOSET }
            )
        }
        return dataLiveSendResult
    }

    private fun convertPhotoSetToPhotoSetVMWithAllMetaData(photoSet: PhotoSet): PhotosetMetaVM {
        val photoSetMetaVM = PhotosetMetaVM()
        val photoSetVM = PhotosetVM()
        photoSetVM.barcode = photoSet.barcode
        photoSetVM.deviceName = photoSet.deviceName
        val appInfo = AppInfoVM()
        // Missing app-info keys become null.
        appInfo.appName = photoSet.appInfoHashMap["app_name"]
        appInfo.platformName = photoSet.appInfoHashMap["platform_name"]
        appInfo.versionNumber = photoSet.appInfoHashMap["version_number"]
        val photoSetDate = PhotosetDateVM()
        // The stored date's time value as a Double, or null when the key is absent.
        photoSetDate.dateCreate = photoSet.dateMap["date_create"]?.time?.toDouble()
        val photoSetGradeTime = PhotosetGradeTimeVM()
        photoSetGradeTime.createPhotosetTime = createPhotoSetTimeMilliseconds.toDouble()
        photoSetGradeTime.checkPhotosTime = checkPhotosTimeMilliseconds.toDouble()
        photoSetGradeTime.sendPhotosTime = sendPhotosTimeMilliseconds.toDouble()
        photoSetGradeTime.gradeResponseTime = gradeResponseTimeMilliseconds.toDouble()
        photoSetGradeTime.totalGradeTime = totalGradeTimeMilliseconds.toDouble()
        photoSetMetaVM.photoset = photoSetVM
        photoSetMetaVM.appInfo = appInfo
        photoSetMetaVM.date = photoSetDate
        photoSetMetaVM.gradeTime = photoSetGradeTime
        return photoSetMetaVM
    }

    private fun convertPhotoSetToPhotoSetVmWithGradeTime(): PhotosetMetaVM {
        val photoSetMetaVM = PhotosetMetaVM()
        val photoSetGradeTimeVM = PhotosetGradeTimeVM()
        photoSetGradeTimeVM.createPhotosetTime = createPhotoSetTimeMilliseconds.toDouble()
        photoSetGradeTimeVM.checkPhotosTime = checkPhotosTimeMilliseconds.toDouble()
        photoSetGradeTimeVM.sendPhotosTime = sendPhotosTimeMilliseconds.toDouble()
        photoSetGradeTimeVM.gradeResponseTime = gradeResponseTimeMilliseconds.toDouble()
        photoSetGradeTimeVM.totalGradeTime = totalGradeTimeMilliseconds.toDouble()
        photoSetMetaVM.gradeTime = photoSetGradeTimeVM
        return photoSetMetaVM
    }

    internal fun increaseSentPhotosCount() {
        // Null until createNewPhotoSetAndNullSentPhotosCount sets 0; the safe call then leaves the
        // count null instead of starting at 1.
        val sentFilesCount = sentPhotosCount.value
        sentPhotosCount.value = sentFilesCount?.plus(1)
        // Logs the value read before the increment.
        Log.d(TAG, "increasing sentFilesCount = $sentFilesCount")
    }

    fun sendFileToDatabase(photo: PhonePhoto, file: File): MutableLiveData<DataSendResult> {
        // The count goes up each time the repository calls back for this file.
        return gradingRepository.sendFileToDatabase(photo, file, photoSet.photoSetId,
            onResponseCallBack = { increaseSentPhotosCount() }
        )
    }

    fun createNewPhotoSetAndNullSentPhotosCount() {
        // A fresh id, and the count is reset to 0 so later increments produce numbers rather than
        // null.
        photoSet = Utils.createPhotoSetWithNewId()
        photoSetStateLiveData.value = CREATING_PHOTOSET
        sentPhotosCount.value = 0
    }

    fun clearPhotoSetData() {
        // Clears only results, counters and the user grade; photoSet and its state are left as
        // they are.
        customGrade.value = ""
        gradeResult.value = GradeResult()
        gradeSettings.value = ArrayList()
        clearAllGradeTimeCounters()
        isUserGradeSet = false
        userGrade = ""
    }

    fun getGradeFromAPI() {
        // postValue, because this runs from the send callback, which may be off the main thread.
        photoSetStateLiveData.postValue(GETTING_GRADE)
        viewModelScope.launch(IO) {
            gradingRepository.getGradeFromAPI(photoSet, clientId,
                onResponseCallBack = {
                    setGradeResponseTimeMilliseconds()
                    stopTimer()
                    updateGradeTime(photoSet)
                    if (gradeResult.value != null) {
                        viewModelScope.launch(IO) {
                            gradingRepository.getCustomGradeFromAPI(
                                onResponseCallBack = {
                                    if (gradeResult.value!!.autoGradeIndex != null) {
                                        val gradesUtility = GradesUtility()
                                        val customGradeText = gradesUtility.getCustomGrade(
                                            gradeResult.value!!.autoGradeIndex!!,
                                            gradeSettings.value
                                        )
                                        if (customGradeText != null) {
                                            customGrade.value = customGradeText
                                        } else {
                                            customGrade.value = gradeResult.value!!.grade
                                        }
                                    } else {
                                        customGrade.value = gradeResult.value!!.grade
                                    }
                                    photoSetStateLiveData.postValue(GRADED)
                                },
                                onErrorCallBack = {
                                    photoSetStateLiveData.postValue(ERROR_GRADING)
                                }
                            )
                        }
                    }
                },
                onErrorCallBack = {
                    photoSetStateLiveData.postValue(ERROR_GRADING)
                }
            )
        }
    }

    /**
     * Its first value, CameraFragment, is the default for partyGradingStartFragment.
     */
    enum class PartyGradingFragments {
        CameraFragment, SendFragment
    }

    var clientId = ""

    var targetPhotosNumber: MutableLiveData<Int?> = MutableLiveData()

    val isNetworkAvailable = MutableLiveData<Boolean>()

    val isPhotosUploadingInBackground = MutableLiveData<Boolean>()

    /**
     * Assigned in init to the repository's own instance, so this is the same object the repository
     * writes to.
     */
    var gradeResult: MutableLiveData<GradeResult?>

    var gradeSettings: MutableLiveData<List<BaseGradeSettings>?>

    var userGrade: String = ""

    var customGrade = MutableLiveData<String?>()

    var isBbIntegration = false

    var isUserGradeSet = false

    var isPartyGradingModeEnabled = false

    /**
     * Moves through CREATING_PHOTOSET, GETTING_GRADE, then GRADED or one of the error states.
     */
    var photoSetStateLiveData: MutableLiveData<PhotoSetState> = MutableLiveData<PhotoSetState>()

    var isVolumeKeyDown: MutableLiveData<Boolean> = MutableLiveData()

    var photoSet: PhotoSet = PhotoSet()

    /**
     * Must be declared above init, because properties and init blocks run in source order and init
     * reads this field.
     */
    private val gradingRepository: GradingRepository = GradingRepository()

    /**
     * Counts the photos whose send reached a repository callback.
     */
    var sentPhotosCount = MutableLiveData<Int?>()

    var partyGradingStartFragment = CameraFragment

    var isUserEnteringData = false

    init {
        gradeResult = gradingRepository.gradeResult
        gradeSettings = gradingRepository.gradeSettings
    }

    companion object {
        private const val TAG = "ViewModel"

        /**
         * Both the timer period and the amount added per tick, in milliseconds.
         */
        const val TIME_PERIOD = 100

    }
}
