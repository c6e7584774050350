/*
 * Shows a screen whose side drawer header displays the user name, client name and licence count
 * from an activity-scoped ApiViewModel, and whose menu items lead to the camera, device list or
 * login screens. onViewCreated sets things up in a fixed order: both view models first, then the
 * menu item states, then the click and selection listeners. The grading and new-photoset items
 * first call ApiViewModel.updateLicencesCount and navigate only from its first callback. The party
 * grading item flips a flag on the shared GradingViewModel. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package uk.obdadex.autograding.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentNoLicencesBinding
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel

class NoLicensesFragment : Fragment() {

    private var _binding: FragmentNoLicencesBinding? = null
    /**
     * The !! throws NullPointerException if this is read before onCreateView or after
     * onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private lateinit var apiViewModel: ApiViewModel
    /**
     * Reading this before initGradingViewModel runs throws UninitializedPropertyAccessException.
     */
    lateinit var gradingViewModel: GradingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNoLicencesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAndObserveApiViewModel()
        // This must run before the next lines, which read isPartyGradingModeEnabled and
        // isBbIntegration.
        initGradingViewModel()
        // The item is picked by position, index 3 being the fourth entry, so reordering the menu
        // changes which item gets the party grading state.
        val item = binding.userMenuNavigationView.menu.getItem(3)
        Utils.setNavMenuPartyGradingItem(
            gradingViewModel.isPartyGradingModeEnabled,
            item, requireActivity()
        )
        if (gradingViewModel.isBbIntegration) {
            Utils.setNavMenuBbIntegration(binding.userMenuNavigationView.menu, requireActivity())
        }
        userMenuOnClickListener()
        userMenuNavigationOnItemSelectedListener(requireView())
    }

    private fun initGradingViewModel() {
        // Scoping to the activity shares the same instance, and its flags, with other fragments of
        // that activity.
        gradingViewModel = ViewModelProvider(requireActivity())[GradingViewModel::class.java]
    }

    private fun initAndObserveApiViewModel() {
        apiViewModel = ViewModelProvider(requireActivity())[ApiViewModel::class.java]
        // The header views are looked up once, and the observers below keep these references.
        val headerView = binding.userMenuNavigationView.getHeaderView(0)
        val userNameTextView = headerView.findViewById<TextView>(R.id.user_name_text)
        val clientNameTextView = headerView.findViewById<TextView>(R.id.company_name_text)
        val licensesCountTextView = headerView.findViewById<TextView>(R.id.licences_count_text)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a
        // released header is never written to.
        apiViewModel.agSettings.observe(viewLifecycleOwner) {
            userNameTextView.text = it.userName
            clientNameTextView.text = it.clientName
            if (it.showLicenses) licensesCountTextView.visibility = View.VISIBLE
            else licensesCountTextView.visibility = View.GONE
        }
        apiViewModel.licensesQuantity.observe(viewLifecycleOwner) {
            // The text is the resource label followed by ": " and the quantity, so a quantity of 5
            // gives "<label>: 5".
            licensesCountTextView.text = "${getString(R.string.licences_count_text)}: $it"
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun userMenuOnClickListener() {
        // Unchecks any previously checked entry so the drawer opens with nothing selected.
        binding.userMenuNavigationView.checkedItem?.isChecked = false
        binding.userMenuButton.setOnClickListener {
            binding.drawer.openDrawer(GravityCompat.START)
        }

    }


    private fun userMenuNavigationOnItemSelectedListener(view: View) {

        binding.userMenuNavigationView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.grading_mode_item -> {
                    // Navigation happens only inside the first callback, and the other two
                    // callbacks do nothing.
                    apiViewModel.updateLicencesCount(
                        { navigateToCameraFragment(view) },
                        {},
                        {}
                    )
                    // The drawer closes at once, without waiting for the licence update to finish.
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.new_photoset_item -> {
                    apiViewModel.updateLicencesCount(
                        {
                            // A new photo set is created before navigating, so the camera screen
                            // starts with it.
                            gradingViewModel.createNewPhotoSetAndNullSentPhotosCount()
                            navigateToCameraFragment(view)
                        },
                        {},
                        {}
                    )
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.history_item -> {
                    navigateToDeviceListFragment(view)
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.party_grading -> {
                    // This branch does not close the drawer, so the changed icon and title stay
                    // visible.
                    if (!gradingViewModel.isPartyGradingModeEnabled) {
                        Utils.setDisabledItemIconAndTitle(menuItem, requireActivity())
                        gradingViewModel.isPartyGradingModeEnabled = true
                    } else {
                        Utils.setEnabledIconAndTitle(menuItem, requireActivity())
                        gradingViewModel.isPartyGradingModeEnabled = false
                    }
                }
                R.id.log_out_item -> {
                    // The login screen opens only from the dialog's callback.
                    Utils.showLogOutAlertDialog(requireContext(), view) {
                        navigateToLoginFragment(view)
                    }
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
            }
            // Returning false tells NavigationView not to show the tapped item as selected.
            false
        }
    }


    private fun navigateToDeviceListFragment(view: View) {
        // navigate throws if the action is not valid from the current destination, for example
        // after a quick second tap; the catch logs the error instead of crashing.
        try {
            val action = NoLicensesFragmentDirections.actionNoLicensesFragmentToDeviceList()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateToCameraFragment(view: View) {
        try {
            val action = NoLicensesFragmentDirections.actionNoLicensesFragmentToCameraFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateToLoginFragment(view: View) {
        try {
            val action = NoLicensesFragmentDirections.actionNoLicensesFragmentToLoginFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
