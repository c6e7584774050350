/*
 * Connects screens to ApiRepository: it exposes the repository's LiveData and runs repository
 * requests on the IO dispatcher. It also holds the device the user is choosing, as four strings.
 * Each fetch is launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
 * Callers learn the outcome through the lambdas they pass in. authBB is the only method that makes
 * its own network call, through AuthService, instead of going through the repository.
 */
package uk.obdadex.autograding.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.obdadex.autograding.network.AuthBBResult
import uk.obdadex.autograding.network.AuthService
import uk.obdadex.autograding.network.BBOptions
import uk.obdadex.autograding.repository.ApiRepository
import uk.obdadex.swagger.model.AgSettingsViewModel

class ApiViewModel(application: Application) : AndroidViewModel(application){
    companion object {
        private const val TAG = "ApiViewModel"
        private const val CODE_OK = 200
    }

    /**
     * Placeholder instances only; init replaces every one of these LiveData fields with the
     * repository's instance.
     */
    var agSettings = MutableLiveData<AgSettingsViewModel>()
    var bbOptions = MutableLiveData<BBOptions>()
    var licensesQuantity = MutableLiveData<Int>()
    var manufacturerList = MutableLiveData<List<String>>()
    var modelList = MutableLiveData<List<String>>()
    var memoryList = MutableLiveData<List<String>>()
    var colorList = MutableLiveData<List<String>>()
    /**
     * An empty string means that part of the device is not chosen; the emptiness checks and
     * deviceName rely on this.
     */
    var currentManufacturer = ""
    var currentModel = ""
    var currentMemory = ""
    var currentColor = ""

    private val applicationContext: Context = getApplication<Application>().applicationContext
    private val apiRepository = ApiRepository()

    /**
     * Runs during construction, so any observer attaching afterwards sees the repository's
     * LiveData objects, not the placeholders above.
     */
    init{
        agSettings = apiRepository.getAgSettings()
        bbOptions = apiRepository.getBbOptions()
        licensesQuantity = apiRepository.getLicensesQuantity()
        manufacturerList = apiRepository.getManufacturerList()
        modelList = apiRepository.getModelList()
        memoryList = apiRepository.getMemoryList()
        colorList = apiRepository.getColorList()
    }

    fun authBB(url: String, onSuccessListener: (Response<AuthBBResult>) -> Unit, onFailureCallback: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val parsedUri = Uri.parse(url)

            if (parsedUri != null) {
                val host = parsedUri.host.toString()
                val protocol = parsedUri.scheme.toString()
                val language = Locale.getDefault().language

                Log.e(TAG, host)

                // Retrofit calls onResponse for every HTTP reply, including error status codes.
                // onFailure runs only when no usable response was obtained. So onSuccessListener
                // must check the response itself.
                AuthService.sendGetRequest("$protocol://$host").authBB(url, "com.example.autograding", language)
                    .enqueue(object : Callback<AuthBBResult> {
                        override fun onResponse(
                            call: Call<AuthBBResult>,
                            response: Response<AuthBBResult>
                        ) {
                            onSuccessListener(response)
                        }

                        override fun onFailure(call: Call<AuthBBResult>, t: Throwable) {
                            t.printStackTrace()
                            onFailureCallback()
                        }
                    })
            }
            else
                onFailureCallback()
        }

    /**
     * The repository decides which of the three callbacks fires.
     */
    fun updateLicencesCount(hasLicencesCallback: () -> Unit, noLicensesCallback: () -> Unit, onFailureCallback: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            apiRepository.updateLicencesCount(hasLicencesCallback, noLicensesCallback, onFailureCallback)
        }

    fun getAgSettingsFromApi(onSuccessListener: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            apiRepository.getAgSettingsFromApi(onSuccessListener)
        }

    fun getManufacturerList(onSuccessListener: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            apiRepository.getManufacturerList(onSuccessListener)
        }

    fun getModel(manufacturerName: String, onSuccessListener: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            apiRepository.getModelList(manufacturerName, onSuccessListener)
        }

    /**
     * Unlike getModel, this method and getColor take no callback.
     */
    fun getMemory(manufacturerName: String, modelName: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            apiRepository.getMemoryList(manufacturerName, modelName)
        }

    fun getColor(manufacturerName: String, modelName: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            apiRepository.getColorList(manufacturerName, modelName)
        }

    fun clearModelList()
    {
    }

    /**
     * After this call, isDeviceNameEmpty returns true.
     */
    fun clearDeviceName()
    {
        currentManufacturer = ""
        currentModel = ""
        currentMemory = ""
        currentColor = ""
    }

    /**
     * Always joins all four parts with single spaces, even the empty ones. Manufacturer "Acme"
     * alone gives "Acme" followed by three spaces.
     */
    val deviceName: String get()
    {
        return currentManufacturer + " " + currentModel + " " + currentMemory + " " + currentColor
    }
    /**
     * Exact negation of isDeviceNameEmpty: true as soon as any one part is non-empty.
     */
    fun isDeviceNameNotEmpty():Boolean
    {
        return currentManufacturer != "" || currentModel != "" || currentMemory != "" || currentColor != ""
    }
    fun isDeviceNameEmpty():Boolean
    {
        return currentManufacturer == "" && currentModel == "" && currentMemory == "" && currentColor == ""
    }
}
