/*
 * Shows one graded photo set picked in the activity-scoped HistoryViewModel and lets the user
 * record a corrected grade for it. The view lists the set's photos in a horizontal strip, with its
 * model grade, optional index, class probabilities, device name, barcode and date. Data flows from
 * the selectedPhotoSet LiveData into the photoSet field, then through updateUI into the view
 * binding. Separately, ApiViewModel's agSettings decide which of those views are visible. The
 * binding exists only between onCreateView and onDestroyView, so every view access must fall
 * inside that window.
 */
package uk.obdadex.autograding.ui.fragment

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentHistoryDeviceBinding
import uk.obdadex.autograding.network.HistoryGradeResult
import uk.obdadex.autograding.ui.adapter.GridPhotoAdapter
import uk.obdadex.autograding.utils.GradesUtility
import uk.obdadex.autograding.utils.SendStatus
import uk.obdadex.autograding.utils.ShareExcelFileHelper
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel
import uk.obdadex.autograding.viewmodel.HistoryViewModel
import uk.obdadex.swagger.model.PhotosetMetaVM

class HistoryDeviceFragment : Fragment() {
    private var _binding: FragmentHistoryDeviceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that touch views
     * must only run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only when selectedPhotoSet emits; the share and grade-dialog handlers read it, so
     * they rely on that first emission having arrived.
     */
    private lateinit var photoSet: PhotosetMetaVM
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var gradingViewModel: GradingViewModel
    private lateinit var apiViewModel: ApiViewModel
    /**
     * Created once per fragment instance, so it outlives onDestroyView and is attached again to
     * the new RecyclerView when the view is rebuilt.
     */
    private val gridPhotoAdapter = GridPhotoAdapter()

    companion object {
        private const val TAG = "DeviceCardFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the view; the dispatcher ties the callback to
        // the fragment's own lifecycle and enables it only while the fragment is started.
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // requireView throws if a back press arrives while no view exists.
                val view: View = requireView()
                navigateToDeviceListFragment(view)
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected; the adapter field is
        // kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers to a viewLifecycleOwner observer only once the view is started, so the
        // first updateUI runs after all of these setup calls, not partway through them.
        initAndObserveHistoryViewModel()
        initGradingViewModel()
        initRecyclerView()
        initAndObserveApiViewModel()

        backButtonOnClickListener()
        shareButtonOnClickListener()
        wrongGradeTextViewSetOnClickListener()
    }

