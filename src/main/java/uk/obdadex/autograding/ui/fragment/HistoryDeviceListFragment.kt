/*
 * Shows the history list of graded photo sets and lets the user filter it, select items, share the
 * selection as an Excel file, and move to the other screens. Data comes from activity-scoped view
 * models: HistoryViewModel's reloadedPhotoSets feeds the adapter, and its dataArranger LiveData
 * carries the active filters, with each new value showing the loading state and clearing the
 * selection. onViewCreated wires everything in one fixed sequence; the LiveData observers only
 * deliver once the view lifecycle has started, so the tracker and layout manager created later in
 * that sequence are ready by then. Selection uses keys that are treated as adapter positions, plus
 * a -1 key that keeps selection mode active with no row chosen.
 */
package uk.obdadex.autograding.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentHistoryDeviceListBinding
import uk.obdadex.autograding.filter.DataArranger
import uk.obdadex.autograding.filter.FilterGradeButtonHelper
import uk.obdadex.autograding.photoset.PhotoSetState
import uk.obdadex.autograding.ui.adapter.MyItemsDetailsLookup
import uk.obdadex.autograding.ui.adapter.PhotoSetAdapter
import uk.obdadex.autograding.ui.adapter.SelectedFilterAdapter
import uk.obdadex.autograding.utils.ShareExcelFileHelper
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel
import uk.obdadex.autograding.viewmodel.HistoryViewModel
import uk.obdadex.swagger.model.PhotosetMetaVM

class HistoryDeviceListFragment : Fragment(){
    companion object{
        private const val TAG = "DeviceListFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException from the !! below.
     */
    private var _binding: FragmentHistoryDeviceListBinding? = null
    internal val binding get() = _binding!!

    /**
     * Shared with the activity through ViewModelProvider(requireActivity()), so filters, loaded
     * photo sets and the saved scroll state outlive this fragment's view.
     */
    internal lateinit var historyViewModel: HistoryViewModel
    internal lateinit var gradingViewModel: GradingViewModel

    private lateinit var linearLayoutManager: RecyclerView.LayoutManager

    /**
     * Built in initSelectionTracker; the observer callbacks that call clearSelection run only
     * after onViewCreated has assigned it.
     */
    internal lateinit var tracker: SelectionTracker<Long>

    /**
     * Internal members like this one are reachable by the listener and callback classes that are
     * constructed with this fragment.
     */
    internal val photoSetAdapter = PhotoSetAdapter()
    private val selectedFilterAdapter = SelectedFilterAdapter()
    /**
     * Local copy of the last dataArranger value; filtersIsEmpty and hasAdditionalFilters read this
     * copy, not the LiveData.
     */
    internal var photoSetsDataArranger = DataArranger()

    private lateinit var apiViewModel: ApiViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // this fragment is at least started and is removed when it is destroyed.
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback(){
        val callback = DeviceListBackPressedCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHistoryDeviceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userMenuOnClickListener()
        userMenuNavigationOnItemSelectedListener()
        // Filter bar, list and progress start in the loading state; the reloadedPhotoSets observer
        // reverses this once data arrives.
        hideFilterLinearLayout()
        hideDeviceListRecyclerView()
        showProgressBar()
        openFilterFragmentButtonOnClickListener()
        initAndObserveHistoryViewModel()
        swipeRefreshListener()
        initGradingViewModel()
        initAndObserveApiViewModel()
        hidePartyGradingMenuItem()
        initSelectedFilterRecyclerView()
        initDeviceListRecyclerViewWithSelectionTracker()
        enableSelectionButtonOnClickListener()
        cancelSelectionButtonOnClickListener()
        selectAllButtonOnClickListener()
        shareExcelFabOnClickListener()
        changeFiltersButtonOnClickListener()
        gradeFirstDeviceButtonOnClickListener()
        clearFiltersButtonOnClickListener()
    }

    private fun hidePartyGradingMenuItem() {
        // Chosen by position, not by id: index 3 is the fourth item in the menu's order, so
        // reordering the menu resource changes which item gets hidden.
        val partyGradingMenuItem = binding.userMenuNavigationView.menu.getItem(3)
        partyGradingMenuItem.isVisible = false
    }

    private fun swipeRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener {
            // The scroll position is stored first so restoreRecyclerViewState can return to it
            // when the reloaded list is delivered; the property read after it has no used result,
            // so any effect comes from its getter.
            saveDeviceListRecyclerViewState()
            historyViewModel.reloadedPhotoSets
        }
    }

