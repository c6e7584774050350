package uk.obdadex.autograding.ui.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * While rows are selected, the share button gets out of the way when the list scrolls down and
 * comes back when it scrolls up.
 */
internal class DeviceListScrollListener(
    private val fragment: HistoryDeviceListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!fragment.tracker.hasSelection()) return
        if (dy > 0) fragment.hideShareExcelFab() else if (dy < 0) fragment.showShareExcelFab()
    }
}
