/*
 * Runs the screen where a captured photo set is labelled with a device name and barcode, uploaded,
 * graded and then shown with its result. The activity-scoped GradingViewModel holds the photo set
 * and a LiveData of its PhotoSetState. switchUiState turns each state it emits into one of four
 * screen layouts: checking, loading, error or graded. setOnGrade, autoGrade and the try-again
 * button start uploads and grade requests, and their outcomes come back through that same
 * LiveData. ApiViewModel supplies account settings, the licence count and the device name, which
 * decide what is shown and whether a barcode is required. Moving on to the next phone or logging
 * out deletes the files in the output directory and starts a fresh photo set.
 */
package uk.obdadex.autograding.ui.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.HashMap
import java.util.Objects

import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentGradingSendBinding
import uk.obdadex.autograding.photoset.PhonePhoto
import uk.obdadex.autograding.photoset.PhotoSetState
import uk.obdadex.autograding.ui.ScanBarcodeActivity
import uk.obdadex.autograding.ui.adapter.GridPhotoAdapter
import uk.obdadex.autograding.utils.DataSendResult
import uk.obdadex.autograding.utils.GradesUtility
import uk.obdadex.autograding.utils.SendStatus
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel
import uk.obdadex.swagger.model.AgSettingsViewModel
import uk.obdadex.swagger.model.GradeResult

/**
 * Both view models come from the activity's ViewModelProvider, so the photo set and its state
 * outlive this fragment's view when it moves to the camera, preview or device-name screens and
 * comes back.
 */
class GradingSendFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; reading binding outside that window throws
     * NullPointerException through the !! operator.
     */
    private var _binding: FragmentGradingSendBinding? = null
    private val binding get() = _binding!!

    companion object {
        private const val TAG = "GradingFragment"

        /**
         * As a companion function it uses only the view passed in, so the log-out dialog callback
         * can call it. A navigation failure, such as a view with no NavController, is printed and
         * ignored.
         */
        private fun navigateToLoginFragment(view: View) {
            try {
                val action =
                    GradingSendFragmentDirections.actionSendFragmentToLoginFragment()
                Navigation.findNavController(view).navigate(action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // View models
    private lateinit var gradingViewModel: GradingViewModel
    /**
     * Both are assigned at the start of onViewCreated, before any listener is attached. The back
     * callback registered in onCreate reads gradingViewModel, so it relies on onViewCreated having
     * run.
     */
    private lateinit var apiViewModel: ApiViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered once per fragment instance with this fragment as lifecycle
        // owner. The dispatcher activates it while the fragment is started and removes it when the
        // fragment is destroyed.
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        // The callback is created enabled and is never disabled, so it consumes every back press
        // while this screen is started. Only in CHECKING_PHOTOS does it go back to the camera,
        // keeping the current photo set. In loading, error and graded states, back does nothing.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (gradingViewModel.photoSetStateLiveData.value === PhotoSetState.CHECKING_PHOTOS) {
                    navigateToCameraFragment(requireView(), false)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentGradingSendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance waits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view models must be initialised first, since every later step reads them. The state
        // observer registered here does not fire yet: the view lifecycle is only CREATED, so
        // switchUiState first runs after all listeners below are attached.
        initAndObserveGradingViewModel()
        initAndObserveApiViewModel()
        // This runs on every view creation, including a return from another screen, and replaces
        // the photo set's app info map each time.
        addInfoToPhotoSet()
        setSendingPhotoAnimation()
        // Like the app info, the creation date is replaced each time the view is created, so
        // returning from the preview screen moves it to the current time.
        addCurrentDateToPhotoSet()
        initRecyclerView()
        // The two fields are filled before their TextWatchers are attached, so this setText does
        // not run the watchers. For that reason the next step sets the initial grade button state
        // explicitly.
        getDeviceNameFromApiViewModel()
        getBarcodeFromPhotoSet()
        checkDeviceNameAndBarcodeEditText()
        initDeviceNameInputEditText()
        // Listeners setup
        deviceNameEditOnFocusChangeListener()
        // Adding the watchers after the fields are filled means only later edits, scans and clears
        // go through them.
        deviceNameTextChangedListener()
        userMenuOnClickListener()
        userMenuNavigationOnItemSelectedListener(requireView())
        barcodeTextChangedListener()
        scanBarcodeButtonOnClickListener()

        nextPhoneButtonOnClickListener()
        gradeButtonOnClickListener()
        tryAgainButtonOnClickListener()
        wrongGradeTextViewSetOnClickListener()

        // Auto-grade needs bbOptions to be loaded with galleryScreen false, and the photo set must
        // be in the integration flow. If bbOptions is null, the comparison null == false is false,
        // so auto-grade is skipped.
        if (apiViewModel.bbOptions.value?.galleryScreen == false) {
            if (gradingViewModel.isBbIntegration) {
                autoGrade()
            }
        }
    }

    /**
     * TYPE_NULL keeps the soft keyboard from opening, so the field cannot be typed into. Tapping
     * it, or giving it focus, opens the screen for the device-name constructor action and then
     * clears ApiViewModel's device name.
     */
    private fun initDeviceNameInputEditText() {
        binding.deviceNameTextInputLayout.isHintAnimationEnabled = false
        binding.deviceNameInputEditText.inputType = InputType.TYPE_NULL
        // The party grading item is taken by position: it is the fourth entry of the drawer menu.
        // If the menu is reordered, a different item gets styled.
        val moveToManufacturerItem = binding.userMenuNavigationView.menu
            .getItem(3)
        val isPartyGradingModeEnabled = gradingViewModel.isPartyGradingModeEnabled
        Utils.setNavMenuPartyGradingItem(
            isPartyGradingModeEnabled, moveToManufacturerItem,
            requireActivity()
        )
        binding.deviceNameInputEditText.setOnClickListener {
            navigateToManufacturerFragment(requireView())
            apiViewModel.clearDeviceName()
        }
        // A tap that gives focus to a focusable field fires the focus listener rather than the
        // click listener. With both listeners, every first or later tap leads to the same
        // navigation.
        binding.deviceNameInputEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    navigateToManufacturerFragment(requireView())
                    apiViewModel.clearDeviceName()
                }
            }
        // The field's TextWatcher already writes the empty text to photoSet.deviceName when
        // setText runs. The last assignment sets the same value again.
        binding.deviceNameTextInputLayout.setEndIconOnClickListener {
            binding.deviceNameInputEditText.setText("")
            binding.deviceInfoTopTextView.text = ""
            apiViewModel.clearDeviceName()
            gradingViewModel.photoSet.deviceName = ""
        }
        // The top label starts with ApiViewModel's name. In the graded and error states,
        // setDeviceNameOnTop replaces it when the photo set has a non-empty name.
        binding.deviceInfoTopTextView.text = apiViewModel.deviceName
    }

    private fun navigateToManufacturerFragment(view: View) {
        try {
            val action =
                GradingSendFragmentDirections.actionSendFragmentToGradingDeviceNameConstructorFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With requireBarcode true and both fields filled, a 12-character barcode enables the grade
     * button and a 5-character one disables it. With requireBarcode false, only the device name
     * counts. When agSettings is not loaded (null), or a barcode is required and either field is
     * empty, neither branch runs and the button keeps its current state.
     */
    private fun checkDeviceNameAndBarcodeEditText() {
        val requireBarcode = apiViewModel.agSettings.value?.requireBarcode
        val barcodeEditTextNotEmpty =
            binding.barcodeTextInputLayout.editText?.text?.isNotEmpty()
        val deviceNameEditTextNotEmpty =
            binding.deviceNameTextInputLayout.editText?.text?.isNotEmpty()
        if (requireBarcode == true && barcodeEditTextNotEmpty == true && deviceNameEditTextNotEmpty == true) {
            // The range is inclusive at both ends, so 7 and 15 characters pass. A null length (no
            // EditText) is not in the range, so the button is disabled.
            val imeiLengthRange = 7..15
            if (binding.barcodeTextInputLayout.editText?.text?.length in imeiLengthRange) {
                setGradeButtonEnabled()
            } else {
                setGradeButtonDisabled()
            }
        }
        if (requireBarcode == false) {
            if (deviceNameEditTextNotEmpty == true) {
                setGradeButtonEnabled()
            } else {
                setGradeButtonDisabled()
            }
        }
    }

    /**
     * A new map replaces any earlier one; the version string comes from Utils.getVersionNumber for
     * the current context.
     */
    private fun addInfoToPhotoSet() {
        val appInfoHashMap = HashMap<String, String>()
        appInfoHashMap["platform_name"] = "Android"
        appInfoHashMap["app_name"] = "Autograde"
        appInfoHashMap["version_number"] = Utils.getVersionNumber(requireContext())
        gradingViewModel.photoSet.appInfoHashMap = appInfoHashMap
    }

    /**
     * Each error state is retried from the step that failed. ERROR_GRADING only requests the grade
     * again. ERROR_SENDING_PHOTOSET calls updatePhotoSetMetaAndGetGrade with the current photo
     * set. ERROR_SENDING_PHOTOS uploads again the photos whose isUploaded is still false. Any
     * other state does nothing, and without network only a snackbar appears.
     */
    private fun tryAgainButtonOnClickListener() {
        binding.tryAgainButton.setOnClickListener {
            if (gradingViewModel.isNetworkAvailable.value == true) {
                when (getPhotoSetState()) {
                    PhotoSetState.ERROR_GRADING ->
                        gradingViewModel.getGradeFromAPI()

                    PhotoSetState.ERROR_SENDING_PHOTOSET -> gradingViewModel.updatePhotoSetMetaAndGetGrade(
                        gradingViewModel.photoSet
                    )

                    PhotoSetState.ERROR_SENDING_PHOTOS -> sendNotUploadedPhotos()
                    else -> {}
                }
            } else {
                Utils.showSnackbar(requireView(), R.string.no_internet_text)
            }
        }
    }

    private fun setUserMenuEnabled() {
        binding.userMenuButton.isEnabled = true
    }

    private fun setUserMenuDisabled() {
        binding.userMenuButton.isEnabled = false
    }

    private fun setUserMenuAlpha(alpha: Float) {
        binding.userMenuButton.alpha = alpha
    }

    private fun easterEggCondition(): Boolean {
        // The match is exact and case-sensitive against a fixed phrase. When it matches,
        // setUiToGradedState also plays the explosion.
        return gradingViewModel.photoSet.deviceName == "Autograde forever!"
    }

    private fun showExplosion() {
        // The view is made visible before the GIF is loaded into it through Utils.loadGifOnce.
        binding.explosionAnimationImageView.visibility = View.VISIBLE
        Utils.loadGifOnce(R.drawable.explosion, binding.explosionAnimationImageView)
    }

    /**
     * Every edit is copied into photoSet.deviceName, and then the grade button is worked out
     * again. When a barcode is required, the name must be non-empty and the barcode 7 to 15
     * characters long. For example, name "X" with an empty barcode disables the button. A null
     * requireBarcode takes the else branch here, so only the name counts.
     */
    private fun deviceNameTextChangedListener() {
        binding.deviceNameTextInputLayout.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    gradingViewModel.photoSet.deviceName = s.toString()
                    val requireBarcode = apiViewModel.agSettings.value?.requireBarcode
                    if (requireBarcode == true) {
                        if (s.isNotEmpty() && isImeiValid()) {
                            setGradeButtonEnabled()
                        } else {
                            setGradeButtonDisabled()
                        }
                    } else {
                        if (s.isNotEmpty()) {
                            setGradeButtonEnabled()
                        } else {
                            setGradeButtonDisabled()
                        }
                    }
                }

                private fun isImeiValid(): Boolean {
                    // As in the barcode watcher, the barcode must be 7 to 15 characters long.
                    val imeiLengthRange = 7..15
                    return binding.barcodeTextInputLayout.editText?.text?.length in imeiLengthRange
                }
            })
    }

    private fun deviceNameTextEditRequestFocus() {
        binding.deviceNameTextInputLayout.requestFocus()
    }

    /**
     * onTextChanged sets the grade button from the barcode length alone, and only when a barcode
     * is required. afterTextChanged then stores the text in photoSet.barcode, so the photo set
     * follows every change, including setText from a scan or a clear.
     */
    private fun barcodeTextChangedListener() {
        binding.barcodeTextInputLayout.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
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
                    val requireBarcode = apiViewModel.agSettings.value?.requireBarcode
                    // With a barcode required, the button is enabled only for a barcode of 7 to 15
                    // characters, so clearing it disables the button.
                    if (requireBarcode == true) {
                        val imeiLengthRange = 7..15
                        if (charSequence.length in imeiLengthRange) {
                            setGradeButtonEnabled()
                        } else {
                            setGradeButtonDisabled()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    gradingViewModel.photoSet.barcode = s.toString()
                }


            })
    }

    /**
     * For example, "35 1234-56" becomes "35123456". Other separators, such as dots, are kept.
     */
    private fun removeSpacesAndDashes(text: String): String {
        return text.replace(" ", "").replace("-", "")
    }

    /**
     * The end icon works as a toggle. With an empty field it opens the scanner. Otherwise it
     * clears the field, which the barcode watcher turns into an empty photoSet.barcode, and
     * switches the icon back to the camera.
     */
    private fun scanBarcodeButtonOnClickListener() {
        binding.barcodeTextInputLayout.setEndIconOnClickListener {
            if (binding.barcodeInputEditText.text.toString() == "") {
                showScanBarcodeActivity()
            } else {
                binding.barcodeInputEditText.setText("")
                binding.barcodeTextInputLayout.setEndIconDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_camera
                    )
                )
            }
        }
    }

    private fun showScanBarcodeActivity() {
        // forSupportFragment sends the result back to this fragment's onActivityResult.
        // setBarcodeImageEnabled(true) makes ZXing save the scanned frame and put its path in the
        // result intent under SCAN_RESULT_IMAGE_PATH, which onActivityResult reads.
        IntentIntegrator.forSupportFragment(this)
            .setOrientationLocked(false)
            .setCaptureActivity(ScanBarcodeActivity::class.java)
            .setBeepEnabled(false)
            .setBarcodeImageEnabled(true)
            .setPrompt(getString(R.string.scan_text))
            .initiateScan()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var result: IntentResult? = null
        result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                val scannedBarcode = result.contents
                gradingViewModel.photoSet.barcode = scannedBarcode
                // setText runs the barcode watcher, so the grade button is checked again and
                // photoSet.barcode is written a second time with the same value.
                binding.barcodeTextInputLayout.editText?.setText(scannedBarcode)
                moveBarcodeEditTextCursorToEnd()
                try {
                    val barcodePhotoPath =
                        data?.getStringExtra("SCAN_RESULT_IMAGE_PATH").toString()
                    val barcodePhotoFile = File(barcodePhotoPath)
                    val boxPhotoFile: File =
                        Utils.getBoxPhotoFile(requireActivity(), gradingViewModel.photoSet)
                    Utils.copyFile(barcodePhotoFile, boxPhotoFile)
                    Utils.cropAndCompressPhotoFile(boxPhotoFile)
                    barcodePhotoFile.delete()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun moveBarcodeEditTextCursorToEnd() {
        // Focus comes first, then the selection is set to the text length, which puts the cursor
        // after the scanned text.
        binding.barcodeInputEditText.requestFocus()
        val barcode = binding.barcodeInputEditText.text
        barcode?.let { binding.barcodeInputEditText.setSelection(it.length) }
    }

    private fun wrongGradeTextViewSetOnClickListener() {
        binding.wrongGradeTextView.setOnClickListener {
            showSetUserGradeDialog()
        }
    }

    private fun gradeButtonOnClickListener() {
        binding.gradeButton.setOnClickListener { setOnGrade() }
    }

    /**
     * autoGrade is the integration-flow counterpart of setOnGrade, run without a tap on Grade. It
     * sends no box photo. In CHECKING_PHOTOS it only records the check time and refreshes the
     * licence count, and asks for no grade. Clearing isUserEnteringData afterwards lets
     * switchUiState apply the states that follow.
     */
    private fun autoGrade() {
        if (gradingViewModel.isNetworkAvailable.value == true) {
            // setValue inside sendNotUploadedPhotos changes the state at once. If any photo is
            // still not uploaded, the when below therefore always reads SENDING_PHOTOS.
            sendNotUploadedPhotos()

            when (getPhotoSetState()) {
                PhotoSetState.ERROR_GRADING,
                PhotoSetState.ERROR_SENDING_PHOTOSET -> setUiToErrorState()

                PhotoSetState.SENDING_PHOTOS -> {
                    val sendingPhotosString = getString(R.string.sending_photos)
                    setUiToLoadingState(sendingPhotosString)
                }

                PhotoSetState.GETTING_GRADE -> {
                    val getGradeString = getString(R.string.grading_progress_bar_text)
                    setUiToLoadingState(getGradeString)
                }

                PhotoSetState.SENT -> {
                    val checkingPhotosString = getString(R.string.sending_photos)
                    setUiToLoadingState(checkingPhotosString)
                }

                PhotoSetState.CHECKING_PHOTOS -> {
                    gradingViewModel.setCheckPhotosTimeMilliseconds()
                    Log.d(TAG, "Check photos time: " + Utils.convertMillisecondsToString(gradingViewModel.checkPhotosTimeMilliseconds))
                    // The callbacks are empty, so nothing here reacts to the outcome. The header
                    // count changes only through the licensesQuantity observer.
                    apiViewModel.updateLicencesCount({}, {}) {}
                }

                PhotoSetState.GRADED -> setUiToGradedState()
                else -> {}
            }
            gradingViewModel.isUserEnteringData = false
        } else {
            Utils.showSnackbar(requireView(), R.string.no_internet_text)
        }
    }

    /**
     * A tap first uploads the remaining photos, then sends the box photo, and then acts on the
     * state as read at that moment. The box photo is sent on every tap, with no isUploaded check.
     */
    private fun setOnGrade() {
        if (gradingViewModel.isNetworkAvailable.value == true) {
            sendNotUploadedPhotos()
            sendBoxPhoto()
            when (getPhotoSetState()) {
                PhotoSetState.ERROR_GRADING,
                PhotoSetState.ERROR_SENDING_PHOTOSET -> setUiToErrorState()

                PhotoSetState.SENDING_PHOTOS -> {
                    val sendingPhotosString = getString(R.string.sending_photos)
                    setUiToLoadingState(sendingPhotosString)
                }

                PhotoSetState.GETTING_GRADE -> {
                    val photoSetProcessingString = getString(R.string.grading_progress_bar_text)
                    setUiToLoadingState(photoSetProcessingString)
                }

                PhotoSetState.SENT -> {
                    val checkingPhotosString = getString(R.string.sending_photos)
                    setUiToLoadingState(checkingPhotosString)
                }

                PhotoSetState.CHECKING_PHOTOS -> {
                    gradingViewModel.updatePhotoSetMetaAndGetGrade(gradingViewModel.photoSet)
                }

                PhotoSetState.GRADED -> setUiToGradedState()
                else -> {}
            }
            // The photo set's name is taken from ApiViewModel, replacing whatever the field's
            // watcher stored, before updateDeviceNameAndBarcode runs.
            gradingViewModel.photoSet.deviceName = apiViewModel.deviceName
            gradingViewModel.updateDeviceNameAndBarcode()
            gradingViewModel.isUserEnteringData = false
            // The state is read again here. The check time is recorded and the licence count
            // refreshed only if nothing above has moved the state out of CHECKING_PHOTOS.
            if (getPhotoSetState() === PhotoSetState.CHECKING_PHOTOS) {
                gradingViewModel.setCheckPhotosTimeMilliseconds()
                Log.d(TAG, "Check photos time: " + Utils.convertMillisecondsToString(gradingViewModel.checkPhotosTimeMilliseconds))
                apiViewModel.updateLicencesCount({}, {}) {}
            }
        } else {
            Utils.showSnackbar(requireView(), R.string.no_internet_text)
        }
    }

    /**
     * The first callback starts the upload with the animation, the second opens the no-licences
     * screen, and the third sets ERROR_GRADING, which the observer shows as the error screen.
     */
    private fun checkLicencesAndSendPhotos() {
        apiViewModel.updateLicencesCount(
            { sendPhotosAndShowAnimation() }, {
                navigateToNoLicensesFragment(requireView())
            }) { gradingViewModel.photoSetStateLiveData.setValue(PhotoSetState.ERROR_GRADING) }
    }

    /**
     * A navigation failure is printed and ignored; the current screen stays.
     */
    fun navigateToNoLicensesFragment(view: View) {
        try {
            val action = GradingSendFragmentDirections
                .actionSendFragmentToNoLicensesFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendPhotosAndShowAnimation() {
        showGradeAnimationView()
        // The state is set before the loop, so the loading screen appears even when every photo is
        // already uploaded and the loop changes nothing.
        gradingViewModel.photoSetStateLiveData.setValue(PhotoSetState.SENDING_PHOTOS)
        sendNotUploadedPhotos()
    }

    /**
     * The drawer is locked closed, the menu button and grade button are disabled and dimmed to
     * half alpha, and only the animation and the given text stay visible. Every input, photo,
     * grade and error view is hidden, including the try-again button.
     */
    private fun setUiToLoadingState(loadingProgressBarText: String?) {
        blockUserMenu()
        setGradeButtonDisabled()
        setUserMenuDisabled()
        setUserMenuAlpha(.5f)
        showGradeAnimationView()
        showLoadingTextView()
        setLoadingText(loadingProgressBarText)
        hidePhotosLayout()
        hideGradeLayout()
        hideUserInputLayout()
        hideMoreDetailsButton()
        hideTopToolbarCard()
        hideGradeCard()
        hideGradeButton()
        hideSomethingWentWrongTextView()
        hideSomethingWentWrongImageView()
        hideTryAgainButton()
    }

    private fun blockUserMenu() {
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun enableUserMenu() {
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * A disabled button gets the grey solid background and half alpha, and an enabled one the
     * accent background and full alpha, so all three properties always change together.
     */
    private fun setGradeButtonDisabled() {
        gradeButtonSetEnabled(false)
        setGradeButtonDisabledShape()
        gradeButtonSetAlpha(0.5f)
    }

    private fun setGradeButtonEnabled() {
        gradeButtonSetEnabled(true)
        setGradeButtonEnabledSolidShape()
        gradeButtonSetAlpha(1.0f)
    }

    private fun gradeButtonSetAlpha(alpha: Float) {
        binding.gradeButton.alpha = alpha
    }

    private fun setLoadingText(loadingProgressBarText: String?) {
        binding.loadingTextView.text = loadingProgressBarText
    }

    private fun showLoadingTextView() {
        binding.loadingTextView.visibility = View.VISIBLE
    }

    private fun hideLoadingTextView() {
        binding.loadingTextView.visibility = View.GONE
    }

    private fun showGradeAnimationView() {
        binding.gradeAnimationLottieAnimationView.visibility = View.VISIBLE
    }

    private fun hideGradeAnimationView() {
        // INVISIBLE keeps the animation's space in the layout, while the loading text and the user
        // input layout use GONE and give theirs up.
        binding.gradeAnimationLottieAnimationView.visibility = View.INVISIBLE
    }

    private fun showGradeLayout() {
        // These helpers look the layout up from the root view on each call, and requireView throws
        // once the view is destroyed.
        val gradeLinearLayout = requireView().findViewById<LinearLayout>(R.id.grade_linear_layout)
        gradeLinearLayout.visibility = View.VISIBLE
    }

    private fun hideGradeLayout() {
        val gradeLinearLayout = requireView().findViewById<LinearLayout>(R.id.grade_linear_layout)
        gradeLinearLayout.visibility = View.INVISIBLE
    }

    private fun hidePhotosLayout() {
        val gradeLinearLayout = requireView().findViewById<ViewGroup>(R.id.photos_layout)
        gradeLinearLayout.visibility = View.INVISIBLE
    }

    private fun showPhotosLayout() {
        val gradeLinearLayout = requireView().findViewById<ViewGroup>(R.id.photos_layout)
        gradeLinearLayout.visibility = View.VISIBLE
    }

    private fun wrongGradeTextViewSetText(text: String) {
        // The flags are assigned rather than combined, so after this call the underline flag is
        // the only paint flag set on the view.
        binding.wrongGradeTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.wrongGradeTextView.text = text
    }

    private fun gradeButtonSetEnabled(isEnabled: Boolean) {
        binding.gradeButton.isEnabled = isEnabled
    }

    private fun setGradeButtonDisabledShape() {
        binding.gradeButton.setBackgroundResource(R.drawable.button_shape_disabled_solid)
    }

    private fun setGradeButtonEnabledSolidShape() {
        binding.gradeButton.setBackgroundResource(R.drawable.button_shape_accent_solid)
    }

    private fun showNextPhoneButton() {
        binding.nextPhoneButton.visibility = View.VISIBLE
    }

    private fun hideGradeButton() {
        binding.gradeButton.visibility = View.INVISIBLE
    }

    /**
     * The choices come from GradesUtility for the current gradeSettings. Picking one saves it and
     * observes the result for the life of the view, while the dialog closes at once without
     * waiting. On success, the choice is kept in the view model, so setUiToGradedState shows it
     * again after the view is rebuilt. On failure, only a snackbar is shown.
     */
    private fun showSetUserGradeDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
        dialogBuilder.setTitle(getString(R.string.right_grade_title))
        val gradesUtility = GradesUtility()
        val gradeArray =
            gradesUtility.getGradeList(requireContext(), gradingViewModel.gradeSettings.value)
        dialogBuilder.setItems(
            gradeArray,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                val userGrade = gradeArray[which]
                gradingViewModel
                    .saveUserGradeToDatabase(userGrade)
                    .observe(viewLifecycleOwner) { dataSendResult: DataSendResult ->
                        if (dataSendResult.sendStatus === SendStatus.SUCCESS) {
                            Utils.showSnackbar(requireView(), R.string.thanks_for_your_feedback)
                            val textWithUserGrade = getString(
                                R.string.your_grade, userGrade
                            )
                            wrongGradeTextViewSetText(textWithUserGrade)
                            Log.d(TAG, "User grade is successfully updated")
                            gradingViewModel.isUserGradeSet = true
                            gradingViewModel.userGrade = userGrade
                        }
                        if (dataSendResult.sendStatus === SendStatus.FAILED) {
                            Utils.showSnackbar(requireView(), R.string.error_sending_grade)
                        }
                    }
                dialog.dismiss()
            })
        dialogBuilder.show()
    }

    /**
     * The drawer is unlocked, the photos, grade card, grade layout and next-phone button are
     * shown, and the input fields and error views are hidden. The wrong-grade link shows the
     * user's own grade if one was saved earlier, and the default wrong-grade text otherwise.
     */
    private fun setUiToGradedState() {
        enableUserMenu()
        hideGradeAnimationView()
        hideLoadingTextView()
        hideGradeButton()
        hideUserInputLayout()
        setDeviceNameOnTop()
        showTopToolbarCard()
        showGradeCard()
        hideSomethingWentWrongTextView()
        hideSomethingWentWrongImageView()
        hideTryAgainButton()
        setUserMenuEnabled()
        setUserMenuAlpha(1.0f)
        showPhotosLayout()
        showGradeLayout()
        showNextPhoneButton()
        if (easterEggCondition()) {
            showExplosion()
        }
        if (gradingViewModel.isUserGradeSet) {
            val textWithUserGrade = getString(
                R.string.your_grade, gradingViewModel.userGrade
            )
            wrongGradeTextViewSetText(textWithUserGrade)
        } else {
            val wrongGradeText = getString(R.string.wrong_grade)
            wrongGradeTextViewSetText(wrongGradeText)
        }
    }

    /**
     * An empty name leaves the top label as it was, which is ApiViewModel's name set during view
     * setup.
     */
    private fun setDeviceNameOnTop() {
        val deviceName = gradingViewModel.photoSet.deviceName
        if (deviceName != "") {
            binding.deviceInfoTopTextView.text = deviceName
        }
    }

    /**
     * Only an empty string is skipped. A null customGrade is not equal to "" and clears the text;
     * for example, "B" shows "B".
     */
    private fun updateUICustomGrade(customGrade: String?) {
        if (customGrade != "") {
            binding.gradeDataLayout.mainGradeTextView.text = customGrade
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUiGradeData(gradeResult: GradeResult?) {
        if (gradeResult != null) {
            setGradeIndexMainTextView(gradeResult.autoGradeIndex)
            setProbabilitiesProgressBarValue(gradeResult)
            setGradeIndexAdditionalTextView(gradeResult.autoGradeIndex)
        }
    }

    private fun setGradeIndexMainTextView(autoGradeIndex: Double?) {
        // toInt truncates toward zero, so 87.9 is shown as "87".
        if (autoGradeIndex != null) {
            binding.gradeDataLayout.mainAgIndexTextView.setText(autoGradeIndex.toInt().toString())
        }
    }

    private fun setGradeIndexAdditionalTextView(autoGradeIndex: Double?) {
        if (autoGradeIndex != null) {
            binding.gradeIndexNumberTextView.setText(autoGradeIndex.toInt().toString())
        }
    }

    /**
     * Each probability is optional, and a missing one leaves its bar and text as they were before.
     */
    private fun setProbabilitiesProgressBarValue(gradeResult: GradeResult?) {
        // A probability
        gradeResult?.probA?.let {
            setProbabilityProgressBarValue(
                it.toDouble(),
                R.id.progress_probability_a_percentage_text,
                R.id.progress_bar_probability_a
            )
        }
        gradeResult?.probB?.let {
            setProbabilityProgressBarValue(
                it.toDouble(),
                R.id.progress_probability_b_percentage_text,
                R.id.progress_bar_probability_b
            )
        }
        gradeResult?.probC?.let {
            setProbabilityProgressBarValue(
                it.toDouble(),
                R.id.progress_probability_c_percentage_text,
                R.id.progress_bar_probability_c
            )
        }
        gradeResult?.probD?.let {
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
        // A fraction is scaled to a percentage. For example, 0.8734 becomes 87.34, shown as
        // "87.3%" with a bar progress of 87. String.format uses the default locale, so some
        // locales show "87,3%".
        val probabilityValue = gradeProb * 100
        val formattedProbabilityValueText = String.format("%.1f", probabilityValue)
        setMaterialTextViewText(probabilityTextViewId, "$formattedProbabilityValueText%")
        setProbabilityProgressBarProgress(probabilityValue, probabilityProgressBarId)
    }

    private fun setProbabilityProgressBarProgress(
        probabilityValue: Double,
        progressBarId: Int
    ) {
        val probabilityProgressBar = requireView().findViewById<ProgressBar>(progressBarId)
        // toInt truncates, so progress is a whole percentage on a 0 to 100 scale.
        probabilityProgressBar.progress = probabilityValue.toInt()
    }

    private fun setInputLayoutText(
        textViewId: Int,
        textValue: String?
    ) {
        // If the layout has no inner EditText, nothing is set. A null value is passed straight to
        // setText.
        val inputLayoutText = requireView().findViewById<TextInputLayout>(textViewId)
        inputLayoutText.editText?.setText(textValue)
    }

    private fun setMaterialTextViewText(textViewId: Int, textValue: String?) {
        val materialTextView = requireView().findViewById<MaterialTextView>(textViewId)
        materialTextView.text = textValue
    }

    private fun initAndObserveGradingViewModel() {
        // The activity scope means every fragment of this activity that asks for these classes
        // gets the same instances.
        gradingViewModel =
            ViewModelProvider(requireActivity()).get(
                GradingViewModel::class.java
            )
        observeGradingViewModel()
    }

    private fun initAndObserveApiViewModel() {
        apiViewModel =
            ViewModelProvider(requireActivity()).get(
                ApiViewModel::class.java
            )
        // The user name, client name and licence count views sit in the drawer's first header
        // view.
        val headerView = binding.userMenuNavigationView.getHeaderView(0)
        val userNameTextView = headerView.findViewById<TextView>(R.id.user_name_text)
        val companyNameTextView = headerView.findViewById<TextView>(R.id.company_name_text)
        val licencesCountTextView = headerView.findViewById<TextView>(R.id.licences_count_text)

        // Observing agSettings from apiViewModel
        apiViewModel.agSettings.observe(viewLifecycleOwner) { agSettingsViewModel: AgSettingsViewModel ->
            userNameTextView.text = agSettingsViewModel.userName
            companyNameTextView.text = agSettingsViewModel.clientName
            if (agSettingsViewModel.showAgIndex) {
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
            if (agSettingsViewModel.showGradeDetails) {
                binding.gradeDataLayout.probabilitiesLinearLayout.visibility =
                    View.VISIBLE
                binding.wrongGradeTextView.visibility = View.VISIBLE
            } else {
                binding.gradeDataLayout.probabilitiesLinearLayout.visibility =
                    View.GONE
                binding.wrongGradeTextView.visibility = View.VISIBLE
            }
            if (agSettingsViewModel.showAgIndex && agSettingsViewModel.showGradeDetails) {
                binding.gradeDataLayout.mainGradeTextView.visibility = View.VISIBLE
                binding.gradeDataLayout.mainAgIndexTextView.visibility = View.GONE
                binding.gradeIndexTextLayout.visibility = View.VISIBLE
                binding.wrongGradeTextView.visibility = View.VISIBLE
            }
            if (agSettingsViewModel.showLicenses) {
                licencesCountTextView.visibility = View.VISIBLE
            } else {
                licencesCountTextView.visibility = View.GONE
            }
        }
        apiViewModel.licensesQuantity.observe(
            viewLifecycleOwner
        ) { licensesCount: Int ->
            licencesCountTextView.text = getString(R.string.licences_count_text) + ": " + licensesCount
        }
    }

    /**
     * LiveData gives each new observer its latest value, so a rebuilt view redraws the grade data
     * and the screen for the current state as soon as it starts.
     */
    private fun observeGradingViewModel() {
        gradingViewModel.gradeResult
            .observe(viewLifecycleOwner) { gradeResult: GradeResult? ->
                updateUiGradeData(gradeResult)
            }
        gradingViewModel.customGrade
            .observe(viewLifecycleOwner) { customGrade: String? ->
                updateUICustomGrade(customGrade)
            }
        gradingViewModel.photoSetStateLiveData
            .observe(viewLifecycleOwner) { photoSetState: PhotoSetState ->
                switchUiState(photoSetState)
            }
    }

    /**
     * The local value is the negation of the view model flag: it is true when the user is not
     * entering data, and only then do screens change. The grading animation still starts for every
     * GETTING_GRADE. In integration mode GRADED always goes to the complete screen, and every
     * GRADED refreshes the licence count. SENT and states not listed, such as CREATING_PHOTOSET,
     * change nothing.
     */
    private fun switchUiState(photoSetState: PhotoSetState) {
        val isUserEnteringData = gradingViewModel.isUserEnteringData.not()
        when (photoSetState) {
            PhotoSetState.ERROR_GRADING,
            PhotoSetState.ERROR_SENDING_PHOTOSET,
            PhotoSetState.ERROR_SENDING_PHOTOS -> if (isUserEnteringData) setUiToErrorState()
            PhotoSetState.SENDING_PHOTOS -> {
                val sendingPhotosString = getString(R.string.sending_photos)
                if (isUserEnteringData) setUiToLoadingState(sendingPhotosString)
            }
            PhotoSetState.GETTING_GRADE -> {
                val gettingGradeString = getString(R.string.grading_progress_bar_text)
                if (isUserEnteringData) setUiToLoadingState(gettingGradeString)
                setGradingPhotoAnimation()
            }
            PhotoSetState.SENT -> {
            }
            PhotoSetState.CHECKING_PHOTOS -> if (isUserEnteringData) setUiToCheckingPhotosState()
            PhotoSetState.GRADED -> {
                if (gradingViewModel.isBbIntegration) {
                    navigateToBBCompleteFragment(requireView())
                } else if (isUserEnteringData) setUiToGradedState()
                apiViewModel.updateLicencesCount(
                    {},
                    {},
                    {})
            }
            else -> {}
        }
    }

    /**
     * The top toolbar, error image, error text and try-again button are shown, the menu button is
     * re-enabled at full alpha, and the loading, grade, photo and input views are hidden. The
     * drawer lock mode is not changed here.
     */
    private fun setUiToErrorState() {
        hideGradeAnimationView()
        hideLoadingTextView()
        hideGradeLayout()
        hideUserInputLayout()
        hideGradeButton()
        hidePhotosLayout()
        hideGradeCard()
        showTopToolbarCard()
        showSomethingWentWrongTextView()
        showSomethingWentWrongImageView()
        showTryAgainButton()
        setDeviceNameOnTop()
        setUserMenuEnabled()
        setUserMenuAlpha(1.0f)
    }

    private fun hideTopToolbarCard() {
        binding.topToolbarCard.visibility = View.INVISIBLE
    }

    private fun showTopToolbarCard() {
        binding.topToolbarCard.visibility = View.VISIBLE
    }

    private fun showTryAgainButton() {
        binding.tryAgainButton.visibility = View.VISIBLE
    }

    private fun hideTryAgainButton() {
        binding.tryAgainButton.visibility = View.INVISIBLE
    }

    private fun showSomethingWentWrongImageView() {
        binding.somethingWentWrongImageView.visibility = View.VISIBLE
    }

    private fun hideSomethingWentWrongImageView() {
        binding.somethingWentWrongImageView.visibility = View.INVISIBLE
    }

    private fun showSomethingWentWrongTextView() {
        binding.somethingWentWrongTextView.visibility = View.VISIBLE
    }

    private fun hideSomethingWentWrongTextView() {
        binding.somethingWentWrongTextView.visibility = View.INVISIBLE
    }

    private fun hideGradeCard() {
        binding.gradeCard.visibility = View.INVISIBLE
    }

    private fun showGradeCard() {
        binding.gradeCard.visibility = View.VISIBLE
    }

    private fun setGradingPhotoAnimation() {
        val gradeAnimationLottieAnimationView = binding.gradeAnimationLottieAnimationView
        // Both animations are loaded from the assets folder. The sending animation is started
        // during view setup, and the grading one replaces it whenever GETTING_GRADE arrives.
        gradeAnimationLottieAnimationView.imageAssetsFolder = "assets"
        gradeAnimationLottieAnimationView.setAnimation("grading_photos_animation.json")
        gradeAnimationLottieAnimationView.playAnimation()
    }

    private fun setSendingPhotoAnimation() {
        val gradeAnimationLottieAnimationView = binding.gradeAnimationLottieAnimationView
        gradeAnimationLottieAnimationView.imageAssetsFolder = "assets"
        gradeAnimationLottieAnimationView.setAnimation("send_photos_animation.json")
        gradeAnimationLottieAnimationView.playAnimation()
    }

    /**
     * The grade button follows only whether photoSet.deviceName is empty; the barcode length is
     * not checked here. The input fields and photos become visible for editing, and the loading
     * and error views are hidden.
     */
    private fun setUiToCheckingPhotosState() {
        enableUserMenu()
        if (deviceNameTextEditIsEmpty()) {
            setGradeButtonDisabled()
        } else {
            setGradeButtonEnabled()
        }
        setUserMenuEnabled()
        setUserMenuAlpha(1.0f)
        hideGradeLayout()
        hideLoadingTextView()
        hideGradeAnimationView()
        hideMoreDetailsButton()
        showUserInputLayout()
        showPhotosLayout()
        showTopToolbarCard()
        showGradeCard()
        hideSomethingWentWrongTextView()
        hideSomethingWentWrongImageView()
        hideTryAgainButton()
    }

    private fun hideMoreDetailsButton() {
        binding.moreDetailsButton.visibility = View.INVISIBLE
    }

    private fun deviceNameTextEditIsEmpty(): Boolean {
        return gradingViewModel.photoSet.deviceName == ""
    }

    private fun showUserInputLayout() {
        val userInputLayout = requireView().findViewById<LinearLayout>(R.id.user_input_data_layout)
        userInputLayout.visibility = View.VISIBLE
    }

    private fun hideUserInputLayout() {
        val userInputLayout = requireView().findViewById<LinearLayout>(R.id.user_input_data_layout)
        userInputLayout.visibility = View.GONE
    }

    private fun getDeviceNameFromApiViewModel() {
        // When ApiViewModel has no name, the field keeps what the layout gives it.
        if (apiViewModel.isDeviceNameNotEmpty()) {
            setInputLayoutText(R.id.device_name_text_input_layout, apiViewModel.deviceName)
        }
    }

    private fun getBarcodeFromPhotoSet() {
        // The barcode is always copied from the photo set, so after a rebuild the field shows the
        // last value the watcher or a scan stored.
        setInputLayoutText(R.id.barcode_text_input_layout, gradingViewModel.photoSet.barcode)
    }

    private fun deviceNameEditOnFocusChangeListener() {
        val deviceNameEditLayout =
            requireView().findViewById<TextInputLayout>(R.id.device_name_text_input_layout)
        // The listener is on the TextInputLayout, not its EditText, and only hides the keyboard
        // when that layout loses focus.
        deviceNameEditLayout.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!hasFocus) {
                Utils.hideKeyboard(v, requireActivity())
            }
        }
    }

    private fun addCurrentDateToPhotoSet() {
        val dateHashMap = HashMap<String, Date?>()
        // The map is replaced rather than updated, so date_create always holds the time of the
        // latest view creation.
        dateHashMap["date_create"] = Date(System.currentTimeMillis())
        gradingViewModel.photoSet.dateMap = dateHashMap
    }

    private fun userMenuOnClickListener() {
        binding.userMenuButton.setOnClickListener {
            binding.drawer.openDrawer(GravityCompat.START)
            // Grading mode is marked checked every time the drawer opens, since item selection
            // below never keeps an item selected.
            binding.userMenuNavigationView
                .setCheckedItem(R.id.grading_mode_item)
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun userMenuNavigationOnItemSelectedListener(view: View) {
        // The listener returns false for every item, so the navigation view does not show the
        // tapped item as selected. The history item stops the timer and clears the grade time
        // counters before leaving.
        binding.userMenuNavigationView.setNavigationItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.grading_mode_item ->
                    binding.drawer.closeDrawer(
                        GravityCompat.START
                    )

                R.id.history_item -> {
                    gradingViewModel.stopTimer()
                    gradingViewModel.clearAllGradeTimeCounters()
                    navigateToDeviceListFragment(requireView())
                    binding.drawer.closeDrawer(GravityCompat.START)
                }

                R.id.log_out_item -> {
                    // The photo set and its files go only once the log out is confirmed.
                    Utils.showLogOutAlertDialog(requireContext(), view) {
                        gradingViewModel.stopTimer()
                        createNewPhotoSetAndClearData()
                        navigateToLoginFragment(
                            view
                        )
                    }
                    // This runs straight away, before the dialog is answered, so grading mode
                    // stays checked whether or not the user confirms.
                    binding.userMenuNavigationView.setCheckedItem(
                        R.id.grading_mode_item
                    )
                }

                R.id.new_photoset_item -> {
                    clearDataAndMoveToNextPhone(view)
                    binding.drawer.closeDrawer(
                        GravityCompat.START
                    )
                }

                // Turning the mode on applies Utils.setDisabledItemIconAndTitle to the item, and
                // turning it off applies Utils.setEnabledIconAndTitle; the view model flag holds
                // the mode.
                R.id.party_grading -> if (!gradingViewModel.isPartyGradingModeEnabled) {
                    Utils.setDisabledItemIconAndTitle(menuItem, requireActivity())
                    gradingViewModel.isPartyGradingModeEnabled = true
                } else {
                    Utils.setEnabledIconAndTitle(menuItem, requireActivity())
                    gradingViewModel.isPartyGradingModeEnabled = false
                }
            }
            false
        }
    }

    private fun navigateToDeviceListFragment(view: View) {
        try {
            val action =
                GradingSendFragmentDirections.actionSendFragmentToDeviceList()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun nextPhoneButtonOnClickListener() {
        // Without network the tap does nothing. With network, the current photo set is cleared and
        // the camera opens before the licence count returns; only its second callback acts,
        // opening the no-licences destination by id.
        binding.nextPhoneButton.setOnClickListener { view: View ->
            if (gradingViewModel.isNetworkAvailable.value == true) {
                // The licence answer comes when this screen has gone, so its controller is kept.
                val navController = Navigation.findNavController(view)
                clearDataAndMoveToNextPhone(view)
                apiViewModel.updateLicencesCount(
                    {},
                    { navController.navigate(R.id.noLicensesFragment) }) {}
            }
        }
    }

    /**
     * The old files and photo set go first, then the sent count is reset and the state set to
     * CREATING_PHOTOSET, which switchUiState ignores. In party grading mode the device name is
     * kept for the next phone. Finally the camera opens through the new-photoset action.
     */
    private fun clearDataAndMoveToNextPhone(view: View) {
        createNewPhotoSetAndClearData()
        gradingViewModel.sentPhotosCount.value = 0
        gradingViewModel.photoSetStateLiveData.setValue(PhotoSetState.CREATING_PHOTOSET)
        if (gradingViewModel.isPartyGradingModeEnabled.not()) {
            apiViewModel.clearDeviceName()
        }
        navigateToCameraFragment(view, true)
    }

    private fun createNewPhotoSetAndClearData() {
        // The view model parts are reset before the files are deleted from the output directory.
        gradingViewModel.createNewPhotoSetAndNullSentPhotosCount()
        gradingViewModel.clearPhotoSetData()
        deleteAllFilesFromPhotoSetFolder()
    }

    private fun navigateToBBCompleteFragment(view: View) {
        try {
            val action =
                GradingSendFragmentDirections.actionSendFragmentToBBCompleteFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToCameraFragment(view: View, isNewPhotoSet: Boolean) {
        try {
            // isNewPhotoSet picks between the two camera actions: true for a fresh set, false to
            // go back to the current one. The party grading start fragment is recorded only when
            // navigate does not throw.
            val action: NavDirections = if (isNewPhotoSet) {
                GradingSendFragmentDirections.actionSendFragmentToCameraFragmentNewPhotoset()
            } else {
                GradingSendFragmentDirections.actionSendFragmentToCameraFragmentOldPhotoset()
            }
            Navigation.findNavController(view).navigate(action)
            gradingViewModel.partyGradingStartFragment = GradingViewModel.PartyGradingFragments.CameraFragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRecyclerView() {
        val recyclerView = binding.photoRecyclerView
        // A horizontal list of local photos. The adapter gets the photo list as it stands when the
        // view is created.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val allPhotos = gradingViewModel.photoSet.photos
        val adapter = GridPhotoAdapter()
        adapter.setIsLocalPhotos(true)
        adapter.updatePhotos(allPhotos)
        recyclerView.adapter = adapter

        // Every state except CREATING_PHOTOSET, including a null state, opens the preview at the
        // tapped position; in CREATING_PHOTOSET a tap does nothing.
        adapter.setItemClickListener { selectedPhotoNum: Int ->
            Log.d(
                TAG, "Selected photoSetId: $selectedPhotoNum"
            )
            when (getPhotoSetState()) {
                PhotoSetState.CREATING_PHOTOSET -> {}

                PhotoSetState.CHECKING_PHOTOS -> navigateToPreviewFragment(
                    requireView(), selectedPhotoNum
                )

                PhotoSetState.GRADED -> navigateToPreviewFragment(
                    requireView(), selectedPhotoNum
                )

                PhotoSetState.SENDING_PHOTOS,
                PhotoSetState.GETTING_GRADE -> navigateToPreviewFragment(
                    requireView(), selectedPhotoNum
                )

                else -> navigateToPreviewFragment(
                    requireView(), selectedPhotoNum
                )
            }
        }
    }

    private fun getPhotoSetState(): PhotoSetState? {
        // This is null until a state has been set, and every when over it then takes its else
        // branch.
        return gradingViewModel.photoSetStateLiveData.value
    }

    private fun navigateToPreviewFragment(view: View, selectedPhotoNum: Int) {
        try {
            val action =
                GradingSendFragmentDirections.actionSendFragmentToPreviewFragment(
                    selectedPhotoNum
                )
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The target is the total photo count, not the pending count. For example, with 6 photos of
     * which 2 are uploaded, the target is 6 and 4 sends start. Each pending photo sets
     * SENDING_PHOTOS again, and each setValue reaches the active observer. With no output
     * directory, the flags are set but nothing is sent.
     */
    private fun sendNotUploadedPhotos() {
        val photosDirectory = Utils.getOutputDirectoryFile(requireActivity())
        val phonePhotos = gradingViewModel.photoSet.photos

        gradingViewModel.isPhotosUploadingInBackground.value = true
        gradingViewModel.targetPhotosNumber.value = phonePhotos.size
        for (phonePhoto: PhonePhoto in phonePhotos) {
            if (photosDirectory != null && phonePhoto.isUploaded.not()) {
                gradingViewModel.photoSetStateLiveData.setValue(PhotoSetState.SENDING_PHOTOS)
                sendPhotoToDatabase(phonePhoto, photosDirectory)
            }
        }
    }

    private fun sendBoxPhoto() {
        val photosDirectory = Utils.getOutputDirectoryFile(requireActivity())
        val phonePhoto = gradingViewModel.photoSet.boxPhoto
        if (photosDirectory != null) {
            // The box photo is sent only when the output directory exists.
            sendPhotoToDatabase(phonePhoto, photosDirectory)
        }
    }

    private fun sendPhotoToDatabase(phonePhoto: PhonePhoto, outputDirectory: File) {
        // The file is resolved as the photo's fileName inside the output directory. The observer
        // only logs success, and it is removed when the view is destroyed.
        val photoFile = File(outputDirectory, phonePhoto.fileName)
        gradingViewModel
            .sendFileToDatabase(phonePhoto, photoFile)
            .observe(viewLifecycleOwner, { dataSendResult: DataSendResult ->
                if (dataSendResult.sendStatus === SendStatus.SUCCESS) {
                    Log.d(TAG, "Photo " + phonePhoto.photoPart + " is uploaded")
                }
            })
    }

    /**
     * For example, clientId 42 and photoSetId 7 give "nsys_photoset/42/7/". The id is logged on
     * each read.
     */
    private val fullFolderPath: String
        get() {
            val photoSetId = gradingViewModel.photoSet.photoSetId
            Log.d(TAG, "photoSetId: $photoSetId")
            return "nsys_photoset/" + gradingViewModel.clientId + '/' + photoSetId + '/'
        }

    /**
     * Every direct child of the output directory is deleted, not only the current set's files, and
     * each result is logged. A non-empty subdirectory is not removed, since File.delete returns
     * false for it.
     */
    private fun deleteAllFilesFromPhotoSetFolder() {
        val outputDirectory: File? = Utils.getOutputDirectoryFile(requireActivity())

        if (outputDirectory != null) {
            if (outputDirectory.isDirectory) {
                // listFiles returns null on an I/O error, and requireNonNull then throws
                // NullPointerException.
                for (file in Objects.requireNonNull<Array<File>>(outputDirectory.listFiles())) {
                    val fileIsDeleted = file.delete()
                    Log.w(
                        TAG,
                        "Deleting file: " + file.absolutePath + " " + fileIsDeleted
                    )
                }
            }
        }
    }
}
