/*
 * Holds history-screen state and hands loading and saving to a repository. Reading
 * reloadedPhotoSets or reloadedGradeSettings starts a new fetch and returns the repository's
 * LiveData. Before photo sets load, the filters from the current dataArranger are written into the
 * grid model as JSON. Saving a grade returns a MediatorLiveData that mirrors the repository's
 * result once a coroutine attaches it.
 */
package uk.obdadex.autograding.viewmodel

import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import uk.obdadex.autograding.filter.ApiFilter
import uk.obdadex.autograding.filter.DataArranger
import uk.obdadex.autograding.filter.FilterGradeButtonSelection
import uk.obdadex.autograding.repository.HistoryRepository
import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.swagger.model.BaseGradeSettings
import uk.obdadex.swagger.model.GridDataStoreModel
import uk.obdadex.swagger.model.PhotosetMetaVM

class HistoryViewModel: ViewModel() {
    companion object {
        private const val TAG = "HistoryViewModel"
    }

    var photosetsRecyclerViewState: Parcelable? = null
    var gridDataStoreModel = MutableLiveData<GridDataStoreModel>()
    var selectedPhotoSet = MutableLiveData<PhotosetMetaVM>()
    var dataArranger = MutableLiveData<DataArranger>()
    var filterGradeButtonSelectionList = arrayListOf<FilterGradeButtonSelection>()
    private val historyRepository = HistoryRepository()
    /**
     * These are the repository's own LiveData objects, and the reloaded getters return these same
     * instances.
     */
    var photoSets = historyRepository.photoSets
    var gradeSettings = historyRepository.gradeSettings

    val reloadedPhotoSets: MutableLiveData<List<PhotosetMetaVM>>
        get() {
            // With no grid model set, no load starts and the current photoSets is returned as it
            // is.
            gridDataStoreModel.value?.let {
                loadPhotoSets(it)
            }
            return photoSets
        }

    val reloadedGradeSettings: MutableLiveData<List<BaseGradeSettings>>
        get() {
            // Each read of this property starts another fetch.
            loadGradeSettings()
            return gradeSettings
        }

    private fun loadGradeSettings(){
        // Both callbacks are intentionally no-ops; results arrive through gradeSettings.
        viewModelScope.launch {
            historyRepository.getCustomGradeFromAPI({

            }, {

            })
        }
    }

    /**
     * This mutates the passed model, which is the object held by the gridDataStoreModel LiveData.
     * The inner launch uses viewModelScope's own context, so the repository call leaves
     * Dispatchers.IO.
     */
    private fun loadPhotoSets(gridDataStoreModel: GridDataStoreModel) = viewModelScope.launch (Dispatchers.IO){
        Log.d(TAG, Gson().toJson(gridDataStoreModel))
        gridDataStoreModel.apply {
            // If dataArranger has no value, filters is set to null.
            filters = dataArranger.value?.getFilters()
        }
        viewModelScope.launch {
            historyRepository.loadPhotoSets(gridDataStoreModel)
        }
    }

    // Serializes additional and basic filters into a single JSON list.
    private fun DataArranger.getFilters(): String {
        val tempList = arrayListOf<ApiFilter>()
        // Additional filters come first, then basic ones, so one additional and two basic filters
        // give a three-element JSON array.
        for (filter in additionalFilters){
            tempList.add(filter)
        }
        for (filter in basicFilters){
            tempList.add(filter)
        }
        return Gson().toJson(tempList)
    }

    fun saveUserGradeToDatabase(userGrade: String, photosetId: String): LiveData<DataSendResult>{
        val result = MediatorLiveData<DataSendResult>()
        viewModelScope.launch {
            val source = historyRepository.saveUserGradeToDatabase(userGrade, photosetId)
            // result stays empty until this runs, and the source only forwards values while the
            // mediator has an active observer.
            result.addSource(source) { result.value = it }
        }
        return result
    }


}
