/*
 * Turns swipe gestures on the preview image into photo-set actions on GradingCameraFragment: right
 * steps back, left steps forward or finishes, up takes a picture. Each gesture is ignored while
 * the preview zoom is above 1, so dragging a zoomed image never changes photos. Left swipes branch
 * on the photo-set state, going through the capture flow while creating and through review while
 * checking photos.
 */
package uk.obdadex.autograding.ui.fragment

import android.content.Context
import android.util.Log

import uk.obdadex.autograding.photoset.PhotoSetState
import uk.obdadex.autograding.utils.OnSwipeTouchListener

private const val TAG = "CameraFragment"

internal class PreviewImageSwipeListener(
    private val fragment: GradingCameraFragment,
    context: Context
) : OnSwipeTouchListener(
    context
) {
    override fun onSwipeRight() {
        super.onSwipeRight()

        val currentZoom: Float = fragment.binding.previewImage.getCurrentZoom()
        Log.d(TAG, "SwipeRight" + fragment.binding.previewImage.getCurrentZoom())




        // if in maximize mode, ignore the swipe
        if (currentZoom > 1.0) {
            return
        }
        if (fragment.gradingViewModel.photoSet.isNotFirstPhoto) fragment.moveToPreviousPhotoAndUpdateUI()
    }

    override fun onSwipeLeft() {
        super.onSwipeLeft()
        Log.d(TAG, "SwipeLeft")

        // if in maximize mode, don't go to the next photo
        val currentZoom: Float = fragment.binding.previewImage.getCurrentZoom()
        if (currentZoom > 1.0) {
            return
        }

        // The state is read again for the second check, so a state change made by the first branch
        // can let the second branch also run on the same swipe.
        if (fragment.gradingViewModel.photoSetStateLiveData.value == PhotoSetState.CREATING_PHOTOSET) {
            fragment.setToNextPhotoOrFinishPhotoSetOrOpenBarcodeActivity(fragment.requireView())
        }

        if (fragment.gradingViewModel.photoSetStateLiveData.value == PhotoSetState.CHECKING_PHOTOS) {
            // On the last photo while checking, a left swipe leaves for the send screen instead of
            // advancing.
            if (fragment.gradingViewModel.photoSet.isLastPhoto) {
                fragment.navigateToSendFragment(fragment.requireView())
            } else {
                fragment.gradingViewModel.photoSet.nextPhoto()
                fragment.updateUI()
            }
        }
    }

    override fun onSwipeTop() {
        super.onSwipeTop()

        if (fragment.binding.previewImage.getCurrentZoom() > 1.0) {
            return
        }

        fragment.takePicture()
    }
}
