package uk.obdadex.autograding.ui.fragment

import uk.obdadex.swagger.model.PhotosetMetaVM

/**
 * A tap on a row opens its device card; while rows are selected it selects or deselects the row.
 */
internal class PhotoSetItemClickListener(
    private val fragment: HistoryDeviceListFragment
) : (PhotosetMetaVM) -> Unit {
    override fun invoke(photoSet: PhotosetMetaVM) {
        val tracker = fragment.tracker
        if (tracker.hasSelection()) {
            // Keys are positions in the adapter's list.
            val key = fragment.photoSetAdapter.photoSets.indexOf(photoSet).toLong()
            if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
        } else {
            fragment.historyViewModel.selectedPhotoSet.value = photoSet
            fragment.navigateToDeviceCardFragment()
        }
    }
}