    private fun initAndObserveApiViewModel() {
        apiViewModel =
            ViewModelProvider(requireActivity()).get(ApiViewModel::class.java)

        val navigationHeader =
            binding.userMenuNavigationView.getHeaderView(0)

        val userName = navigationHeader.findViewById<TextView>(R.id.user_name_text)
        val companyName = navigationHeader.findViewById<TextView>(R.id.company_name_text)
        val licencesTextView = navigationHeader.findViewById<TextView>(R.id.licences_count_text)

        // Drawer header fields are refreshed on each settings emission; when showLicenses is false
        // the licence count is GONE and takes no space.
        apiViewModel.agSettings.observe(viewLifecycleOwner) { agSettings ->
            userName.text = agSettings.userName
            companyName.text = agSettings.clientName
            if (agSettings.showLicenses) {
                licencesTextView.visibility = View.VISIBLE
            } else {
                licencesTextView.visibility = View.GONE
            }
        }
        apiViewModel.licensesQuantity.observe(viewLifecycleOwner) {
            // Produces the label text followed by the count, e.g. a quantity of 5 gives "<label>:
            // 5".
            licencesTextView.text = "${getString(R.string.licences_count_text)}: $it"
        }
    }

    private fun initFilterButtons() {
        // Runs again on every grade settings and photo set emission. The checked listeners are
        // attached after the first two calls, so those calls run without
        // FilterButtonsCheckedListener in place.
        FilterGradeButtonHelper.initFilterButtons(historyViewModel, requireContext(), requireView())
        FilterGradeButtonHelper.saveGradeButtonSelectionsToViewModel(
            historyViewModel, requireView())
        FilterGradeButtonHelper.filterButtonsSetCheckedListeners(requireView(),
            FilterButtonsCheckedListener(FilterGradeButtonHelper, this))
    }

    private fun enableSelectionButtonOnClickListener() {
        binding.enableSelectionImageButton.setOnClickListener {
            enableSelection()
        }
    }

    private fun enableSelection(){
        // Selecting the -1 key makes the selection non-empty, which switches on selection mode
        // without marking any row; getSelectedPhotoSets skips this key.
        tracker.select(RecyclerView.NO_POSITION.toLong())
    }

    private fun clearFiltersButtonOnClickListener() {
        binding.clearFiltersImageButton.setOnClickListener {
            clearFilters()
        }
    }

    private fun clearFilters() {
        // Both lists are replaced with new empty lists, not cleared in place, then the same
        // arranger is pushed back so the dataArranger observer runs again and reloads.
        photoSetsDataArranger.additionalFilters = arrayListOf()
        photoSetsDataArranger.basicFilters = arrayListOf()

        // setValue notifies observers even though the object is the one already held, and it has
        // to be called on the main thread.
        historyViewModel.dataArranger.value = photoSetsDataArranger
        hideClearFilterButton()
        // The filter buttons are reset directly here, in addition to the reload that the
        // dataArranger observer triggers.
        FilterGradeButtonHelper.clearFilterButtonsSelection(requireContext(), requireView())
    }

    private fun changeFiltersButtonOnClickListener() {
        binding.changeFiltersButton.setOnClickListener {
            navigateToDeviceFilterFragment()
        }
    }

