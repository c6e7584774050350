package uk.obdadex.autograding.ui.fragment

import uk.obdadex.autograding.ui.adapter.SelectedFilterAdapter

/**
 * Removing a filter chip drops that filter and reloads the list without it.
 */
internal class SelectedFilterRemoveListener(
    private val fragment: HistoryDeviceListFragment
) : SelectedFilterAdapter.RemoveFilterClickListener {
    override fun onItemClick(position: Int) {
        val arranger = fragment.photoSetsDataArranger
        arranger.additionalFilters.removeAt(position)
        fragment.historyViewModel.dataArranger.value = arranger
    }
}
