/*
 * Shows a full-screen, page-by-page preview of a history photo set. The activity-scoped
 * HistoryViewModel supplies the selected set, which is converted to PhonePhoto items for the pager
 * adapter, while the navigation argument picks the starting photo. The pager's own swiping is
 * turned off, so the adapter's swipe callbacks drive setNextPhoto and setPrevPhoto. Each step
 * moves the pager by one and keeps the part label and tab indicator in step with it. The exit
 * button and system back both navigate to the device card screen.
 */
package uk.obdadex.autograding.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import uk.obdadex.autograding.databinding.FragmentHistoryPhotoPreviewBinding
import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.ui.adapter.PagerPhotoAdapter
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.HistoryViewModel

class HistoryPhotoPreviewFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentHistoryPhotoPreviewBinding? = null
    private lateinit var historyViewModel: HistoryViewModel

    private val binding get() = _binding!!
    private lateinit var photos: ArrayList<PhonePhoto>
    private val pagerPhotoAdapter = PagerPhotoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // this fragment is started and is dropped when it is destroyed.
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        val onBackPressed = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToDeviceCardFragment()
            }

        }

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressed
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryPhotoPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference once the view is gone while the fragment may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViewPager()
        backButtonOnClickListener()
    }


    private fun setPhotoPartText(phonePhotoNum: Int, photos: ArrayList<PhonePhoto>) {
        // Bounds check on the index: with 3 photos, index 3 leaves the label unchanged. A null
        // part code clears the label.
        if (phonePhotoNum <= photos.size - 1) {
            val photoPartCode = photos[phonePhotoNum].photoPartCode
            binding.photoPartTextView.text =
                photoPartCode?.let { Utils.getPhotoPartText(it, requireContext()) }
        }
    }

    private fun initTabLayout(photos: ArrayList<PhonePhoto>) {
        // One empty tab per photo, so tab index matches pager position for setPhotoTab.
        photos.forEach { _ ->
            binding.photoTabLayout.addTab(binding.photoTabLayout.newTab())
        }
    }

    private fun initViewModel() {
        // Activity scope gives the same instance that the other history screens use to set
        // selectedPhotoSet.
        historyViewModel =
            ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        // Tied to the view lifecycle, so emissions stop before the binding is nulled.
        historyViewModel.selectedPhotoSet.observe(viewLifecycleOwner) {
            val photos: ArrayList<PhonePhoto> =
                Utils.convertPhotosetMetaPhotosToPhonePhotos(it.photos)
            pagerPhotoAdapter.updatePhotos(photos)
            val selectedPhotoNum = getSelectedPhotoNum()
            this.photos = photos
            initTabLayout(photos)
            // The adapter already holds the new list, so the requested index can be shown without
            // smooth scrolling.
            binding.photoPager.setCurrentItem(selectedPhotoNum, false)
            setPhotoPartText(selectedPhotoNum, this.photos)
            setPhotoTab()

        }
    }

    private fun backButtonOnClickListener() {
        binding.previewExitButton.setOnClickListener {
            navigateToDeviceCardFragment()
        }
    }

    private fun navigateToDeviceCardFragment() {
        // Exceptions from navigate, such as the action not being valid from the current
        // destination, are printed instead of crashing.
        try {
            val action =
                HistoryPhotoPreviewFragmentDirections.actionDevicePreviewFragmentToDeviceCardFragment()
            Navigation.findNavController(requireView()).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initViewPager() {
        pagerPhotoAdapter.setOnSwipeLeftCallBack(object : PagerPhotoAdapter.OnSwipeLeftCallBack {
            override fun execute() {
                setNextPhoto()
            }
        })
        pagerPhotoAdapter.setOnSwipeRightCallBack(object : PagerPhotoAdapter.OnSwipeRightCallBack {
            override fun execute() {
                setPrevPhoto()
            }
        })
        pagerPhotoAdapter.setLocalPhoto(false)
        val photoPager = binding.photoPager
        photoPager.adapter = pagerPhotoAdapter
        // Read without a fallback here, unlike getSelectedPhotoNum.
        val selectedPhotoNum = HistoryPhotoPreviewFragmentArgs.fromBundle(requireArguments()).selectedPhotoNum
        photoPager.post { // select the requested photo once the pager has been laid out
            photoPager.setCurrentItem(selectedPhotoNum, false)
        }
        // Stops ViewPager2's built-in swiping, so pages change only through the adapter callbacks.
        photoPager.isUserInputEnabled = false
    }

    private fun setNextPhoto() {
        val pager = binding.photoPager
        val currentItem = pager.currentItem
        // With 4 items, index 3 is the last page, so a left swipe there does nothing.
        if (currentItem != pager.adapter!!.itemCount - 1) {
            pager.setCurrentItem(currentItem + 1)
            // Uses the precomputed index because setCurrentItem smooth-scrolls and currentItem may
            // not reflect the target yet.
            setPhotoPartText(currentItem + 1, this.photos)
            setPhotoTab()
        }
    }

    private fun setPhotoTab() {
        // Selects the tab at the pager's current position to keep the indicator aligned.
        binding.photoTabLayout.selectTab(binding.photoTabLayout.getTabAt(binding.photoPager.currentItem))
    }

    private fun setPrevPhoto() {
        val pager = binding.photoPager
        val currentItem = pager.currentItem
        // A right swipe on the first photo is ignored.
        if (currentItem != 0) {
            pager.setCurrentItem(currentItem - 1)
            setPhotoPartText(currentItem - 1, this.photos)
            setPhotoTab()
        }
    }



    /**
     * Returns 0 if the arguments are missing or cannot be parsed.
     */
    private fun getSelectedPhotoNum(): Int {
        var photoNum = 0
        try {
            photoNum = HistoryPhotoPreviewFragmentArgs.fromBundle(requireArguments()).selectedPhotoNum
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return photoNum
    }

}
