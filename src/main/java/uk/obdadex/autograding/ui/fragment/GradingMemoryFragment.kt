/*
 * Shows the memory options for the already chosen manufacturer and model, reusing the device-name
 * layout with its title changed and search hidden. An activity-scoped ApiViewModel supplies
 * memoryList, and the list stays hidden behind a progress bar until it emits. Picking an item
 * stores currentMemory, requests colors and opens the color screen. Back returns to the model
 * screen, and cancel clears the device name and opens the send screen.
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

class GradingMemoryFragment : Fragment() {

    private var _binding: FragmentGradingDeviceNameConstructorBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in initAndObserveApiViewModel; the click listeners set up before that call only run
     * after onViewCreated finishes, so they see it assigned.
     */
    private lateinit var apiViewModel: ApiViewModel
    /**
     * Created once per fragment instance, so it survives view re-creation.
     */
    private val deviceNameAdapter = DeviceNameAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        // Tied to this fragment's lifecycle, so it only intercepts back while the fragment is
        // started; unlike the on-screen back button it clears nothing.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val view = requireView()
                navigateToModelFragment(view)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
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

        binding.selectDeviceNameTextView.text = getString(R.string.select_memory)
        // The list stays invisible until memoryList delivers a value in the observer below.
        binding.searchImageButton.visibility = View.INVISIBLE
        binding.deviceNameRecyclerView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE

        deviceNameBackButtonOnClickListener()

        binding.cancelSelectionImageButton.setOnClickListener {
            apiViewModel.clearDeviceName()
            navigateToSendFragment(requireView())
        }

        initAndObserveApiViewModel()
        initRecyclerView()
    }

    private fun deviceNameBackButtonOnClickListener() {
        binding.deviceNameBackButton.setOnClickListener {
            apiViewModel.clearModelList()
            val view = requireView()
            navigateToModelFragment(view)
            apiViewModel.currentMemory = ""
        }
    }

    private fun navigateToSendFragment(view: View) {
        try {
            val action = GradingMemoryFragmentDirections.actionGradingMemoryFragmentToSendFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAndObserveApiViewModel() {
        // Activity scope lets this state be shared with other fragments that get the ViewModel
        // from the same activity.
        apiViewModel = ViewModelProvider(requireActivity())[ApiViewModel::class.java]

        // Shows the device name assembled so far.
        binding.deviceNameInputEditText.text = apiViewModel.deviceName

        // If memoryList already holds a value, LiveData delivers it as soon as the view lifecycle
        // starts.
        apiViewModel.memoryList.observe(viewLifecycleOwner) {
            // Keeps the order the ViewModel provides.
            deviceNameAdapter.updateDeviceNameListWithoutSorting(it)
            binding.deviceNameRecyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    private fun initRecyclerView() {
        binding.deviceNameRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // it is the memory text of the tapped row.
        deviceNameAdapter.setItemClickListener {
            val manufacturerName = apiViewModel.currentManufacturer
            // The color request uses only manufacturer and model, so it can run before
            // currentMemory is set.
            apiViewModel.getColor(manufacturerName, apiViewModel.currentModel)
            apiViewModel.currentMemory = it
            val view = requireView()
            navigateToColorFragment(view)
        }
        binding.deviceNameRecyclerView.adapter = deviceNameAdapter
    }

    private fun navigateToModelFragment(view: View) {
        try {
            val action = GradingMemoryFragmentDirections.actionGradingMemoryFragmentToGradingModelFragment()
            // navigate throws if this action isn't valid from the current destination, for example
            // after a second quick tap; the catch only logs it.
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToColorFragment(view: View) {
        try {
            val action = GradingMemoryFragmentDirections.actionGradingMemoryFragmentToGradingColorFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "DeviceNameConstructorFragment"
    }
}
