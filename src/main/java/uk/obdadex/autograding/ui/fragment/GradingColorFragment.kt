/*
 * Shows a list of colors during grading and lets the user pick one before continuing. The list,
 * the chosen color and the device name all live in an activity-scoped ApiViewModel shared with
 * other screens. The screen opens with a spinner and a disabled confirm button. When colorList
 * emits, the list replaces the spinner, and tapping a row stores the color and enables the button.
 * Confirming copies ApiViewModel's device name into GradingViewModel's photo set, then navigates
 * to the camera or send screen according to partyGradingStartFragment.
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
import androidx.recyclerview.widget.LinearLayoutManager
import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentGradingDeviceNameConstructorBinding
import uk.obdadex.autograding.ui.adapter.DeviceNameAdapter
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel

class GradingColorFragment : Fragment() {

    private var _binding: FragmentGradingDeviceNameConstructorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var gradingViewModel: GradingViewModel

    private lateinit var apiViewModel: ApiViewModel

    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * reattached to each new RecyclerView in initRecyclerView.
     */
    private val deviceNameAdapter = DeviceNameAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        // Enabled from the start, so it replaces the default back behaviour with a jump to the
        // memory screen; requireView() means it relies on the view existing when back is pressed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToMemoryFragment(requireView())
            }
        }
        // Registered with the fragment as lifecycle owner, so the dispatcher only calls it while
        // this fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGradingDeviceNameConstructorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.selectDeviceNameTextView.text = getString(R.string.select_color)
        binding.searchImageButton.visibility = View.INVISIBLE
        binding.startGradingButton.visibility = View.VISIBLE
        // Stays disabled until a row is tapped; the click listener in initRecyclerView is the only
        // place that enables it.
        binding.startGradingButton.isEnabled = false
        binding.deviceNameRecyclerView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE

        binding.startGradingButton.setOnClickListener {
            gradingViewModel.photoSet.let {
                it.deviceName = apiViewModel.deviceName
            }
            // Any other start value leaves the click with no navigation.
            when (gradingViewModel.partyGradingStartFragment) {
                GradingViewModel.PartyGradingFragments.CameraFragment -> {
                    navigateToCameraFragment(requireView())
                }
                GradingViewModel.PartyGradingFragments.SendFragment -> {
                    navigateToSendFragment(requireView())
                }
                else -> {}
            }
        }

        binding.cancelSelectionImageButton.setOnClickListener {
            apiViewModel.clearDeviceName()
            // Goes to the send screen whatever partyGradingStartFragment holds.
            navigateToSendFragment(requireView())
        }
        backButtonOnClickListener()
        initAndObserveApiViewModel()
        // Must run before the when below, which reads the lateinit gradingViewModel and would
        // throw if it were still unset.
        initGradingViewModel()
        when (gradingViewModel.partyGradingStartFragment) {
            GradingViewModel.PartyGradingFragments.CameraFragment -> {
                binding.startGradingButton.text = getString(R.string.start_grading_text)
            }
            GradingViewModel.PartyGradingFragments.SendFragment -> {
                binding.startGradingButton.text = getString(R.string.apply)
            }
            else -> {}
        }
        initRecyclerView()
    }

    private fun navigateToCameraFragment(view: View) {
        // Navigation errors, such as an action not valid from the current destination, are printed
        // instead of crashing the app.
        try {
            val action =
                GradingColorFragmentDirections.actionGradingColorFragmentToCameraFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToSendFragment(view: View) {
        try {
            val action =
                GradingColorFragmentDirections.actionGradingColorFragmentToSendFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun backButtonOnClickListener() {
        binding.deviceNameBackButton.setOnClickListener {
            apiViewModel.clearModelList()
            navigateToMemoryFragment(requireView())
            // Reset after navigating; the view model is activity-scoped, so the old color would
            // otherwise persist into the next visit.
            apiViewModel.currentColor = ""
        }
    }

    private fun initAndObserveApiViewModel() {
        // Scoped to the activity, so this is the same instance other fragments use, and its state
        // outlives this screen.
        apiViewModel = ViewModelProvider(requireActivity())[ApiViewModel::class.java]
        binding.deviceNameInputEditText.text = apiViewModel.deviceName
        // Bound to viewLifecycleOwner so the observer is removed in onDestroyView and never
        // touches the nulled binding; each emission replaces the whole list and hides the spinner.
        apiViewModel.colorList.observe(viewLifecycleOwner) { models ->
            deviceNameAdapter.updateDeviceNameList(models)
            binding.deviceNameRecyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    private fun initGradingViewModel() {
        gradingViewModel = ViewModelProvider(requireActivity())[GradingViewModel::class.java]
    }

    private fun initRecyclerView() {
        val recyclerView = binding.deviceNameRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        deviceNameAdapter.setItemClickListener { name: String ->
            apiViewModel.currentColor = name
            // The text is re-read after currentColor changes, so the field shows whatever
            // deviceName reports with the new color.
            binding.deviceNameInputEditText.text = apiViewModel.deviceName
            binding.startGradingButton.isEnabled = true
        }
        recyclerView.adapter = deviceNameAdapter
    }

    private fun navigateToMemoryFragment(view: View) {
        try {
            val action =
                GradingColorFragmentDirections.actionGradingColorFragmentToGradingMemoryFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "GradingColorFragment"
    }
}
