/*
 * Previews a set of photos taken from the activity-wide GradingViewModel, opening on the index
 * passed in navigation arguments. A tab strip with one tab per photo and a label naming the photo
 * part follow the current photo. Manual paging is disabled, so moves come only from the adapter's
 * swipe callbacks. Each move shifts the pager, steps the photo set's counter, and refreshes label
 * and tab. The exit button and the back key both lead to the send screen.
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
import uk.obdadex.autograding.databinding.FragmentGradingPhotoPreviewBinding
import uk.obdadex.autograding.photoset.PhotoSet
import uk.obdadex.autograding.ui.adapter.PagerPhotoAdapter
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.GradingViewModel

class GradingPhotoPreviewFragment : Fragment() {

    private var _binding: FragmentGradingPhotoPreviewBinding? = null
    private val binding get() = _binding!!
    private lateinit var gradingViewModel: GradingViewModel
    /**
     * Replaced in initPhotoSet by the view model's photo set, so the default instance is only a
     * placeholder until the view is created.
     */
    private var photoSet = PhotoSet()
    private val pagerPhotoAdapter = PagerPhotoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        //Adds a middleware function for the back button
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToSendFragment()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGradingPhotoPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model must exist before photo set and tabs read it, and the
        // photo set's index must be set before label and tab use it.
        initViewModel()
        initPhotoSet()
        initTabLayout()
        setPhotoPartText()
        setPhotoTab()
        initViewPager()
        backButtonOnClickListener()
    }

    private fun initTabLayout() {
        // One tab per photo
        for (photo in gradingViewModel.photoSet.photos) {
            // Tabs carry no text; they only mark position, indexed from 0 like the pager pages.
            binding.photoTabLayout.addTab(binding.photoTabLayout.newTab())
        }
    }

    private fun setPhotoTab() {
        // Keeps the selected tab aligned with currentPhotoNum, which is also the pager's page
        // index.
        binding.photoTabLayout.selectTab(binding.photoTabLayout.getTabAt(photoSet.currentPhotoNum))
    }

    private fun setPhotoPartText() {
        // A null photoPart sets null text, leaving the label empty.
        binding.photoPartTextView.text = photoSet.photoPart?.let { Utils.getPhotoPartText(it, requireContext()) }
    }

    private fun initViewModel() {
        gradingViewModel = ViewModelProvider(requireActivity())[GradingViewModel::class.java]
    }

    private fun backButtonOnClickListener() {
        binding.previewExitButton.setOnClickListener {
            navigateToSendFragment()
        }
    }

    private fun navigateToSendFragment() {
        try {
            val directions = GradingPhotoPreviewFragmentDirections.actionPreviewFragmentToSendFragment()
            Navigation.findNavController(requireView()).navigate(directions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViewPager() {
        pagerPhotoAdapter.updatePhotos(photoSet.photos)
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
        binding.photoPager.adapter = pagerPhotoAdapter
        // Same argument as initPhotoSet uses, so pager page and photo set counter start on the
        // same index.
        val arg: Int = GradingPhotoPreviewFragmentArgs.fromBundle(requireArguments()).selectedPhotoNum
        // Posted so the jump runs after the pager has its adapter and layout; false skips the
        // scroll animation.
        binding.photoPager.post {
            binding.photoPager.setCurrentItem(arg, false)
        }
        // With user paging off, only setNextPhoto and setPrevPhoto move the pager, keeping
        // photoSet's counter in step with it.
        binding.photoPager.isUserInputEnabled = false

    }

    private fun setNextPhoto() {
        val currentPosition = binding.photoPager.currentItem
        // No move at the last page; with 5 photos, position 4 is the last and a swipe there does
        // nothing.
        if (currentPosition != binding.photoPager.adapter?.itemCount?.minus(1)) {
            binding.photoPager.setCurrentItem(currentPosition + 1)
            photoSet.nextPhoto()
            setPhotoPartText()
            setPhotoTab()
        }
    }
    private fun setPrevPhoto() {
        val currentPosition =  binding.photoPager.currentItem
        // No move at the first page, so the counter is never stepped below 0.
        if (currentPosition != 0) {
            binding.photoPager.setCurrentItem(currentPosition - 1)
            photoSet.previousPhoto()
            setPhotoPartText()
            setPhotoTab()
        }
    }

    private fun initPhotoSet(){
        try {
            photoSet = gradingViewModel.photoSet
            // If reading the arguments fails, the error is printed and the counter keeps its
            // earlier value.
            photoSet.currentPhotoNum = GradingPhotoPreviewFragmentArgs.fromBundle(requireArguments()).selectedPhotoNum
        } catch (e: Exception){
            e.printStackTrace()
        }
    }


}
