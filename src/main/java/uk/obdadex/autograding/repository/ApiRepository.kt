package uk.obdadex.autograding.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.obdadex.autograding.network.AutogradingService
import uk.obdadex.autograding.network.BBOptions
import uk.obdadex.swagger.model.AgSettingsViewModel

/**
 * Account data from the autograding API: settings, licences and the device-name catalogue. Every
 * call is enqueued, so the LiveData fields are set and the callbacks run on the main thread.
 */
class ApiRepository {

    private val agSettings = MutableLiveData<AgSettingsViewModel>()
    private val bbOptions = MutableLiveData<BBOptions>()
    private val licensesQuantity = MutableLiveData<Int>()
    private val manufacturerList = MutableLiveData<List<String>>()
    private val modelList = MutableLiveData<List<String>>()
    private val memoryList = MutableLiveData<List<String>>()
    private val colorList = MutableLiveData<List<String>>()

    fun getAgSettings() = agSettings

    fun getBbOptions() = bbOptions

    fun getLicensesQuantity() = licensesQuantity

    fun getManufacturerList() = manufacturerList

    fun getModelList() = modelList

    fun getMemoryList() = memoryList

    fun getColorList() = colorList

    /**
     * Reads the licence count, then calls the first callback when licences are left and the second
     * when none are. A failed request or a status other than 200 calls onFailureCallback.
     */
    fun updateLicencesCount(
        hasLicencesCallback: () -> Unit,
        noLicensesCallback: () -> Unit,
        onFailureCallback: () -> Unit
    ) {
        AutogradingService.autogradeApi.licensesCount().enqueue(object : Callback<Int> {
            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                val count = response.body()
                if (response.code() != CODE_OK || count == null) {
                    Log.d(TAG, "Licences count error: ${response.code()}")
                    onFailureCallback()
                    return
                }
                licensesQuantity.value = count
                if (count > 0) hasLicencesCallback() else noLicensesCallback()
            }

            override fun onFailure(call: Call<Int>, t: Throwable) {
                t.printStackTrace()
                onFailureCallback()
            }
        })
    }

    fun getAgSettingsFromApi(onSuccessListener: () -> Unit) {
        AutogradingService.autogradeApi.settings()
            .enqueue(ValueCallback(agSettings, onSuccessListener))
    }

    fun getManufacturerList(onSuccessListener: () -> Unit) {
        AutogradingService.autogradeApi.manufacturers()
            .enqueue(ValueCallback(manufacturerList, onSuccessListener))
    }

    fun getModelList(manufacturer: String, onSuccessListener: () -> Unit) {
        AutogradingService.autogradeApi.models(manufacturer)
            .enqueue(ValueCallback(modelList, onSuccessListener))
    }

    fun getMemoryList(manufacturer: String, model: String) {
        AutogradingService.autogradeApi.memory(manufacturer, model)
            .enqueue(ValueCallback(memoryList) {})
    }

    fun getColorList(manufacturer: String, model: String) {
        AutogradingService.autogradeApi.colors(manufacturer, model)
            .enqueue(ValueCallback(colorList) {})
    }

    /**
     * Puts a 200 answer's body into the LiveData and then calls onSuccessListener. Anything else
     * is only logged and leaves the LiveData as it was.
     */
    private class ValueCallback<T>(
        private val liveData: MutableLiveData<T>,
        private val onSuccessListener: () -> Unit
    ) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.code() == CODE_OK && body != null) {
                liveData.value = body
                onSuccessListener()
            } else {
                Log.d(TAG, "${call.request().url} answered ${response.code()}")
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "ApiRepository"
        private const val CODE_OK = 200
    }
}
