package uk.obdadex.autograding.ui.fragment

import androidx.activity.OnBackPressedCallback

/**
 * Back on the device list first ends a selection; otherwise it returns to the grading screen that
 * fits the photo set's state.
 */
internal class DeviceListBackPressedCallback(
    private val fragment: HistoryDeviceListFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.tracker.hasSelection()) {
            fragment.tracker.clearSelection()
        } else {
            fragment.navigateDependOnViewModelState(fragment.gradingViewModel.photoSetStateLiveData.value)
        }
    }
}
