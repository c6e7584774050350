/*
 * Shows the device models held in the activity-wide ApiViewModel and lets the user narrow them
 * with a text filter. Picking a model requests memory data for the current manufacturer and that
 * model, stores the model, and opens the memory screen. The list stays hidden behind a progress
 * bar until modelList first emits. The back key and the back button lead to manufacturer
 * selection, and cancel clears the device name and leads to the send screen.
 */
package uk.obdadex.autograding.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel

class GradingModelFragment : Fragment() {

    private var _binding: FragmentGradingDeviceNameConstructorBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, so it is only used
     * while a view exists.
     */
    private val binding get() = _binding!!
    private lateinit var apiViewModel: ApiViewModel
    /**
     * Kept as a field rather than built per view, so a recreated view reuses the same adapter,
     * filter and click listener.
     */
    private val deviceNameAdapter = DeviceNameAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback only runs while the
        // fragment is started and is dropped when it is destroyed.
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
            //Adds a middleware function for the back button
            val callback = object : OnBackPressedCallback(true) {

                // Back goes to the manufacturer selection instead of the previous screen
                override fun handleOnBackPressed() {
                    navigateToManufacturerFragment(requireView())
                }
            }

            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentGradingDeviceNameConstructorBinding.inflate(inflater, container, false)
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
        binding.selectDeviceNameTextView.text =
            getString(R.string.select_model)
        // These stay until the modelList observer swaps them on its first emission.
        binding.deviceNameRecyclerView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
       binding.filterEditText.hint = getString(R.string.device_model_hint_text)
        filterEditTextChangedListener()
        searchButtonOnClickListener()
        deviceNameBackButtonOnClickListener()

        binding.cancelSelectionImageButton.setOnClickListener {
            apiViewModel.clearDeviceName()
            navigateToSendFragment(requireView())
        }

        // Assigns apiViewModel; the click listeners set above only read it when tapped, which
        // cannot happen before this method returns.
        initAndObserveApiViewModel()


            initRecyclerView()

    }
    private fun navigateToSendFragment(view: View) {
        try {
            // Any navigation failure is caught and printed, so the screen stays put instead of
            // crashing.
            val directions = GradingModelFragmentDirections.actionGradingModelFragmentToSendFragment()
            Navigation.findNavController(view).navigate(directions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deviceNameBackButtonOnClickListener() {
        binding.deviceNameBackButton.setOnClickListener {
            // Clears the list and model choice together with leaving, so the manufacturer screen
            // is reached with no model selected.
            apiViewModel.clearModelList()
            navigateToManufacturerFragment(requireView())
            apiViewModel.currentModel = ""
        }
    }

    private fun searchButtonOnClickListener() {
        binding.searchImageButton.setOnClickListener {
            // The filter field's visibility is the toggle state; hiding the field leaves its text,
            // so the adapter keeps filtering by it.
            if (binding.filterEditText.visibility == View.INVISIBLE){
                binding.filterEditText.visibility = View.VISIBLE
                binding.selectDeviceNameTextView.visibility = View.INVISIBLE
                binding.filterEditText.requestFocus()
                Utils.showSoftKeyboard(requireActivity())
            }else{
                binding.filterEditText.visibility = View.INVISIBLE
                binding.selectDeviceNameTextView.visibility = View.VISIBLE
            }

        }
    }

    private fun filterEditTextChangedListener() {
        binding.filterEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            //return the default text for NoDataTextView
            override fun afterTextChanged(editable: Editable?) {
                deviceNameAdapter.filter.filter(editable)
                //when filter has been entered and returns nothing, return back the default text
                binding.noDataTextView.text = getString(R.string.no_model_text)

                //When the editText is used for the filter and there isn't any data, show noDataTextView
                if (binding.deviceNameRecyclerView.childCount == 0) {
                    if (binding.filterEditText.text.isNotEmpty()) binding.noDataTextView.visibility = View.VISIBLE else binding.noDataTextView.visibility = View.INVISIBLE
                } else binding.noDataTextView.visibility = View.INVISIBLE
            }
        })
    }

    private fun initAndObserveApiViewModel() {
        // Scoped to the activity, so deviceName, currentManufacturer and currentModel are the same
        // values other screens read and write.
        apiViewModel = ViewModelProvider(requireActivity())[ApiViewModel::class.java]
        binding.deviceNameInputEditText.setText(apiViewModel.deviceName)
        // Tied to the view lifecycle so updates stop at onDestroyView; a new view's observer gets
        // the last stored list, which reveals the list again.
        apiViewModel.modelList.observe(viewLifecycleOwner) {
            deviceNameAdapter.updateDeviceNameList(it)
            binding.deviceNameRecyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    private fun initRecyclerView() {
            val recyclerView = binding.deviceNameRecyclerView
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext())
            deviceNameAdapter.setItemClickListener {
                // Memory is requested before navigating, using the manufacturer chosen earlier and
                // the tapped name.
                apiViewModel.getMemory(apiViewModel.currentManufacturer, it)
                apiViewModel.currentModel = it
                navigateToMemoryFragment(recyclerView)
                Utils.hideKeyboard(requireView(), requireActivity())
            }
            recyclerView.adapter = deviceNameAdapter
    }

    private fun navigateToManufacturerFragment(view: View) {
        try {
            val directions =
                GradingModelFragmentDirections.actionGradingModelFragmentToGradingDeviceNameConstructorFragment()
            Navigation.findNavController(view).navigate(directions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToMemoryFragment(view: View) {
        try {
           val directions = GradingModelFragmentDirections.actionGradingModelFragmentToGradingMemoryFragment()
                Navigation.findNavController(view).navigate(directions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    companion object {
        private const val TAG = "DeviceNameConstructorFragment"
    }
}
