/*
 * Shows a filterable list of manufacturers held by the activity-scoped ApiViewModel; tapping one
 * stores it, requests its models and moves to the model screen. onViewCreated wires the listeners,
 * then obtains both view models and attaches the adapter. The list stays hidden behind a progress
 * bar until the manufacturer LiveData emits. Typing in the filter field narrows the adapter and
 * toggles a no-data message. System back goes to the send or camera screen, depending on the start
 * screen recorded in GradingViewModel.
 */
package uk.obdadex.autograding.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentGradingDeviceNameConstructorBinding
import uk.obdadex.autograding.ui.adapter.DeviceNameAdapter
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel

class GradingManufacturerFragment : Fragment() {

    private var _binding: FragmentGradingDeviceNameConstructorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentGradingDeviceNameConstructorBinding get() = _binding!!

    /**
     * Created once per fragment instance, so the same adapter is reattached each time the view is
     * recreated.
     */
    private val deviceNameAdapter: DeviceNameAdapter = DeviceNameAdapter()

    private lateinit var apiViewModel: ApiViewModel
    private lateinit var gradingViewModel: GradingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner makes the callback active only while
        // the fragment is at least started, and removes it when the fragment is destroyed.
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Any other start value falls to the empty branch; the enabled callback still
                // consumes the press, so back does nothing.
                when (gradingViewModel.partyGradingStartFragment) {
                    GradingViewModel.PartyGradingFragments.SendFragment -> navigateToSendFragment(
                        requireView()
                    )

                    GradingViewModel.PartyGradingFragments.CameraFragment -> navigateToCameraFragment(
                        requireView()
                    )

                    else -> {}
                }
            }
        }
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
        // The adapter outlives the view, so it lets go of the old list.
        binding.deviceNameRecyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backButtonOnClickListener()

        binding.selectDeviceNameTextView.text = getString(R.string.select_manufacturer)

        binding.bottomCard.isVisible = false

        binding.filterEditText.hint = getString(R.string.device_manufacturer_hint_text)

        searchButtonOnClickListener()

        binding.cancelSelectionImageButton.setOnClickListener {
            apiViewModel.clearDeviceName()
            navigateToSendFragment(requireView())
        }

        // Both views are swapped back by the manufacturerList observer once data arrives.
        binding.deviceNameRecyclerView.isInvisible = true
        binding.progressBar.isVisible = true

        filterEditTextChangedListener()

        // Hidden here; its click listener restores the full manufacturer list into the adapter.
        binding.deviceNameBackButton.isInvisible = true

        // apiViewModel must be assigned before initRecyclerView, because the item click listener
        // reads this lateinit field.
        initAndObserveApiViewModel()

        initGradingViewModel()

        initRecyclerView()
    }

    private fun navigateToSendFragment(view: View) {
        // An exception from navigate, such as when the current destination has no such action, is
        // printed and swallowed, so the user stays on this screen.
        try {
            val action =
                GradingManufacturerFragmentDirections.actionGradingDeviceNameConstructorFragmentToSendFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToCameraFragment(view: View) {
        try {
            val action =
                GradingManufacturerFragmentDirections.actionGradingDeviceNameConstructorFragmentToCameraFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun searchButtonOnClickListener() {
        binding.searchImageButton.setOnClickListener {
            // Invisible rather than gone, so the field and the title swap places without shifting
            // the layout.
            if (binding.filterEditText.isInvisible) {
                binding.filterEditText.isInvisible = false
                binding.filterEditText.requestFocus()
                Utils.showSoftKeyboard(requireActivity())
                binding.selectDeviceNameTextView.isInvisible = true
            } else {
                binding.filterEditText.isInvisible = true
                binding.selectDeviceNameTextView.isInvisible = false
            }
        }
    }

    private fun filterEditTextChangedListener() {
        binding.filterEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The adapter's Filter applies the typed text to its own list.
                deviceNameAdapter.filter.filter(p0)
            }

            override fun afterTextChanged(p0: Editable?) {

                binding.noDataTextView.text = getString(R.string.no_manufacturer_text)

                val manufacturerRecyclerView = binding.deviceNameRecyclerView

                // The message shows only when the list has no rows and the field has text; an
                // empty field always hides it, even with zero rows.
                if (
                    (manufacturerRecyclerView.childCount) == 0
                    && binding.filterEditText.text.isNotEmpty()
                ) {
                    binding.noDataTextView.isVisible = true
                } else {
                    binding.noDataTextView.isInvisible = true
                }
            }

        })
    }

    private fun backButtonOnClickListener() {
        binding.deviceNameBackButton.setOnClickListener {
            // If no manufacturer list has arrived yet the value is null and the click does
            // nothing.
            apiViewModel.manufacturerList.value?.let { list ->
                deviceNameAdapter.updateDeviceNameList(list)
            }
        }
    }

    private fun initAndObserveApiViewModel() {
        apiViewModel = ViewModelProvider(requireActivity())[ApiViewModel::class.java]

        // The empty callback ignores completion; results reach this screen only through the
        // manufacturerList observer below.
        apiViewModel.getManufacturerList {}

        // Bound to viewLifecycleOwner, so the observer ends with the view. After the view is
        // recreated, LiveData hands the newest list to the new observer, and the list reappears
        // straight away.
        apiViewModel.manufacturerList.observe(viewLifecycleOwner) {
            deviceNameAdapter.updateDeviceNameList(it)
            binding.deviceNameRecyclerView.isVisible = true
            binding.progressBar.isInvisible = true
        }
    }

    private fun initGradingViewModel() {
        gradingViewModel = ViewModelProvider(requireActivity())[GradingViewModel::class.java]
    }

    private fun initRecyclerView() {
        binding.deviceNameRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            deviceNameAdapter.setItemClickListener {
                // Stored on the activity-scoped view model, so the choice stays available after
                // navigation. The model request starts before leaving this screen.
                apiViewModel.currentManufacturer = it
                apiViewModel.getModel(it) {}
                // The keyboard is hidden before navigating, so it does not stay open on the next
                // screen.
                Utils.hideKeyboard(requireView(), requireActivity())
                navigateToManufacturerFragment(requireView())
            }
            adapter = deviceNameAdapter
        }
    }

    private fun navigateToManufacturerFragment(view: View) {
        try {
            val action =
                GradingManufacturerFragmentDirections.actionGradingDeviceNameConstructorFragmentToGradingModelFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "GradingManufacturer"
    }
}
