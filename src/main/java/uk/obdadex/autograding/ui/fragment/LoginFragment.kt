/*
 * Runs the login screen, where a five-digit PIN typed on an on-screen keypad or a QR code scanned
 * through ZXing is exchanged with the auth API for a token. On the PIN path, the text watcher set
 * up in initPasswordEdit picks the API base URLs, rebuilds the three Retrofit clients and calls
 * loginUsingPin, which builds an AccessCodeForm and sends it in getAccessToken. On the QR path,
 * onActivityResult passes the scanned text to ApiViewModel.authBB, takes the API and storage hosts
 * from the returned options and rebuilds the clients. Both paths give the token to
 * AutogradingService and StorageService, start a new photo set in GradingViewModel, then request
 * the licence count, whose callbacks open the Camera or No licenses screen. The isLoggingIn flag
 * stops the watcher from starting a second PIN login while one is pending.
 */
package uk.obdadex.autograding.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentLoginBinding
import uk.obdadex.autograding.network.AuthService
import uk.obdadex.autograding.network.AutogradingService
import uk.obdadex.autograding.network.StorageService
import uk.obdadex.autograding.ui.ScanQrActivity
import uk.obdadex.autograding.utils.Constants
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel
import uk.obdadex.autograding.viewmodel.HistoryViewModel
import uk.obdadex.swagger.model.AccessCodeForm
import uk.obdadex.swagger.model.JwtAuthResult

/**
 * Uses activity-scoped view models, so values such as clientId and isBbIntegration are shared with
 * the other fragments of the same activity and outlive this fragment's view.
 */
class LoginFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws a NullPointerException if it is read outside that window, for example from a network
     * callback that arrives after the view is gone.
     */
    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!
    /**
     * These are assigned in initViewModels during onViewCreated. checkBBAuth reads them on resume,
     * which works because onViewCreated runs before the first onResume.
     */
    private lateinit var gradingViewModel: GradingViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var apiViewModel: ApiViewModel

    /**
     * Set when a PIN or QR request is sent and reset on each failure path. While it is true, the
     * text watcher does not start another PIN login.
     */
    private var isLoggingIn: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered with this fragment as its lifecycle owner, so it is active
        // only while the fragment is at least started and is removed when the fragment is
        // destroyed.
        addOnBackPressedCallback()
    }

    /**
     * Finishes activity on back press.
     */
    private fun addOnBackPressedCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentLoginBinding.inflate(inflater, container, false).also { _binding = it }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the photo set folder every time the login view is built.
        Utils.deleteAllFilesFromPhotoSetFolder(requireActivity())
        setVersionNumber()
        // Must run before setClientIdNull and checkBBAuth, which read the lateinit view models and
        // would throw UninitializedPropertyAccessException if they were not set yet.
        initViewModels()
        setClientIdNull()
        hideBottomLogoCard()
        initPasswordEdit()
        editPasswordOnFocusChangeListener()
        // The listener property is initialised when the fragment is constructed, so it is already
        // non-null when onViewCreated runs.
        setNumberButtonsClickListener(keyboardButtonOnClickListener)
        deleteNumberButtonOnClickListener()
        obdadexSiteLinkOnClickListener()
    }

    /**
     * An app link starts the activity, or reaches it while it runs, with the activity paused; the
     * login it carries is finished here.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, but checkBBAuth does work only while
        // gradingViewModel.isBbIntegration is true.
        checkBBAuth()
    }

    /**
     * Finishes a QR login after onActivityResult has set the flag. It rebuilds the three Retrofit
     * clients from the current Constants URLs and requests the licence count, whose callbacks open
     * the Camera screen, open the No licenses screen, or show the server error and remove the
     * overlay. Settings are requested as well, with a callback that does nothing.
     */
    private fun  checkBBAuth () {
        if (gradingViewModel.isBbIntegration) {
            // Cleared before the calls below, so later resumes skip this block even if one of
            // those calls throws.
            gradingViewModel.isBbIntegration = false
            try {
                AuthService.createNewRetrofitInstance()
                StorageService.createNewRetrofitInstance()
                AutogradingService.createNewRetrofitInstance()
                apiViewModel.updateLicencesCount({
                    navigateToCameraFragment(requireView())
                },{
                    navigateToNoLicensesFragment(requireView())
                }, {
                    showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                    hideProgressBarAndBlackTint()
                })
                apiViewModel.getAgSettingsFromApi{}

            } catch (e: Exception) {
                e.printStackTrace()
                showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                hideProgressBarAndBlackTint()
            }
        } else {
            return
        }
    }

    /**
     * If the card is already showing, only its text is replaced and no new hide timer starts. For
     * example, a second error arriving 1000 ms into a 3000 ms display changes the text, and the
     * card still disappears 2000 ms later.
     */
    private fun showErrorCardAndHideAfterDelay(errorMessage:String, delay: Long,) {
        val errorMessageCard = binding.errorMessageCard
        val errorMessageCardTextView = binding.errorMessageCardTextView
        errorMessageCardTextView.text = errorMessage

        if (errorMessageCard.visibility == View.VISIBLE) {
            return
        }

        errorMessageCard.visibility = View.VISIBLE
        val fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
        errorMessageCard.startAnimation(fadeInAnimation)

        // The hide step is posted to the card's own message queue and runs after delay
        // milliseconds. It sets the visibility to GONE before the fade-out animation starts.
        errorMessageCard.postDelayed({
            errorMessageCard.visibility = View.GONE
            val fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
            errorMessageCard.startAnimation(fadeOutAnimation)
        }, delay)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // stays alive; binding must not be read after this.
        _binding = null
    }

    /**
     * Sets onClickListener to every keypad number button.
     */
    private fun setNumberButtonsClickListener(keyboardButtonOnClickListener: View.OnClickListener) {
        binding.btnNumber0.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber1.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber2.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber3.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber4.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber5.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber6.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber7.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber8.setOnClickListener(keyboardButtonOnClickListener)
        binding.btnNumber9.setOnClickListener(keyboardButtonOnClickListener)
    }

    /**
     * OnClickListener for keypad number buttons.
     */
    private val keyboardButtonOnClickListener = View.OnClickListener { view ->
        val selectedNumber = (view as Button).text
        enterNumberToEditText(selectedNumber)
        // The field's text is assigned anew on every press, so the cursor is put back at the end
        // before the next digit.
        movePinEditTextCursor()
    }

    /**
     * Moves the cursor to the end of the PIN field.
     */
    private fun movePinEditTextCursor() {
        val pinPasswordEditText = requireView().findViewById<EditText>(R.id.pin_password_edit_text)
        pinPasswordEditText.setSelection(pinPasswordEditText.text.length)
    }

    /**
     * Enters selected number to the PIN edit text.
     */
    private fun enterNumberToEditText(selectedNumber: CharSequence) {
        val pinPasswordEditText = requireView().findViewById<EditText>(R.id.pin_password_edit_text)
        // Appends to the existing Editable and assigns it back, which fires the TextWatcher from
        // initPasswordEdit. The fifth press therefore triggers the login.
        pinPasswordEditText.text = pinPasswordEditText.text.append(selectedNumber)
    }

    /**
     * Sets onClickListener to the number "delete" keypad button.
     */
    private fun deleteNumberButtonOnClickListener() {
        requireView().findViewById<ImageButton>(R.id.keyboard_delete_key).setOnClickListener {
            deleteNumberFromPinEditText()
        }
    }

    /**
     * Deletes last number from the PIN edit text.
     */
    private fun deleteNumberFromPinEditText() {
        val pinPasswordEditText = binding.pinPasswordEditText
        val pinPasswordEditTextString = pinPasswordEditText.text
        val length = pinPasswordEditTextString.length

        if (length > 0) {
            // Deletes from the live Editable in place, which also notifies the TextWatcher; an
            // empty field is left unchanged. For example, "123" has length 3, so the range 2 to 3
            // is removed, leaving "12".
            pinPasswordEditTextString.delete(length - 1, length)
        }
    }

    /**
     * Set application version number to the version number text view.
     */
    private fun setVersionNumber() {
        val versionNumber = Utils.getVersionNumber(requireContext())

        // The version string from Utils fills the placeholder in the version_number_text resource.
        binding.versionNumberTextView.text =
            getString(R.string.version_number_text, versionNumber)
    }

    /**
     * Clears clientId in grading view model.
     */
    private fun setClientIdNull() {
        // Resets the id to an empty string, not null. A successful login replaces it only when the
        // response carries an id.
        gradingViewModel.clientId = ""
    }

    /**
     * Initialises view models.
     */
    private fun initViewModels() {
        // The instances are scoped to the activity, so this fragment receives the same ones as the
        // activity's other fragments, and they survive this fragment's view being recreated.
        gradingViewModel = ViewModelProvider(requireActivity()).get(GradingViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        apiViewModel = ViewModelProvider(requireActivity()).get(ApiViewModel::class.java)
    }

    /**
     * Looks up the bottom logo card in the activity layout; its visibility is left unchanged.
     */
    private fun hideBottomLogoCard() {
        requireActivity().findViewById<View>(R.id.bottom_logo_card)
    }

    /**
     * Initialise PIN password edit text.
     */
    private fun initPasswordEdit() {
        val pinPasswordEditText = binding.pinPasswordEditText

        // Focus is requested and the key listener is removed, so the field shows a cursor but
        // takes digits only from the on-screen keypad, not from a soft or hardware keyboard.
        pinPasswordEditText.requestFocus()
        pinPasswordEditText.keyListener = null
        pinPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val editPasswordLength = editable.length

                // The login fires when the text reaches exactly five characters and no request is
                // pending. Because each keypad press adds one digit, this happens on the fifth
                // press, and longer text does not fire it again.
                if (!isLoggingIn && editPasswordLength == 5 ) {
                    // One specific PIN points every service at the test hosts, and any other
                    // five-digit PIN points them at the production hosts. In both cases the three
                    // clients are rebuilt, so they use the new Constants values before the auth
                    // call.
                    if (pinPasswordEditText.text.toString() != "93213") {
                        Constants.AUTOGRADING_API_URL = "https://api.prod.example"
                        Constants.STORAGE_API_URL = "https://files.prod.example/"
                        AuthService.createNewRetrofitInstance()
                        StorageService.createNewRetrofitInstance()
                        AutogradingService.createNewRetrofitInstance()
                    } else {
                        Constants.AUTOGRADING_API_URL = "https://api.test.example/"
                        Constants.STORAGE_API_URL = "https://files.test.example/"
                        AuthService.createNewRetrofitInstance()
                        StorageService.createNewRetrofitInstance()
                        AutogradingService.createNewRetrofitInstance()
                    }
                    loginUsingPin(pinPasswordEditText)
                }


                val keyboardDeleteKey = binding.keyboardDeleteKey

                // When the field is empty, the delete key becomes INVISIBLE rather than GONE, so
                // it keeps its space in the keypad layout.
                if (editPasswordLength > 0) {
                    keyboardDeleteKey.visibility = View.VISIBLE
                } else {
                    keyboardDeleteKey.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Sets onFocusChangeListener to the PIN edit text. If onFocusChangeListener check if edit text
     * lost focus - request focus to that PIN edit text.
     */
    private fun editPasswordOnFocusChangeListener() {
        val pinPasswordEditText = binding.pinPasswordEditText

        // Whenever the PIN field loses focus, it asks for focus again, so it stays the focused
        // view.
        pinPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                pinPasswordEditText.requestFocus()
            }
        }
    }

    /**
     * Set onClickListener to the website address, onClick showing barcode scanning activity.
     */
    private fun obdadexSiteLinkOnClickListener() {
        // Tapping the website link starts the QR scanner; the scan result arrives in
        // onActivityResult.
        binding.obdadexWebsiteLink.setOnClickListener {
            showScanBarcodeActivity()
        }
    }

    companion object {
        /**
         * API response code Ok value.
         */
        private const val CODE_OK = 200

        private const val TAG = "LoginFragment"
    }

    /**
     * Trying to log in using PIN code.
     */
    private fun loginUsingPin(editPassword: EditText) {
        // Sends the whole five-character text, as it stands when the watcher fires, as the access
        // code.
        val pin = editPassword.text.toString()

        val passCode = getAuthRequest(pin)
        getAccessToken(passCode)
    }

    /**
     * Creates and returns AccessCodeForm with PIN passed as parameter. AccessCodeForm is needed to
     * send request to the API.
     */
    private fun getAuthRequest(pin: String): AccessCodeForm {
        // Only accessCode is set on the form; its other fields keep their defaults.
        return AccessCodeForm().also {
            it.accessCode = pin
        }
    }

    /**
     * Sends request to the API and checking response. If response is successful updates the
     * licences count, which then navigates to the Camera or No licenses fragment.
     */
    private fun getAccessToken(accessCodeForm: AccessCodeForm) {
        // The overlay and isLoggingIn are set before the asynchronous call is queued, so the
        // watcher will not start another login while this one is pending.
        showProgressBarAndBlackTint()
        isLoggingIn = true
        // On Android, Retrofit's enqueue delivers onResponse and onFailure on the main thread, so
        // these callbacks update views directly.
        AuthService.authApi.auth(accessCodeForm).enqueue(object : Callback<JwtAuthResult?> {
            override fun onResponse(call: Call<JwtAuthResult?>, response: Response<JwtAuthResult?>) {
                try {
                    // The overlay is hidden as soon as any response arrives, before the status
                    // code is checked.
                    hideProgressBarAndBlackTint()
                    if (response.code() == CODE_OK) {
                        // A 200 response with no body throws here, and the catch below then shows
                        // the server error and clears the PIN.
                        val token = response.body()!!.token
                        Log.d(TAG, "response: $response")

                        // Both services are given the same token string from this response.
                        AutogradingService.token = token.toString()
                        StorageService.token = token.toString()

                        var clientId = response.body()?.clientId
                        // clientId may be null. In that case the empty id set in onViewCreated
                        // stays, but a new photo set is still started.
                        createNewPhotosetAndSetClientId(clientId)

                        Log.d(TAG, "clientId $clientId")
                        // The three callbacks open the Camera screen, open the No licenses screen,
                        // or handle a failed request by showing the error, clearing the PIN and
                        // allowing a new login.
                        apiViewModel.updateLicencesCount({
                            navigateToCameraFragment(requireView())
                        },{
                            navigateToNoLicensesFragment(requireView())
                        }, {
                            showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                            binding.pinPasswordEditText.text = Editable.Factory.getInstance().newEditable("")
                            hideProgressBarAndBlackTint()
                            isLoggingIn = false
                        })
                        // Settings are requested right after the licence count, and their result
                        // is ignored by the empty callback.
                        apiViewModel.getAgSettingsFromApi{}

                    } else {
                        val errorCode = response.code()
                        val errorMessage = response.message()

                        // Error codes map to messages as follows: 429 shows too many attempts, 401
                        // shows the wrong code text, and 402 shows no active contract; 404, 500
                        // and any other code show the server message. For example, a 401 shows
                        // wrong_code_text for 3000 ms.
                        when (errorCode) {
                            429 -> {
                                showErrorCardAndHideAfterDelay(getString(R.string.too_many_attempts), 3000)
                            }
                            401 -> {
                                showErrorCardAndHideAfterDelay(getString(R.string.wrong_code_text), 3000)
                            }
                            402 -> {
                                showErrorCardAndHideAfterDelay(getString(R.string.no_active_contract), 3000)
                            }
                            500, 404 -> {
                                showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                            }
                            else -> {
                                showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                            }
                        }

                        Log.d(TAG, "response: $response" + "Code: $errorCode message: $errorMessage")
                        // Clearing the field fires the watcher with length 0, which hides the
                        // delete key so a fresh PIN can be typed.
                        binding.pinPasswordEditText.text = Editable.Factory.getInstance().newEditable("")
                        isLoggingIn = false
                    }
                } catch (e: Exception) {
                    // Catches anything thrown above, including a missing body, and resets the
                    // screen for a fresh PIN entry.
                    e.printStackTrace()

                    showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                    binding.pinPasswordEditText.text = Editable.Factory.getInstance().newEditable("")
                    hideProgressBarAndBlackTint()
                    isLoggingIn = false
                }
            }

            // Network errors and responses that cannot be converted end up here, with the same
            // reset as a server error.
            override fun onFailure(call: Call<JwtAuthResult?>, t: Throwable) {
                t.printStackTrace()

                showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                binding.pinPasswordEditText.text = Editable.Factory.getInstance().newEditable("")
                hideProgressBarAndBlackTint()
                isLoggingIn = false
            }
        })
    }

    /**
     * Starting activity for scanning barcode.
     */
    private fun showScanBarcodeActivity() {
        // The scanner is tied to this fragment, so its result comes back to this fragment's
        // onActivityResult. Orientation is unlocked, the beep is off, and the barcode image is
        // kept with the result.
        IntentIntegrator.forSupportFragment(this)
            .setOrientationLocked(false)
            .setCaptureActivity(ScanQrActivity::class.java)
            .setBeepEnabled(false)
            .setBarcodeImageEnabled(true)
            .setPrompt(getString(R.string.scan_qr_text))
            .initiateScan()
    }

    /**
     * Getting barcode scanning result.
     * Using that result to log in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that are not the scan's, and those
        // are passed to the superclass. A cancelled scan gives a result with null contents and
        // does nothing.
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                showProgressBarAndBlackTint()
                isLoggingIn = true
                val barcodeData = result.contents
                // authBB receives the scanned text and two callbacks: one for the HTTP response
                // and one for a failed request.
                apiViewModel.authBB(barcodeData, { response ->
                    try {
                        val errorCode = response.code()
                        val errorMessage = response.message()
                        if (errorCode == CODE_OK) {

                            val token = response.body()!!.token
                            Log.d(TAG, "response: $response")

                            val entityId = response.body()?.entityId
                            val bbOptions = response.body()?.options

                            // The options are stored in the LiveData first, and url and storageUrl
                            // are then read back from it.
                            apiViewModel.bbOptions.value = bbOptions
                            AutogradingService.token = token.toString()
                            StorageService.token = token.toString()
                            // Left set so that checkBBAuth, on a later onResume, sees it, runs the
                            // licence check again and clears it.
                            gradingViewModel.isBbIntegration = true

                            val url = apiViewModel.bbOptions.value?.url
                            val urlStorage = apiViewModel.bbOptions.value?.storageUrl

                            Log.d(TAG, "entityId $entityId")
                            // Only the scheme and host are kept, so any port or path in the
                            // options url is dropped. A missing url leaves the previous value in
                            // Constants.
                            if (url != null) {
                                val uri = Uri.parse(url)
                                if (uri != null) {
                                    val host = uri.host.toString()
                                    val protocol = uri.scheme.toString()
                                    Constants.AUTOGRADING_API_URL = "$protocol://$host"
                                }
                            }

                            if (urlStorage !=null) {
                                val uri = Uri.parse(urlStorage)
                                if (uri != null) {
                                    val host = uri.host.toString()
                                    val protocol = uri.scheme.toString()
                                    Constants.STORAGE_API_URL = "$protocol://$host"
                                }
                            }
                            Log.d(TAG,"urlApi ${Constants.AUTOGRADING_API_URL}")
                            Log.d(TAG,"urlStorage ${Constants.STORAGE_API_URL}")
                            // The clients are rebuilt after both URLs are set, so they use the
                            // hosts taken from the scanned options.
                            AuthService.createNewRetrofitInstance()
                            StorageService.createNewRetrofitInstance()
                            AutogradingService.createNewRetrofitInstance()
                            createNewPhotosetAndSetClientId(entityId)
                            apiViewModel.updateLicencesCount({
                                navigateToCameraFragment(requireView())
                            },{
                                navigateToNoLicensesFragment(requireView())
                            }, {
                                showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                                hideProgressBarAndBlackTint()
                            })
                            apiViewModel.getAgSettingsFromApi{}
                            // Cleared as soon as the licence and settings requests start, not when
                            // they finish.
                            isLoggingIn = false
                        } else {
                            // Uses the same status-to-message mapping as the PIN path, but here
                            // the PIN field is left unchanged.
                            when (errorCode) {
                                429 -> {
                                    showErrorCardAndHideAfterDelay(getString(R.string.too_many_attempts), 3000)
                                }
                                401 -> {
                                    showErrorCardAndHideAfterDelay(getString(R.string.wrong_code_text), 3000)
                                }
                                402 -> {
                                    showErrorCardAndHideAfterDelay(getString(R.string.no_active_contract), 3000)
                                }
                                500, 404 -> {
                                    showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                                }
                                else -> {
                                    showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                                }
                            }

                            Log.d(TAG, "response: $response" + "Code: $errorCode message: $errorMessage")
                            isLoggingIn = false
                            hideProgressBarAndBlackTint()
                        }
                    } catch (e: Exception) {
                        // Covers a missing body and any other exception in the handling above: the
                        // error is shown and the overlay is removed.
                        e.printStackTrace()

                        showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)

                        hideProgressBarAndBlackTint()
                        isLoggingIn = false
                    }
                }, {
                    // When the request fails, this shows the server error, clears the PIN field,
                    // removes the overlay and allows a new login.
                    showErrorCardAndHideAfterDelay(getString(R.string.server_is_not_responding), 3000)
                    binding.pinPasswordEditText.text = Editable.Factory.getInstance().newEditable("")
                    hideProgressBarAndBlackTint()
                    isLoggingIn = false
                })
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sets new clientId (if not null) to grading view model, creates a new photo set and sets sent
     * photos count to zero.
     */
    private fun createNewPhotosetAndSetClientId(clientId: String?) {

        // A null id keeps whatever clientId is already set. The photo set and the sent-photos
        // count are reset in every case.
        if (clientId != null) {
            gradingViewModel.clientId = clientId
        }
        gradingViewModel.createNewPhotoSetAndNullSentPhotosCount()
    }

    /**
     * Shows progress bar and black tint. It is doing the same operation that hideProgressBarAndBlackTint
     * does but inverted.
     */
    private fun showProgressBarAndBlackTint() {
        // The views are found through requireView, so calling this after the view is destroyed
        // throws IllegalStateException.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.black_tint).visibility = View.VISIBLE
    }

    /**
     * Hides the progress bar and black tint.
     */
    private fun hideProgressBarAndBlackTint() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<View>(R.id.black_tint).visibility = View.GONE
    }

    /**
     * Navigating to the Camera fragment.
     */
    private fun navigateToCameraFragment(view: View) {
        // Any exception from navigate is printed and swallowed. For example, a second call made
        // after the first has already left the login destination cannot find the action, and it is
        // ignored.
        try {
            val action = LoginFragmentDirections.actionLoginFragmentToCameraFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Navigating to the No licenses fragment.
     */
    private fun navigateToNoLicensesFragment(view: View) {
        // Errors are handled the same way as in navigateToCameraFragment.
        try {
            val action = LoginFragmentDirections.actionLoginFragmentToNoLicensesFragment()
            Navigation.findNavController(view).navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
