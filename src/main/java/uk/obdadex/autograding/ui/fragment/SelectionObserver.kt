package uk.obdadex.autograding.ui.fragment

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import uk.obdadex.autograding.R

/**
 * While rows are selected, the selection toolbar with the count and the share button replace the
 * list's toolbar.
 */
internal class SelectionObserver(
    private val fragment: HistoryDeviceListFragment
) : SelectionTracker.SelectionObserver<Long>() {
    override fun onSelectionChanged() {
        val tracker = fragment.tracker
        if (tracker.hasSelection()) {
            // The key -1 only keeps selection mode on; it is no row.
            val count = tracker.selection.count { it != RecyclerView.NO_POSITION.toLong() }
            fragment.binding.selectedTextView.text = fragment.getString(R.string.selected_count, count)
            fragment.hideToolbarCard()
            fragment.showSelectionToolbarCard()
            fragment.showShareExcelFab()
        } else {
            fragment.showToolbarCard()
            fragment.hideSelectionToolbarCard()
            fragment.hideShareExcelFab()
        }
    }
}