    private fun initAndObserveApiViewModel() {
        apiViewModel = ViewModelProvider(requireActivity()).get(ApiViewModel::class.java)

        // Three blocks run in order, and later ones override earlier ones. Index on with details
        // off shows only the AG index number. Index off shows the ML grade, with the probability
        // bars only when details are on. The details block sets wrongGradeTextView visible in both
        // branches, so it ends visible for every combination.
        apiViewModel.agSettings.observe(viewLifecycleOwner) { agSettings ->
            if (agSettings.showAgIndex) {
                binding.gradeDataLayout.mainGradeTextView.visibility = View.GONE
                binding.gradeDataLayout.mainAgIndexTextView.visibility = View.VISIBLE
                binding.gradeIndexTextLayout.visibility = View.GONE
                binding.wrongGradeTextView.visibility = View.GONE
            } else {
                binding.gradeIndexTextLayout.visibility = View.GONE
                binding.gradeDataLayout.mainGradeTextView.visibility = View.VISIBLE
                binding.gradeDataLayout.mainAgIndexTextView.visibility = View.GONE
                binding.wrongGradeTextView.visibility = View.VISIBLE
            }

            if (agSettings.showGradeDetails) {
                binding.gradeDataLayout.probabilitiesLinearLayout.visibility = View.VISIBLE
                binding.wrongGradeTextView.visibility = View.VISIBLE
            } else {
                binding.gradeDataLayout.probabilitiesLinearLayout.visibility = View.GONE
                binding.wrongGradeTextView.visibility = View.VISIBLE
            }

            // Example: with both flags true, the first block hid the main grade; this block brings
            // it back and shows the index in the smaller gradeIndexTextLayout instead.
            if (agSettings.showAgIndex && agSettings.showGradeDetails) {
                binding.gradeDataLayout.mainGradeTextView.visibility = View.VISIBLE
                binding.gradeDataLayout.mainAgIndexTextView.visibility = View.GONE
                binding.gradeIndexTextLayout.visibility = View.VISIBLE
                binding.wrongGradeTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun shareButtonOnClickListener() {
        binding.shareButton.setOnClickListener {
            sharePhotoSet()
        }
    }

    private fun sharePhotoSet() {
        // The progress bar is looked up at click time and handed to the helper together with the
        // current photo set.
        ShareExcelFileHelper.sharePhotoSetsExcelFile(
            photoSet,
            requireContext(),
            requireView().findViewById(R.id.grade_progress_bar)
        )
    }

    private fun backButtonOnClickListener() {
        requireView().findViewById<ImageButton>(R.id.device_card_back_button).setOnClickListener {
            navigateToDeviceListFragment(it)
        }
    }

    private fun navigateToDeviceListFragment(view: View) {
        // findNavController throws when the view has no controller, and navigate throws when the
        // action does not start from the current destination, as after a repeated tap. Both are
        // caught and logged, so the screen stays open instead of crashing.
        try {
            val action =
                HistoryDeviceFragmentDirections.actionDeviceCardFragmentToDeviceList()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAndObserveHistoryViewModel() {
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        historyViewModel.selectedPhotoSet.observe(viewLifecycleOwner) { selectedPhotoSet ->
            this.photoSet = selectedPhotoSet
            // Photos are converted to the adapter's phone-photo form first; each new selection
            // replaces the whole list.
            gridPhotoAdapter.updatePhotos(Utils.convertPhotosetMetaPhotosToPhonePhotos(selectedPhotoSet.photos))
            updateUI()
        }
    }

    private fun initGradingViewModel() {
        gradingViewModel =
            ViewModelProvider(requireActivity()).get(GradingViewModel::class.java)
    }

    private fun initRecyclerView() {
        binding.photoRecyclerView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Both flags are set before the adapter is attached, so the first bind already sees
            // them.
            gridPhotoAdapter.setIsLocalPhotos(false)
            gridPhotoAdapter.setIsWhiteBackground(true)
            recyclerView.adapter = gridPhotoAdapter

            gridPhotoAdapter.setItemClickListener {
                Log.d(TAG, "Selected photoSetId: $it")
                // The Int from the adapter is passed on as selectedPhotoNum, the argument of the
                // preview destination.
                navigateToPreviewFragment(requireView(), it)
            }
        }
    }

    private fun navigateToPreviewFragment(view: View, selectedPhotoNum: Int) {
        try {
            val action =
                HistoryDeviceFragmentDirections.actionDeviceCardFragmentToDevicePreviewFragment(
                    selectedPhotoNum
                )

            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateUI() {
        setMlGrade()
        setUserGrade()
        setDeviceName()

        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift between
        // sets with and without a barcode.
        if (photoSet.photoset.barcode != null) {
            binding.barcodeTextView.text = getString(R.string.imei_device_item_text, photoSet.photoset.barcode)
            binding.barcodeTextView.visibility = View.VISIBLE
        } else {
            binding.barcodeTextView.visibility = View.INVISIBLE
        }

        photoSet.date.dateCreate?.let { dateCreate ->
            binding.dateTextView.text = Utils.formatDate(dateCreate)
            binding.dateTextView.visibility = View.VISIBLE
        } ?: run {
            binding.dateTextView.visibility = View.INVISIBLE
        }
    }

    private fun setUserGrade() {
        try {
            val gradeUser = photoSet.grade.gradeUser
            // A dash, an empty string and null all count as no user grade and show the prompt
            // text; any other value is shown as the user's grade.
            if (gradeUser != "-" && gradeUser != "" && gradeUser != null) {
                wrongGradeTextViewSetText(getString(R.string.your_grade, gradeUser))
            } else {
                wrongGradeTextViewSetText(getString(R.string.wrong_grade))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDeviceName() {
        try {
            binding.deviceCardDeviceNameTextView.text = photoSet.photoset.deviceName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setMlGrade() {
        try {
            val mainGradeTextView = requireView().findViewById<TextView>(R.id.main_grade_text_view)
            // With an index present, GradesUtility maps it through the current gradeSettings to a
            // custom grade. A null result from that mapping, or a missing index, falls back to the
            // stored gradeMl text.
            val gradeMl = if (photoSet.grade.gradeMlIndex != null) {
                GradesUtility().getCustomGrade(photoSet.grade.gradeMlIndex.toDouble(), historyViewModel.gradeSettings.value)
                    ?: photoSet.grade.gradeMl
            } else {
                photoSet.grade.gradeMl
            }
            mainGradeTextView.text = gradeMl

            val probabilities = photoSet.grade.probability

            setProbabilitiesProgressBarValue(probabilities)
            // Both index views get the same number; the agSettings observer decides which one is
            // visible.
            setGradeIndexMainTextView(photoSet.grade.gradeMlIndex?.toString())
            setGradeIndexAdditionalTextView(
                photoSet.grade.gradeMlIndex?.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setGradeIndexMainTextView(autoGradeIndex: String?) {
        autoGradeIndex?.let {
            // The index is turned into text, parsed back as a Double and truncated, so "73.8"
            // becomes 73. A non-numeric string throws here, and the try in setMlGrade catches it.
            binding.gradeDataLayout.mainAgIndexTextView.text =
                it.toDouble().toInt().toString()
        }
    }

    private fun setGradeIndexAdditionalTextView(autoGradeIndex: String?) {
        autoGradeIndex?.let {
            binding.gradeIndexNumberTextView.text =
                it.toDouble().toInt().toString()
        }
    }

    private fun setProbabilitiesProgressBarValue(probabilityString: String?) {

        val gson = Gson()
        // Gson yields null for a null or empty string, and then no bar is set.
        val probabilities = gson.fromJson(probabilityString, HistoryGradeResult::class.java) ?: return

        // Each class is handled on its own; a missing probability leaves that bar and label
        // unchanged from what they showed before.
        probabilities.probA?.let {
            setProbabilityProgressBarValue(
                it.toDouble(),
                R.id.progress_probability_a_percentage_text,
                R.id.progress_bar_probability_a
            )
        }
        probabilities.probB?.let {
            setProbabilityProgressBarValue(
                it.toDouble(),
                R.id.progress_probability_b_percentage_text,
                R.id.progress_bar_probability_b
            )
        }
        probabilities.probC?.let {
            setProbabilityProgressBarValue(
                it.toDouble(),
                R.id.progress_probability_c_percentage_text,
                R.id.progress_bar_probability_c
            )
        }
        probabilities.probD?.let {
            setProbabilityProgressBarValue(
                it.toDouble(),
                R.id.progress_probability_d_percentage_text,
                R.id.progress_bar_probability_d
            )
        }
    }

    private fun setProbabilityProgressBarValue(
        gradeProb: Double,
        probabilityTextViewId: Int,
        probabilityProgressBarId: Int
    ) {
        // Probabilities arrive as fractions. For example, 0.4567 becomes 45.67, is shown as
        // "45.7%" and sets progress 45, since toInt truncates.
        val probability = gradeProb * 100
        // String.format uses the device's default locale, so the decimal separator may be a comma.
        setTextViewText(
            probabilityTextViewId,
            String.format(
                "%.1f",
                probability
            ) + "%"
        )
        setProbabilityProgressBarProgress(probability, probabilityProgressBarId)
    }

    private fun setTextViewText(textViewId: Int, textValue: String) {
        requireView().findViewById<TextView>(textViewId).text =
            textValue
    }

    private fun setProbabilityProgressBarProgress(probabilityValue: Double, progressBarId: Int) {
        val progressProbabilityBar = requireView().findViewById<ProgressBar>(progressBarId)
        progressProbabilityBar.progress = probabilityValue.toInt()
    }

    private fun wrongGradeTextViewSetOnClickListener() {
        binding.wrongGradeTextView.setOnClickListener {
            showSetUserGradeDialog()
        }
    }

    private fun showSetUserGradeDialog() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        dialog.setTitle(getString(R.string.right_grade_title))
        // Choices are built from the current gradeSettings, and the same array turns the tapped
        // position back into a grade string.
        val grades = GradesUtility().getGradeList(requireContext(), historyViewModel.gradeSettings.value)
        dialog.setItems(grades) { theDialog, position ->
            val selectedGrade = grades[position]

            // Each pick starts a save and adds a new observer, tied to the view lifecycle, to the
            // returned LiveData. The label changes only on SUCCESS and FAILED shows a snackbar,
            // while any other status is ignored.
            historyViewModel.saveUserGradeToDatabase(selectedGrade, photoSet.photoset.photosetId).observe(viewLifecycleOwner) { dataSendResult ->
                if (dataSendResult.sendStatus == SendStatus.SUCCESS) {
                    wrongGradeTextViewSetText(getString(R.string.your_grade, selectedGrade))
                    Log.d(TAG, "User grade is successfully updated")
                }

                if (dataSendResult.sendStatus == SendStatus.FAILED) {
                    Utils.showSnackbar(requireView(), R.string.error_sending_grade)
                }
            }

            // The dialog closes at once, without waiting for the save result.
            theDialog.dismiss()
        }
        dialog.show()
    }

    private fun wrongGradeTextViewSetText(text: String) {
        val view = requireView()
        val wrongGradeTextView = view.findViewById<TextView>(R.id.wrong_grade_text_view)
        // Assigning the flag, rather than combining it, replaces any other paint flags and leaves
        // only the underline.
        wrongGradeTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        wrongGradeTextView.text = text
    }
}