    private fun gradeFirstDeviceButtonOnClickListener() {
        binding.gradeFirstDeviceButton.setOnClickListener {
            navigateToCameraFragment()
        }
    }

    private fun userMenuOnClickListener() {
        binding.userMenuButton.setOnClickListener {
            // Marks the history entry as current each time the drawer opens, since item clicks
            // below never change the checked item.
            binding.userMenuNavigationView.setCheckedItem(R.id.history_item)
            binding.drawer.openDrawer(GravityCompat.START)
        }
    }

    private fun userMenuNavigationOnItemSelectedListener() {
        binding.userMenuNavigationView.setNavigationItemSelectedListener { menuItem ->
            when(menuItem.itemId){
                R.id.grading_mode_item -> {
                    // The three lambdas lead to the camera screen, to the login screen, or to
                    // nothing; the grading and new photo set entries behave identically.
                    apiViewModel.updateLicencesCount(
                        { navigateToCameraFragment() },
                        { navigateToLoginFragment() },
                        { }
                    )
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.log_out_item -> {
                    Utils.showLogOutAlertDialog(requireContext(), requireView()
                    ) { navigateToLoginFragment() }
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.new_photoset_item -> {
                    apiViewModel.updateLicencesCount(
                        { navigateToCameraFragment() },
                        { navigateToLoginFragment() },
                        { }
                    )
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.party_grading -> {
                    // Toggles party grading mode and swaps the item's icon and title; unlike the
                    // other entries this one leaves the drawer open.
                    if (!gradingViewModel.isPartyGradingModeEnabled){
                        Utils.setDisabledItemIconAndTitle(menuItem, requireActivity())
                        gradingViewModel.isPartyGradingModeEnabled = true
                    } else {
                        Utils.setEnabledIconAndTitle(menuItem, requireActivity())
                        gradingViewModel.isPartyGradingModeEnabled = false
                    }
                }
            }
            // Returning false means no clicked item is shown as the selected one in the navigation
            // view.
            false
        }
    }

    internal fun navigateDependOnViewModelState(photoSetState: PhotoSetState?) {
        // CREATING_PHOTOSET goes to the camera; the eight states from checking through the three
        // error states go to the send screen; null and any other state leave the user here.
        when(photoSetState){
        PhotoSetState.CREATING_PHOTOSET -> {
            navigateToCameraFragment()
        }
        PhotoSetState.CHECKING_PHOTOS,
        PhotoSetState.SENDING_PHOTOS,
        PhotoSetState.SENT,
        PhotoSetState.GETTING_GRADE,
        PhotoSetState.GRADED,
        PhotoSetState.ERROR_SENDING_PHOTOS,
        PhotoSetState.ERROR_SENDING_PHOTOSET,
        PhotoSetState.ERROR_GRADING -> {
            navigateToSendFragment()
        }
        else -> {}
    }
    }

    private fun navigateToSendFragment() {
        // Navigation errors are printed, not thrown: for example requireView fails once the view
        // is gone, and navigate fails if this fragment is no longer the current destination.
        try {
            val action = HistoryDeviceListFragmentDirections.
            actionDeviceListToSendFragment()
            findNavController(requireView()).navigate(action)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    internal fun navigateToNoLicensesFragment(view: View?) {
        try {
            val action = HistoryDeviceListFragmentDirections.
            actionDeviceListToNoLicensesFragment()
            // A null view makes the !! throw a NullPointerException, which the catch below prints,
            // so no navigation happens.
            findNavController(view!!).navigate(action)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    internal fun navigateToCameraFragment() {
        try {
            val action = HistoryDeviceListFragmentDirections.
            actionDeviceListToCameraFragment()
            findNavController(requireView()).navigate(action)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    internal fun navigateToLoginFragment() {
        try {
            val action = HistoryDeviceListFragmentDirections.
            actionDeviceListToLoginFragment()
            findNavController(requireView()).navigate(action)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun cancelSelectionButtonOnClickListener() {
        binding.cancelSelectionImageButton.setOnClickListener {
            // Also removes the -1 key, so selection mode ends.
            tracker.clearSelection()
        }
    }

    private fun selectAllButtonOnClickListener() {
        binding.selectAllImageButton.setOnClickListener {
            selectOrDeselectAllItems()
        }
    }

    private fun selectOrDeselectAllItems(){
        // Acts as a toggle. With 3 rows all selected it deselects keys 0, 1 and 2; otherwise it
        // adds the -1 key and selects all 3.
        if (allItemsSelected()){
            deselectAllItems()
        } else {
            tracker.select(RecyclerView.NO_POSITION.toLong())
            selectAllItems()
        }
    }

    private fun selectAllItems(){
        val itemCount = photoSetAdapter.itemCount
        if (itemCount > 0) {
            for (i in 0 until itemCount){
                // Keys are used as adapter positions, the same mapping getSelectedPhotoSets uses
                // to index photoSets.
                tracker.select(i.toLong())
            }
        }
    }

    private fun deselectAllItems(){
        val itemCount = photoSetAdapter.itemCount
        if (itemCount > 0) {
            for (i in 0 until itemCount){
                // The -1 key is left selected, so after deselecting every row the tracker still
                // has a selection and selection mode stays on.
                tracker.deselect(i.toLong())
            }
        }
    }

    private fun allItemsSelected(): Boolean {
        // Starts true, so an empty list counts as fully selected and the toggle then takes the
        // deselect branch, which does nothing for zero items.
        var allItemsSelected = true

        val itemCount = photoSetAdapter.itemCount
        if (itemCount > 0) {
            for (i in 0 until itemCount){
                // Keeps checking after the first miss; the result is true only if every position 0
                // until itemCount is selected.
                allItemsSelected = allItemsSelected && tracker.isSelected(i.toLong())
            }
        }
        return allItemsSelected
    }

    private fun shareExcelFabOnClickListener() {
        binding.shareExcelFab.setOnClickListener {
            // The progress bar is looked up by id and passed to the share helper with the selected
            // photo sets.
            val progressBar = requireView().findViewById<ProgressBar>(R.id.device_list_progress_bar)
            progressBar.visibility = View.VISIBLE
            val selectedPhotoSets = getSelectedPhotoSets()
            ShareExcelFileHelper.sharePhotoSetsExcelFile(selectedPhotoSets, requireContext(), progressBar)
        }
    }

    private fun getSelectedPhotoSets(): ArrayList<PhotosetMetaVM> {
        val selectedPhotoSets = arrayListOf<PhotosetMetaVM>()
        val selection = tracker.selection
        val photoSets =  photoSetAdapter.photoSets
        // Items come out in the selection's iteration order, not list order; a key at or beyond
        // photoSets.size would throw on the lookups below.
        for (item in selection){
            // Skips the sentinel key added by enableSelection and selectOrDeselectAllItems.
            if (item == RecyclerView.NO_POSITION.toLong()) continue
            Log.d(TAG, "here is our photosetId" + photoSets[item.toInt()].photoset.photosetId)
            selectedPhotoSets.add(photoSets[item.toInt()])
        }
        return selectedPhotoSets
    }

    private fun initSelectedFilterRecyclerView() {
        val selectedFiltersRecyclerView = binding.selectedFiltersRecyclerView
        val layoutManager =
            LinearLayoutManager(requireContext())
        // The selected filter chips scroll sideways in one row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        selectedFiltersRecyclerView.layoutManager = layoutManager

        // Removing a chip is handled by SelectedFilterRemoveListener, which receives this
        // fragment.
        selectedFilterAdapter.setListener(SelectedFilterRemoveListener(this))
        selectedFiltersRecyclerView.adapter = selectedFilterAdapter
    }

    private fun openFilterFragmentButtonOnClickListener() {
        binding.openFilterFragmentImageButton.setOnClickListener {
            navigateToDeviceFilterFragment() }
    }

    private fun navigateToDeviceFilterFragment() {
        try {
            val action =
                HistoryDeviceListFragmentDirections.actionDeviceListToDeviceFilterFragment()
            findNavController(requireView()).navigate(action)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun initAndObserveHistoryViewModel() {
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        observePhotoSets()
        observePhotoSetsDataArranger()
    }

    private fun observePhotoSetsDataArranger() {
        // This also fires once with the current value whenever the view is recreated. Each return
        // to this screen therefore shows the progress state and reads reloadedPhotoSets again.
        historyViewModel.dataArranger.observe(viewLifecycleOwner) { photoSetsDataArranger ->
            showProgressBar()
            hideDeviceListRecyclerView()
            historyViewModel.reloadedPhotoSets

            // The new arranger replaces the local copy before the filter checks below read it.
            this.photoSetsDataArranger = photoSetsDataArranger
            selectedFilterAdapter.updateFilters(photoSetsDataArranger.additionalFilters)
            // Positions change when the filter changes, so position-based keys from the old list
            // would point at the wrong rows.
            tracker.clearSelection()
            // The clear button shows only for additional filters; basic filters alone leave it
            // hidden.
            if (hasAdditionalFilters()) {
                showClearFiltersButton()
            } else {
                hideClearFilterButton()
            }
        }
    }

    private fun hasAdditionalFilters(): Boolean {
        return photoSetsDataArranger.additionalFilters.isNotEmpty()
    }

    private fun hideClearFilterButton() {
        binding.clearFiltersImageButton.visibility = View.GONE
    }

    private fun showClearFiltersButton() {
        binding.clearFiltersImageButton.visibility = View.VISIBLE
    }

    private fun observePhotoSets() {
        historyViewModel.reloadedGradeSettings.observe(viewLifecycleOwner) { gradeSettings ->
            initFilterButtons()
            // New grade settings go to the adapter after the filter buttons are rebuilt for them.
            photoSetAdapter.updateGradeSettings(gradeSettings)
        }

        historyViewModel.reloadedPhotoSets.observe(viewLifecycleOwner) { photoSets ->
            initFilterButtons()
            // The adapter gets the list before the scroll state is restored, so the layout manager
            // has items to scroll to.
            photoSetAdapter.updatePhotoSets(photoSets)
            hideProgressBar()
            showFilterLinearLayout()
            restoreRecyclerViewState()
            // Stops the pull-to-refresh spinner even when the load came from a filter change
            // instead of a swipe.
            binding.swipeRefresh.isRefreshing = false

            showRecyclerView()
            // With an empty result the list is still made visible, and the placeholder chosen
            // depends on whether any filters are active.
            if (photoSets.isEmpty()) {
                showNoItemsElements()
            } else {
                hideNoItemsElements()
            }
        }
    }
    private fun showNoItemsElements() {
        // No filters means nothing has been graded yet, so the grade-first-device prompt is shown;
        // with filters active, an empty list means no match, so the change-filters prompt is
        // shown.
        if (filtersIsEmpty()){
            hideChangeFiltersButton()
            hideNothingFoundTextView()
            hideNothingFoundImageView()
            hideNothingDescriptionFoundTextView()

            showNoGradedDevicesImageView()
            showGradeFirstDeviceButton()
            showNoGradedDevicesTextView()
            showNoGradedDevicesDescriptionTextView()
        } else {
            hideGradeFirstDeviceButton()
            hideNoGradedDevicesTextView()
            hideNoGradedDevicesImageView()
            hideNoGradedDevicesDescriptionTextView()

            showNothingFoundImageView()
            showChangeFiltersButton()
            showNothingFoundTextView()
            showNothingFoundDescriptionTextView()
        }
    }

    private fun showNothingFoundImageView() {
        binding.nothingFoundImageView.visibility = View.VISIBLE
    }

    private fun hideNothingFoundImageView() {
        binding.nothingFoundImageView.visibility = View.INVISIBLE
    }

    private fun showNoGradedDevicesImageView() {
        binding.noGradedDevicesImageView.visibility = View.VISIBLE
    }

    private fun hideNoGradedDevicesImageView() {
        binding.noGradedDevicesImageView.visibility = View.INVISIBLE
    }

    /**
     * True only when both the additional and the basic filter lists are empty.
     */
    private fun filtersIsEmpty() =
        photoSetsDataArranger.additionalFilters.isEmpty() &&
                photoSetsDataArranger.basicFilters.isEmpty()

    private fun hideNoItemsElements() {
        hideChangeFiltersButton()
        hideNothingFoundTextView()
        hideNothingDescriptionFoundTextView()
        hideNothingFoundImageView()

        hideGradeFirstDeviceButton()
        hideNoGradedDevicesTextView()
        hideNoGradedDevicesImageView()
        hideNoGradedDevicesDescriptionTextView()
    }

    private fun initGradingViewModel() {
        gradingViewModel =
            ViewModelProvider(requireActivity()).get(GradingViewModel::class.java)
    }

    private fun restoreRecyclerViewState() {
        val recyclerViewState = historyViewModel.photosetsRecyclerViewState
        // Uses the state stored by saveDeviceListRecyclerViewState before a refresh, a filter
        // reload or opening a device card.
        linearLayoutManager.onRestoreInstanceState(recyclerViewState)
    }

    private fun initDeviceListRecyclerViewWithSelectionTracker() {
        val recyclerView = binding.deviceListRecyclerView
        linearLayoutManager = LinearLayoutManager(requireContext())
        // The adapter must be attached before initSelectionTracker, which builds its key provider
        // and details lookup on this RecyclerView.
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = photoSetAdapter
        recyclerView.addOnScrollListener(DeviceListScrollListener(this))
        photoSetAdapter.setItemClickListener(PhotoSetItemClickListener(this))
        photoSetAdapter.setDateHeaderListener(PhotoSetDateHeaderListener(this))

        initSelectionTracker(recyclerView)
    }

    internal fun selectPhotoSetWithCurrentDate(selectedDate: Double){
        // Everything is compared by start of day, so any photo set created on the same calendar
        // day as selectedDate counts as a match whatever its time.
        val startTime = Utils.getStartOfDay(Utils.convertDoubleToDate(selectedDate))

        val photoSets = photoSetAdapter.photoSets
        for (i in photoSets.indices){
            val dateCreate = photoSets[i].date.dateCreate
            // Photo sets with no creation date are skipped; matches are added to the current
            // selection, and nothing already selected is deselected.
            if (dateCreate != null && Utils.getStartOfDay(dateCreate) == startTime){
                tracker.select(i.toLong())
            }
        }
    }

    private fun initSelectionTracker(recyclerView: RecyclerView) {
        tracker = SelectionTracker.Builder(
            "device_list_selection",
            recyclerView,
            StableIdKeyProvider(recyclerView),
            MyItemsDetailsLookup(recyclerView),
            StorageStrategy.createLongStorage()
        )
            .withOnItemActivatedListener { item, _ ->
                Log.d(TAG, "SelectionKey: ${item.selectionKey}")
                // Returning false reports the activation as not handled, so the tracker applies no
                // handling of its own for it.
                return@withOnItemActivatedListener false
            }
            .build()
        // The observer and the adapter both receive the finished tracker; the adapter needs it to
        // draw each row's selected state.
        tracker.addObserver(SelectionObserver(this))
        photoSetAdapter.setTracker(tracker)
    }

    internal fun navigateToDeviceCardFragment() {
        // Saved before leaving so the list returns to the same scroll position on the way back.
        saveDeviceListRecyclerViewState()
        try {
            val action =
                HistoryDeviceListFragmentDirections.actionDeviceListToDeviceCardFragment()
            findNavController(requireView()).navigate(action)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    internal fun saveDeviceListRecyclerViewState(){
        val recyclerView = binding.deviceListRecyclerView
        // Reads the manager back from the RecyclerView, and the !! throws if none is set. It also
        // throws if onSaveInstanceState returns null.
        linearLayoutManager = recyclerView.layoutManager!!
        val recyclerViewState = linearLayoutManager.onSaveInstanceState()!!
        historyViewModel.photosetsRecyclerViewState = recyclerViewState
    }


    internal fun hideDeviceListRecyclerView() {
        binding.deviceListRecyclerView.visibility = View.INVISIBLE
    }

    private fun showNothingFoundTextView() {
        binding.nothingFoundTextView.visibility = View.VISIBLE
    }

    private fun showNothingFoundDescriptionTextView() {
        binding.nothingFoundDescriptionTextView.visibility = View.VISIBLE
    }

    private fun hideNothingFoundTextView() {
        binding.nothingFoundTextView.visibility = View.INVISIBLE
    }

    private fun hideNothingDescriptionFoundTextView() {
        binding.nothingFoundDescriptionTextView.visibility = View.INVISIBLE
    }

    private fun showChangeFiltersButton() {
        binding.changeFiltersButton.visibility = View.VISIBLE
    }

    private fun hideChangeFiltersButton() {
        binding.changeFiltersButton.visibility = View.INVISIBLE
    }

    private fun showNoGradedDevicesTextView() {
        binding.noGradedDevicesTextView.visibility = View.VISIBLE
    }

    private fun showNoGradedDevicesDescriptionTextView() {
        binding.noGradedDevicesDescriptionTextView.visibility = View.VISIBLE
    }

    private fun hideNoGradedDevicesTextView() {
        binding.noGradedDevicesTextView.visibility = View.INVISIBLE
    }

    private fun hideNoGradedDevicesDescriptionTextView() {
        binding.noGradedDevicesDescriptionTextView.visibility = View.INVISIBLE
    }
    private fun showGradeFirstDeviceButton() {
        binding.gradeFirstDeviceButton.visibility = View.VISIBLE
    }

    private fun hideGradeFirstDeviceButton() {
        binding.gradeFirstDeviceButton.visibility = View.INVISIBLE
    }

    internal fun showShareExcelFab() {
        // Called from the selection callbacks, so the share button appears only while selection
        // mode is active.
        binding.shareExcelFab.show()
    }

    internal fun hideShareExcelFab() {
        binding.shareExcelFab.hide()
    }

    internal fun showProgressBar() {
        // The swipe spinner and the central progress bar always change together here and in
        // hideProgressBar.
        binding.swipeRefresh.isRefreshing = true
        binding.deviceListProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.swipeRefresh.isRefreshing = false
        binding.deviceListProgressBar.visibility = View.INVISIBLE
    }

    private fun showRecyclerView() {
        binding.deviceListRecyclerView.visibility = View.VISIBLE
    }

    private fun showFilterLinearLayout() {
        // Found by id on the root view instead of through binding; requireView throws if the view
        // is gone.
        requireView().findViewById<LinearLayout>(R.id.filter_linear_layout).visibility = View.VISIBLE
    }

    private fun hideFilterLinearLayout() {
        requireView().findViewById<LinearLayout>(R.id.filter_linear_layout).visibility = View.INVISIBLE
    }

    internal fun showToolbarCard() {
        binding.toolbarCard.visibility = View.VISIBLE
    }

    internal fun hideToolbarCard() {
        // INVISIBLE keeps the toolbar's space in the layout while the selection toolbar takes its
        // place.
        binding.toolbarCard.visibility = View.INVISIBLE
    }

    internal fun showSelectionToolbarCard() {
        binding.selectionToolbarCard.visibility = View.VISIBLE
    }

    internal fun hideSelectionToolbarCard() {
        binding.selectionToolbarCard.visibility = View.INVISIBLE
    }
}
