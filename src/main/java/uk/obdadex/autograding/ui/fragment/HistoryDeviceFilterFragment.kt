/*
 * Lets the user edit the history list's filters (device name, barcode, a from/to creation-date
 * range and grade buttons) and hands the result back through the activity-scoped HistoryViewModel.
 * When the view model's DataArranger arrives, its additional filters are written back into the
 * input fields and the two date fields. Apply rebuilds the arranger's filter lists from the
 * current inputs, navigates to the device list and publishes the arranger to the view model. Date
 * fields are filled only through Material date pickers, and each picker is limited by the other
 * field's date. The barcode field can also be filled by a ZXing scan.
 */
package uk.obdadex.autograding.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentHistoryDeviceFilterBinding
import uk.obdadex.autograding.filter.ApiFilter
import uk.obdadex.autograding.filter.DataArranger
import uk.obdadex.autograding.filter.FilterGradeButtonHelper
import uk.obdadex.autograding.ui.ScanBarcodeActivity
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.HistoryViewModel

class HistoryDeviceFilterFragment : Fragment() {

    /**
     * Backing field for the view binding; it is null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentHistoryDeviceFilterBinding? = null
    /**
     * Activity-scoped, so other fragments of the same activity see the same filters; it is
     * assigned in onViewCreated, and any use before that throws because it is lateinit.
     */
    private lateinit var historyViewModel: HistoryViewModel
    /**
     * Lower bound of the date range, or null when no from-date is chosen; it is set from the
     * picker (start of day) or parsed from an existing filter, and reset by the clear paths.
     */
    private var filterDateFrom: Date? = null
    /**
     * Upper bound of the date range, or null when unset; the picker stores the end of the chosen
     * day.
     */
    private var filterDateTo: Date? = null
    /**
     * Starts as an empty arranger and is replaced by whatever instance the view model emits, so
     * the clear and apply steps change the filter lists of that received object.
     */
    var photoSetsDataArranger: DataArranger = DataArranger()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Registers the back handler once per fragment instance, not per view, since onCreate runs
     * before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addOnBackPressedCallback()
    }

    /**
     * The callback is tied to this fragment's lifecycle, so it only intercepts back while the
     * fragment is at least started. It calls requireView(), which throws if no view exists at that
     * moment.
     */
    private fun addOnBackPressedCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToDeviceList(requireView())
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryDeviceFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The view model must be set up first, because initFilterButtons receives historyViewModel and
     * that lateinit would otherwise be unassigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAndObserveViewModel()
        initBarcodeTextEdit()
        initFromDateTextEdit()
        initDateToTextEdit()

        FilterGradeButtonHelper.initFilterButtons(
            historyViewModel,
            requireContext(),
            requireView()
        )

        // Every grade button change rewrites the arranger's grade filters immediately, but nothing
        // is published to the view model until apply is pressed.
        FilterGradeButtonHelper.filterButtonsSetCheckedListeners(
            requireView()
        ) { _, _ ->
            FilterGradeButtonHelper.setGradeFilters(
                photoSetsDataArranger,
                requireContext(),
                requireView()
            )
        }

        backButtonOnClickListener()
        resetFilterButtonOnClickListener()
        applyFilterButtonOnClickListener()
    }

    /**
     * Restores the inputs from the arranger's additional filters; unknown field names are ignored,
     * and a "date.dateCreate" filter goes to the from or to field depending on its condition.
     */
    private fun setFilterElementsText() {
        for (filter in photoSetsDataArranger.additionalFilters) {
            val filterName = filter.fieldName
            val fieldValue: String = filter.searchText

            when (filterName) {
                "DeviceName" -> setDeviceNameText(fieldValue)
                "date.dateCreate" -> {
                    if (filter.condition == "GreaterOrEquals") {
                        setDateTextAndChangeTextEditDrawable(
                            fieldValue,
                            R.id.from_date_input_edit_text,
                            R.id.from_date_text_input_layout
                        )
                        setFilterDateFrom(fieldValue)
                    }

                    if (filter.condition == "LessOrEquals") {
                        setDateTextAndChangeTextEditDrawable(
                            fieldValue,
                            R.id.to_date_input_edit_text,
                            R.id.to_date_text_input_layout
                        )
                        setFilterDateTo(fieldValue)
                    }
                }
                "barcode" -> setBarcodeText(fieldValue)
            }
        }
    }

    /**
     * Keeps the parsed date so the to-date picker can be constrained and apply can re-add the
     * filter; the log shows the parsed value.
     */
    private fun setFilterDateFrom(fieldValue: String) {
        filterDateFrom = Utils.fromStringToDate(fieldValue)
        Log.d(TAG, "New date is $filterDateFrom")
    }

    private fun setFilterDateTo(fieldValue: String) {
        filterDateTo = Utils.fromStringToDate(fieldValue)
    }

    /**
     * Shows the filter string reformatted for display and switches the end icon to the cross,
     * which from then on clears the field instead of opening the picker.
     */
    private fun setDateTextAndChangeTextEditDrawable(
        fieldValue: String,
        textInputEditText: Int,
        textInputEditTextLayout: Int
    ) {
        requireView().findViewById<TextInputEditText>(textInputEditText)
            .setText(Utils.fromFilterStringToDateString(fieldValue))
        setTextInputLayoutDrawable(
            textInputEditTextLayout,
            R.drawable.ic_cross_sign
        )
    }

    /**
     * Hint animation is turned off during setText so the floating hint jumps into place instead of
     * animating on restore, then it is turned back on for user edits.
     */
    private fun setDeviceNameText(fieldValue: String) {
        binding.deviceNameTextInputLayout.setHintAnimationEnabled(false)
        binding.deviceNameInputEditText.setText(fieldValue)
        binding.deviceNameTextInputLayout.setHintAnimationEnabled(true)
    }

    /**
     * Same no-animation restore as the device name, plus the cross icon, because the text watcher
     * is not relied on here to update the icon.
     */
    private fun setBarcodeText(fieldValue: String) {
        binding.barcodeTextInputLayout.setHintAnimationEnabled(false)
        binding.barcodeInputEditText.setText(fieldValue)
        binding.barcodeTextInputLayout.setHintAnimationEnabled(true)
        setTextInputLayoutDrawable(
            R.id.barcode_text_input_layout,
            R.drawable.ic_cross_sign
        )
    }

    private fun initBarcodeTextEdit() {
        barcodeTextLayoutEndIconOnClickListener()
        barcodeTextEditAddTextChangedListener()
    }

    /**
     * The end icon has two roles chosen by the current text: with an empty field it starts the
     * scanner; otherwise it clears the text and switches back to the camera icon.
     */
    private fun barcodeTextLayoutEndIconOnClickListener() {
        binding.barcodeTextInputLayout.setEndIconOnClickListener {
            if (binding.barcodeInputEditText.text.toString() == "") {
                showScanBarcodeActivity()
            } else {
                binding.barcodeInputEditText.setText("")
                // This reset has to happen here, because the text watcher only reacts to non-empty
                // text and never restores the camera icon.
                binding.barcodeTextInputLayout.endIconDrawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_camera
                    )
            }
        }
    }

    /**
     * Any non-empty edit, typed or scanned, turns the end icon into the cross so the next tap
     * clears the field.
     */
    private fun barcodeTextEditAddTextChangedListener() {
        binding.barcodeInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    binding.barcodeTextInputLayout.endIconDrawable =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_cross_sign
                        )
                }
            }
        })
    }

    /**
     * Focus is cleared before navigating, so no field keeps focus, and it happens without
     * applying: pending input changes are not published.
     */
    private fun backButtonOnClickListener() {
        binding.backImageButton.setOnClickListener { view: View ->
            clearFilterElementsFocus()
            navigateToDeviceList(view)
        }
    }

    /**
     * Appends to the arranger's current list and then assigns that same list back to the property.
     */
    private fun addFromDateFilter(filterDateFilter: Date) {
        val apiFilters = photoSetsDataArranger.additionalFilters

        apiFilters.add(getFromDateFilter(filterDateFilter))
        photoSetsDataArranger.additionalFilters = apiFilters
    }

    /**
     * Builds a "date.dateCreate" / "GreaterOrEquals" filter, the form that setFilterElementsText
     * recognises as a from-date when the filters come back.
     */
    private fun getFromDateFilter(filterDateFrom: Date): ApiFilter {
        val fromDateString = Utils.formatFilterDate(filterDateFrom)

        return ApiFilter(
            "date.dateCreate",
            "GreaterOrEquals",
            fromDateString
        )
    }

    private fun addToDateFilter(filterDateTo: Date) {
        val apiFilters = photoSetsDataArranger.additionalFilters

        apiFilters.add(getDateToFilter(filterDateTo))
        photoSetsDataArranger.additionalFilters = apiFilters
    }

    /**
     * The "LessOrEquals" counterpart used for the to-date; the local variable name is reused from
     * the from-date builder.
     */
    private fun getDateToFilter(filterDateTo: Date): ApiFilter {
        val fromDateString = Utils.formatFilterDate(filterDateTo)

        return ApiFilter(
            "date.dateCreate",
            "LessOrEquals",
            fromDateString
        )
    }

    /**
     * Observing with viewLifecycleOwner ties the observer to the view, so it stops in
     * onDestroyView and is added again on the next view. Each emission replaces the local arranger
     * and refills the inputs.
     */
    private fun initAndObserveViewModel() {
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        historyViewModel.dataArranger.observe(viewLifecycleOwner) { dataArranger ->
            photoSetsDataArranger = dataArranger
            setFilterElementsText()
        }
    }

    /**
     * Empties both the stored filters and the inputs, but does not push to the view model; only
     * apply does that.
     */
    private fun resetFilterButtonOnClickListener() {
        binding.resetFilterButton.setOnClickListener {
            clearFilters()
            clearFilterElements()
        }
    }

    /**
     * Replaces both lists with new empty ones on the current arranger object rather than creating
     * a new arranger.
     */
    private fun clearFilters() {
        photoSetsDataArranger.basicFilters = ArrayList()
        photoSetsDataArranger.additionalFilters = ArrayList()
    }

    /**
     * Clears the grade buttons, both date fields (icons and stored dates included) and both text
     * fields, then hides the keyboard.
     */
    private fun clearFilterElements() {
        FilterGradeButtonHelper.clearFilterButtonsState(
            requireContext(),
            requireView()
        )
        clearToDateInputTextEdit()
        clearDateFromInputTextLayout()
        clearInputEditText(R.id.device_name_input_edit_text)
        clearInputEditText(R.id.barcode_input_edit_text)
        hideKeyboard()
    }

    /**
     * Used for all four fields, not only dates. It leaves hint animation disabled and removes
     * focus; nothing in this method turns the animation back on.
     */
    private fun clearDateFromFocus(
        textInputEditTextLayout: Int,
        textInputEditText: Int
    ) {
        requireView().findViewById<TextInputLayout>(textInputEditTextLayout)
            .setHintAnimationEnabled(false)
        requireView().findViewById<TextInputEditText>(textInputEditText).clearFocus()
    }

    /**
     * Empty text triggers the barcode watcher, but its empty branch does nothing, so the barcode
     * icon is left as it was.
     */
    private fun clearInputEditText(inputEditText: Int) {
        val editText = requireView().findViewById<TextInputEditText>(inputEditText)
        editText.setText("")
        editText.clearFocus()
    }

    /**
     * Restores the calendar icon and forgets the from-date, so the to-picker is no longer limited
     * by it.
     */
    private fun clearDateFromInputTextLayout() {
        clearInputEditText(R.id.from_date_input_edit_text)
        setTextInputLayoutDrawable(
            R.id.from_date_text_input_layout,
            R.drawable.ic_calendar
        )
        filterDateFrom = null
    }

    private fun clearToDateInputTextEdit() {
        clearInputEditText(R.id.to_date_input_edit_text)
        setTextInputLayoutDrawable(
            R.id.to_date_text_input_layout,
            R.drawable.ic_calendar
        )
        filterDateTo = null
    }

    /**
     * Looks the layout up by id through requireView(), so it only works while the view exists.
     */
    private fun setTextInputLayoutDrawable(
        textInputEditTextLayout: Int,
        drawable: Int
    ) {
        requireView().findViewById<TextInputLayout>(textInputEditTextLayout).endIconDrawable =
            ContextCompat.getDrawable(
                requireContext(),
                drawable
            )
    }

    /**
     * Flag 0 means no special hide options; the root view's window token selects the window whose
     * keyboard is hidden.
     */
    private fun hideKeyboard() {
        val inputMethodManager = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    /**
     * Starts ZXing through the support-fragment integrator so the result comes back to this
     * fragment's onActivityResult. The integrator uses the app's own capture activity, no beep,
     * free orientation, and a saved barcode image.
     */
    private fun showScanBarcodeActivity() {
        IntentIntegrator.forSupportFragment(this)
            .setOrientationLocked(false)
            .setCaptureActivity(ScanBarcodeActivity::class.java)
            .setBeepEnabled(false)
            .setBarcodeImageEnabled(true)
            .setPrompt(getString(R.string.scan_text))
            .initiateScan()
    }

    /**
     * parseActivityResult returns null for requests that are not scans, and those go to super. A
     * cancelled scan gives a non-null result with null contents, and nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                val text = result.contents
                // Setting the text fires the watcher, which switches the end icon to the cross.
                binding.barcodeInputEditText.setText(text)
                moveBarcodeEditTextCursorToEnd()

                try {
                    // The image saved by setBarcodeImageEnabled(true) is only used by the scanner,
                    // so it is deleted here once the text is taken.
                    val capturedBarcodeImagePath =
                        data?.getStringExtra("SCAN_RESULT_IMAGE_PATH").toString()
                    val capturedPhotoFile = File(capturedBarcodeImagePath)
                    capturedPhotoFile.delete()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Focuses the field and puts the cursor after the scanned text; the null check is needed
     * because getText() is nullable.
     */
    private fun moveBarcodeEditTextCursorToEnd() {
        binding.barcodeInputEditText.requestFocus()
        val editable = binding.barcodeInputEditText.text
        if (editable != null) {
            binding.barcodeInputEditText.setSelection(editable.length)
        }
    }

    private fun applyFilterButtonOnClickListener() {
        requireView().findViewById<View>(R.id.apply_filter_button).setOnClickListener { applyFilter() }
    }

    /**
     * Filters are always rebuilt from scratch, so nothing restored earlier is duplicated: dates
     * first, then grades, then text. The arranger is published after navigation is started, and
     * any navigation failure is only logged.
     */
    private fun applyFilter() {
        clearFilters()
        addDateFilters()
        addGradeFilters()
        addTextFilters()
        navigateToDeviceList(requireView())
        historyViewModel.dataArranger.value = photoSetsDataArranger

        clearFilterElementsFocus()
    }

    private fun clearFilterElementsFocus() {
        clearDateFromFocus(
            R.id.from_date_text_input_layout,
            R.id.from_date_input_edit_text
        )
        clearDateFromFocus(
            R.id.to_date_text_input_layout,
            R.id.to_date_input_edit_text
        )
        clearDateFromFocus(
            R.id.device_name_text_input_layout,
            R.id.device_name_input_edit_text
        )
        clearDateFromFocus(
            R.id.barcode_text_input_layout,
            R.id.barcode_input_edit_text
        )
    }

    /**
     * requireNonNull throws if the field has no Editable, and an empty field returns an empty
     * string.
     */
    private fun getStringFromInputEditText(inputEditTextId: Int): String {
        val inputEditText = requireView().findViewById<TextInputEditText>(inputEditTextId)
        return Objects.requireNonNull(inputEditText.text).toString()
    }

    /**
     * Adds to the arranger's list in place, unlike the date helpers, which also assign the list
     * back.
     */
    private fun addTextFilters() {
        val filters = photoSetsDataArranger.additionalFilters
        addTextFilter(filters, R.id.device_name_input_edit_text, "DeviceName")
        addTextFilter(filters, R.id.barcode_input_edit_text, "barcode")
    }

    /**
     * Blank inputs produce no filter. A value is matched with "Equals", so "ABC" becomes
     * ("barcode", "Equals", "ABC").
     */
    private fun addTextFilter(
        filters: ArrayList<ApiFilter>,
        inputTextEditId: Int,
        filterName: String
    ) {
        val stringFromInputEditText = getStringFromInputEditText(inputTextEditId)
        if (stringFromInputEditText != "")
            filters.add(
                getTextFilter(
                    filterName,
                    "Equals",
                    stringFromInputEditText
                )
            )
    }

    /**
     * Reads the current grade button states into the arranger, then stores both the filters and
     * the button selections in the view model.
     */
    private fun addGradeFilters() {
        FilterGradeButtonHelper.setGradeFilters(
            photoSetsDataArranger,
            requireContext(),
            requireView()
        )
        FilterGradeButtonHelper.saveGradeFiltersToViewModel(
            historyViewModel,
            photoSetsDataArranger
        )
        FilterGradeButtonHelper.saveGradeButtonSelectionsToViewModel(
            historyViewModel,
            requireView()
        )
    }

    /**
     * Only bounds the user has set become filters; with neither date set, no date filter is added.
     */
    private fun addDateFilters() {
        if (filterDateFrom != null) addFromDateFilter(filterDateFrom!!)
        if (filterDateTo != null) addToDateFilter(filterDateTo!!)
    }

    /**
     * Any failure from finding the controller or navigating is caught and printed, so a back press
     * or tap that cannot navigate leaves the screen as it is instead of crashing.
     */
    private fun navigateToDeviceList(view: View) {
        try {
            val action =
                HistoryDeviceFilterFragmentDirections.actionDeviceFilterFragmentToDeviceList()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getTextFilter(
        fieldName: String,
        condition: String,
        fieldValue: String
    ): ApiFilter {
        return ApiFilter(fieldName, condition, fieldValue)
    }

    /**
     * TYPE_NULL plus a null key listener stop keyboard input, so the field only changes through
     * the picker or the clear icon.
     */
    private fun initFromDateTextEdit() {
        val fromDateEditLayout = binding.fromDateTextInputLayout
        val fromDateEditText = binding.fromDateInputEditText

        fromDateEditText.inputType = InputType.TYPE_NULL
        fromDateEditText.keyListener = null
        fromDateEditLayout.setHintAnimationEnabled(false)

        fromDateEditLayout.setOnClickListener { openDateFromPicker() }
        fromDateEditText.setOnClickListener { openDateFromPicker() }

        // Gaining focus opens the picker as well, because the first tap on an unfocused field may
        // only give it focus. Clearing focus on cancel lets the next tap open it again.
        fromDateEditText.setOnFocusChangeListener { _: View?, b: Boolean -> if (b) openDateFromPicker() }

        fromDateEditLayout.setEndIconOnClickListener {
            clearTextOrOpenDatePicker(
                fromDateEditText,
                fromDateEditLayout
            )
        }
    }

    /**
     * The end icon either opens the picker when the field is empty or clears the text, the
     * calendar icon and the stored from-date.
     */
    private fun clearTextOrOpenDatePicker(
        fromDateInputEditText: TextInputEditText,
        fromDateInputEditLayout: TextInputLayout
    ) {
        if (fromDateInputEditText.text.toString() == "") {
            openDateFromPicker()
        } else {
            fromDateInputEditLayout.clearFocus()
            fromDateInputEditText.setText("")
            fromDateInputEditLayout.endIconDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_calendar
            )
            filterDateFrom = null
        }
    }

    /**
     * Mirrors the from-date setup, with the end icon logic written inline and resetting
     * filterDateTo.
     */
    private fun initDateToTextEdit() {
        val toDateEditLayout = binding.toDateTextInputLayout
        val toDateEditText = binding.toDateInputEditText

        toDateEditText.inputType = InputType.TYPE_NULL
        toDateEditText.keyListener = null
        toDateEditLayout.setHintAnimationEnabled(false)

        toDateEditLayout.setOnClickListener { openDateToPicker() }
        toDateEditText.setOnClickListener { openDateToPicker() }

        toDateEditText.setOnFocusChangeListener { _: View?, b: Boolean -> if (b) openDateToPicker() }

        toDateEditLayout.setEndIconOnClickListener {
            if (toDateEditText.text.toString() == "") {
                openDateToPicker()
            } else {
                toDateEditLayout.clearFocus()
                toDateEditText.setText("")
                toDateEditLayout.endIconDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_calendar
                )
                filterDateTo = null
            }
        }
    }

    /**
     * The picker is limited by the current to-date, so the range cannot be chosen inverted. The
     * listeners are attached after show() and fire on the user's later button press.
     */
    private fun openDateFromPicker() {
        val fromDateEditText = binding.fromDateInputEditText
        val builder = MaterialDatePicker.Builder.datePicker()

        builder.setCalendarConstraints(getDateFromCalendarConstraints(filterDateTo))
        val datePicker = builder.build()
        datePicker.show(
            childFragmentManager,
            datePicker.toString()
        )
        datePicker.addOnPositiveButtonClickListener { selection ->
            Log.d(
                TAG,
                "Date String = ${datePicker.headerText}: $selection"
            )
            // The picker gives the day's midnight in UTC; the same day's local midnight is meant.
            val date = Date(selection - TimeZone.getDefault().getOffset(selection))
            // Stores the start of the chosen local day, while the text shows only the day as
            // dd.MM.yyyy; Locale.US keeps the digits ASCII.
            filterDateFrom = Utils.getStartOfDay(date)

            fromDateEditText.setText(SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date))
            setTextInputLayoutDrawable(
                R.id.from_date_text_input_layout,
                R.drawable.ic_cross_sign
            )
        }
        // Cancelling only drops focus; the previous date and text are kept.
        datePicker.addOnNegativeButtonClickListener { fromDateEditText.clearFocus() }
    }

    /**
     * Returns null when no to-date is set, leaving the picker unconstrained. Otherwise a single
     * backward validator, wrapped with allOf, limits choices to dates up to the stored to-date's
     * time.
     */
    private fun getDateFromCalendarConstraints(filterDateTo: Date?): CalendarConstraints? {
        val constraintsBuilder = CalendarConstraints.Builder()
        if (filterDateTo != null) {
            val dateValidatorPointBackward =
                DateValidatorPointBackward.before(filterDateTo.time)
            val dateValidatorsList = ArrayList<CalendarConstraints.DateValidator>()
            dateValidatorsList.add(dateValidatorPointBackward)

            constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidatorsList))
            return constraintsBuilder.build()
        }
        return null
    }

    /**
     * Limited by the from-date when one is set; without a from-date, getDateToCalendarConstraints
     * returns null and the to-date has no bounds.
     */
    private fun openDateToPicker() {
        val toDateEditText = binding.toDateInputEditText

        val builder = MaterialDatePicker.Builder.datePicker()

        builder.setCalendarConstraints(getDateToCalendarConstraints(filterDateFrom))
        val datePicker = builder.build()
        datePicker.show(
            childFragmentManager,
            datePicker.toString()
        )

        datePicker.addOnPositiveButtonClickListener { selection ->
            Log.d(
                TAG,
                "Date String = ${datePicker.headerText}: $selection"
            )

            // For example, in UTC+2 the offset is 7,200,000 ms, so a selection at 00:00 UTC gives
            // 22:00 UTC the previous day, which is 00:00 local. In UTC−5 the offset is −18,000,000
            // ms, so the result is 05:00 UTC.
            val date = Date(selection - TimeZone.getDefault().getOffset(selection))
            // Stores the end of that local day, so the "LessOrEquals" filter covers the whole
            // chosen day.
            filterDateTo = Utils.getEndOfDay(date)
            toDateEditText.setText(SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date))

            setTextInputLayoutDrawable(
                R.id.to_date_text_input_layout,
                R.drawable.ic_cross_sign
            )
        }
        datePicker.addOnNegativeButtonClickListener { toDateEditText.clearFocus() }
    }

    /**
     * Both validators must pass under allOf, so a date outside either bound is disabled; returns
     * null when no from-date is set.
     */
    private fun getDateToCalendarConstraints(filterDateFrom: Date?): CalendarConstraints? {
        val constraintsBuilder = CalendarConstraints.Builder()
        if (filterDateFrom != null) {
            // Allow dates from the "from" date up to now
            val dateValidatorPointForward =
                DateValidatorPointForward.from(filterDateFrom.time)
            val dateValidatorPointBackward =
                DateValidatorPointBackward.before(Calendar.getInstance().timeInMillis)

            val dateValidatorsList = ArrayList<CalendarConstraints.DateValidator>()
            dateValidatorsList.add(dateValidatorPointForward)
            dateValidatorsList.add(dateValidatorPointBackward)

            constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidatorsList))

            return constraintsBuilder.build()
        }

        return null
    }

    companion object {
        /**
         * Log tag for the picker and date-parsing debug output.
         */
        private const val TAG = "DeviceFilterFragment"
    }
}
