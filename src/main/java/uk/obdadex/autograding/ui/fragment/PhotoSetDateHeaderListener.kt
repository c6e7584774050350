package uk.obdadex.autograding.ui.fragment

import uk.obdadex.swagger.model.PhotosetMetaVM

/**
 * A tap on a date header selects every photo set of that day.
 */
internal class PhotoSetDateHeaderListener(
    private val fragment: HistoryDeviceListFragment
) : (PhotosetMetaVM) -> Unit {
    override fun invoke(photoSet: PhotosetMetaVM) {
        photoSet.date.dateCreate?.let { fragment.selectPhotoSetWithCurrentDate(it) }
    }
}
