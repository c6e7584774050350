package uk.obdadex.autograding.ui.fragment

import android.widget.CompoundButton

import uk.obdadex.autograding.filter.FilterGradeButtonHelper

/**
 * A grade toggle on the device list applies at once: the grade filters are rebuilt from the
 * toggles, the toggles are saved and the list reloads with the filters.
 */
internal class FilterButtonsCheckedListener(
    private val helper: FilterGradeButtonHelper,
    private val fragment: HistoryDeviceListFragment
) : (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, isChecked: Boolean) {
        val view = fragment.requireView()
        helper.setGradeFilters(fragment.photoSetsDataArranger, fragment.requireContext(), view)
        helper.saveGradeButtonSelectionsToViewModel(fragment.historyViewModel, view)
        helper.saveGradeFiltersToViewModel(fragment.historyViewModel, fragment.photoSetsDataArranger)
    }
}
