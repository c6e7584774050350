/*
 * Runs a guided photo session on the back camera: the user steps through the photo parts of a
 * photo set held in an activity-scoped GradingViewModel, captures each part to a file, and then
 * moves to the send screen. startCamera binds CameraX preview and capture use cases, and the
 * preview stream observer keeps cameraState current. updateUI rebuilds the visibility of every
 * control from the photo set's current part and its taken flag. For the Box part the camera is
 * unbound and a ZXing scan activity supplies the barcode and an image that is copied into the
 * photo file. A welcome screen, a three-slide tutorial with a matching three-question quiz, and
 * one-time showcase hints are switched by boolean flags in the "settings" SharedPreferences.
 */
package uk.obdadex.autograding.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.integration.android.IntentIntegrator

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.obdadex.autograding.R
import uk.obdadex.autograding.databinding.FragmentGradingCameraBinding
import uk.obdadex.autograding.photoset.ExifData
import uk.obdadex.autograding.photoset.PhotoParts
import uk.obdadex.autograding.photoset.PhotoSetState
import uk.obdadex.autograding.ui.QuizItem
import uk.obdadex.autograding.ui.ScanBarcodeActivity
import uk.obdadex.autograding.ui.TutorialSlide
import uk.obdadex.autograding.ui.adapter.PagerTutorialAdapter
import uk.obdadex.autograding.utils.CameraState
import uk.obdadex.autograding.utils.Constants
import uk.obdadex.autograding.utils.PhoneMaskView
import uk.obdadex.autograding.utils.SendStatus
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel

class GradingCameraFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView. Reading binding outside that
     * window throws, which is why the delayed tutorial task wraps its view access in a catch.
     */
    private var _binding: FragmentGradingCameraBinding? = null

    internal val binding get() = _binding!!

    /**
     * Built in onViewCreated. showQuiz indexes it by tutorial pager position, so its order has to
     * follow the slide order in getTutorialSlides.
     */
    private lateinit var tutorialQuizQuestionList: ArrayList<QuizItem>

    private val pagerTutorialAdapter = PagerTutorialAdapter()

    /**
     * Only the preview stream observer writes this, and it stays IDLE until the first STREAMING
     * event. Readers use it to decide whether to restart the camera, whether to show the hint
     * shape, and whether the Box part may open the barcode scanner straight away.
     */
    private var cameraState = CameraState.IDLE

    /**
     * True while a focus-metering request is pending. It is cleared in the focus listener on both
     * success and failure, and flashlight clicks are ignored while it is set.
     */
    private val isFocusing = AtomicBoolean(false)

    /**
     * Set just before imageCapture.takePicture is called. While it is true, new capture requests
     * return early, the flashlight click is ignored, and previewImageSetVisibility leaves the
     * preview image hidden.
     */
    internal val isTakingPhoto = AtomicBoolean(false)

    /**
     * Assigned in initSharedPreferences. onViewCreated calls that before any method that reads
     * flags from this object.
     */
    internal lateinit var sharedPreferences: SharedPreferences

    /**
     * Loaded from APP_PREFERENCES_AUTOSHOOTING, which defaults to true. While it is set, a
     * completed tap-to-focus also triggers a capture.
     */
    private var autoPhotoButtonChecked = false

    /**
     * Loaded from APP_PREFERENCES_FLASH, which defaults to false. Every STREAMING event applies it
     * to the torch again, so the torch follows the button after each camera restart.
     */
    internal var isFlashlightButtonChecked = false

    /**
     * Set when the tutorial Next button is pressed on the last slide. A later tap on the quiz
     * answer card then turns the quiz off for good and may start the hints.
     */
    private var isLastQuestion = false

    /**
     * Assigned in showQuiz before the Yes and No buttons are shown. Both handlers compare their
     * answer with its correctAnswerValue.
     */
    private lateinit var currentQuizItem: QuizItem

    /**
     * Obtained from the activity's ViewModelProvider, so the photo set, timers and state survive
     * navigation away from this fragment and back.
     */
    internal lateinit var gradingViewModel: GradingViewModel

    private lateinit var apiViewModel: ApiViewModel

    /**
     * Assigned inside the provider-future listener in startCamera, so it is set some time after
     * onViewCreated returns. shutdownCamera catches the exception raised when it is still
     * unassigned.
     */
    private lateinit var cameraProvider: ProcessCameraProvider

    /**
     * Returned by bindToLifecycle. Capture and focus check isInitialized before use; the torch
     * handler relies on its own catch instead.
     */
    private lateinit var camera: Camera

    /**
     * Configured for minimum latency at a 4:3 target ratio. savePhotoToLocalStorage only captures
     * once this has been assigned.
     */
    private lateinit var imageCapture: ImageCapture

    /**
     * Kept as a field but only used inside startCamera to build the preview use case.
     */
    private lateinit var previewBuilder: Preview.Builder


    /**
     * The back handler is registered in onCreate, so it is tied to the fragment's lifecycle rather
     * than to its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addOnBackPressedCallback()
    }

    private fun addOnBackPressedCallback() {
        // Because the callback is always enabled, it consumes every back press on this screen. It
        // navigates only when the set is in CHECKING_PHOTOS; in any other state the press does
        // nothing.
        val backPressedCallback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                if (gradingViewModel.photoSetStateLiveData.value == PhotoSetState.CHECKING_PHOTOS) {
                    navigateToSendFragment(requireView())
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container; the fragment manager adds
        // the returned root itself.
        _binding = FragmentGradingCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The CameraX setup finishes asynchronously on the main executor. Its listener therefore
        // runs after this method returns, by which time gradingViewModel, which the stream
        // observer reads, has already been assigned.
        startCameraIfPermissionsGranted()

        initAndObserveGradingViewModel()

        initAndObserveApiViewModel()

        // The device name is copied once when the view is created; later changes made on other
        // screens show up because the view is rebuilt when the user comes back.
        binding.deviceNameEditTextView.text = apiViewModel.deviceName

        // show device name constructor
        if (gradingViewModel.isPartyGradingModeEnabled) {
            binding.deviceNameLinearLayout.visibility = View.VISIBLE
        }

        // The party grading item is taken by its position in the drawer menu (index 3), not by id.
        // Reordering the menu resource changes which item gets styled here.
        val partyGradingItem = binding.userMenuNavigationView.menu.getItem(3)

        val isPartyGradingItemChecked = gradingViewModel.isPartyGradingModeEnabled

        Utils.setNavMenuPartyGradingItem(isPartyGradingItemChecked, partyGradingItem, requireActivity())

        if (gradingViewModel.isBbIntegration){
            Utils.setNavMenuBbIntegration(binding.userMenuNavigationView.menu, requireActivity())
        }

        // The stored device name is cleared before the device-name screen opens.
        binding.deviceNameEditImageButton.setOnClickListener {
            apiViewModel.clearDeviceName()
            navigateToManufacturerFragment(requireView())
        }

        // Needs gradingViewModel, so it has to run after initAndObserveGradingViewModel.
        initTabLayout()

        // Must run before showWelcomeLayoutOnce, initTutorialViewPager and the icon setters,
        // because they all read sharedPreferences or the two flags loaded from it.
        initSharedPreferences()

        showWelcomeLayoutOnce()

        initTutorialViewPager()

        tutorialQuizQuestionList = getQuizItemList()

        userMenuOnClickListener()

        userMenuNavigationOnItemSelectedListener()

        // set icon
        setFlashlightButtonIcon()

        // set on checked Listener
        flashlightButtonOnCheckedListener()

        // set icon
        setAutoButtonIcon()

        // set on checked Listener
        autoPhotoButtonOnCheckedListener()

        // set on Click Listeners
        takePhotoOnClickListener()

        nextButtonOnClickListener()

        tutorialNextButtonOnClickListener()

        tutorialQuizYesButtonOnClickListener()

        tutorialQuizNoButtonOnClickListener()

        tutorialQuizAnswerCardViewOnClickListener()

        letsGoButtonOnClickListener()

        skipTrainingOnClickListener()

        infoButtonSetOnClickListener()

        previewImageSwipeListener()

        // Sizes the preview view as display width by width times 4/3, to match the 4:3 use cases
        // bound in startCamera.
        setCameraPreviewSize()

        // The photo set may already be part-way through when this view is created again, so
        // visibility is set from its current state rather than from defaults.
        updateUI()

        // Resets the current photo's taken flag and brings the live preview back, so the same part
        // can be shot again.
        binding.takePhotoAgainButton.setOnClickListener {
            showCameraPreviewAndUpdateUI()
        }

    }

    /**
     * Adds one unlabelled tab per photo in the set. The strip only shows progress; setPhotoTab
     * selects the tab at currentPhotoNum.
     */
    private fun initTabLayout() {
        for (photo in gradingViewModel.photoSet.photos) {
            binding.photoTabLayout.addTab(binding.photoTabLayout.newTab())
        }
    }

    private fun initAndObserveApiViewModel() {
        // The view model is activity-scoped and shared with the other screens.
        apiViewModel = ViewModelProvider(requireActivity()).get(ApiViewModel::class.java)

        // The header views are looked up once. The observers below are tied to viewLifecycleOwner,
        // so they stop when this view is destroyed.
        val navigationHeader = binding.userMenuNavigationView.getHeaderView(0)
        val userNameTextView = navigationHeader.findViewById<TextView>(R.id.user_name_text)
        val clientNameTextView = navigationHeader.findViewById<TextView>(R.id.company_name_text)
        val licencesTextView = navigationHeader.findViewById<TextView>(R.id.licences_count_text)

        apiViewModel.agSettings.observe(viewLifecycleOwner){ agSettings ->
            userNameTextView.text = agSettings.userName
            clientNameTextView.text = agSettings.clientName
            // The licence count line is shown only when the settings ask for it; the count itself
            // arrives through a separate LiveData.
            if (agSettings.showLicenses) {
                licencesTextView.visibility = View.VISIBLE
            }else{
                licencesTextView.visibility = View.GONE
            }
        }

        apiViewModel.licensesQuantity.observe(viewLifecycleOwner){ licencesQuantity ->
            licencesTextView.text = "${getString(R.string.licences_count_text)}: $licencesQuantity"
        }
    }

    /**
     * Request code 10 has to match the check in onRequestPermissionsResult; once permissions are
     * granted there, the camera starts from that callback instead.
     */
    private fun startCameraIfPermissionsGranted() {
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            requestPermissions(
                Constants.REQUIRED_PERMISSIONS, 10
            )
        }
    }

    private fun hideTutorialElements() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts
        // when it reappears after the delay.
        binding.tutorialLayout.tutorialNextButton.visibility = View.INVISIBLE
        binding.tutorialLayout.tabLayout.visibility = View.INVISIBLE
    }

    /**
     * TimerTask runs on the Timer's thread, so the view change is posted to the UI thread, unless
     * the fragment has left its activity. The catch covers the binding having been cleared within
     * the 4 s. The timer ends with its one task.
     */
    private fun showTutorialElementsWithDelay() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                activity?.runOnUiThread {
                    try {
                        binding.tutorialLayout.tutorialNextButton.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }, 4000)
    }

    private fun skipTrainingOnClickListener() {
        // Clears all four onboarding flags at once, so the welcome page, tutorial, quiz and hints
        // stay off from then on. Pager swiping is turned on because the quiz no longer steps
        // through the slides.
        binding.welcomeLayout.skipTrainingTextView.setOnClickListener {
            setSharedPreferences("APP_PREFERENCES_TUTORIAL", false)
            setSharedPreferences("APP_PREFERENCES_SHOW_QUIZ", false)
            setSharedPreferences("APP_PREFERENCES_SHOW_WELCOME_PAGE", false)
            setSharedPreferences("APP_PREFERENCES_SHOW_HINTS", false)
            binding.tutorialLayout.tutorialPager.isUserInputEnabled = true
            hideWelcomeLayout()
        }
    }

    private fun letsGoButtonOnClickListener() {
        // Hides the Next button and dots on entry and brings the button back after four seconds,
        // so the first slide's animation plays before the user can move on.
        binding.welcomeLayout.letsGoButton.setOnClickListener {
            showTutorialLayout()
            hideTutorialElements()
            showTutorialElementsWithDelay()
            hideWelcomeLayout()
        }
    }

    /**
     * The items are in the same order as the tutorial slides. The expected answers are yes for
     * proper lighting and no for the screen protector and reflection questions.
     */
    private fun getQuizItemList(): ArrayList<QuizItem> {
        val properLightingQuizItem = QuizItem(
            R.mipmap.quiz_proper_lighting,
            getString(R.string.quiz_question_proper_lightning),
            true,
            getString(R.string.quiz_right_answer_text_proper_lighting),
            getString(R.string.quiz_wrong_answer_text_proper_lighting)
        )
        val screenProtectorQuizItem = QuizItem(
            R.mipmap.quiz_screen_protector,
            getString(R.string.quiz_question_screen_protector),
            false,
            getString(R.string.quiz_right_answer_text_screen_protector),
            getString(R.string.quiz_wrong_answer_text_screen_protector)
        )
        val reflectionOnTheScreenQuizItem = QuizItem(
            R.mipmap.quiz_reflection_in_the_screen,
            getString(R.string.quiz_question_reflection_on_the_screen),
            false,
            getString(R.string.quiz_right_answer_text_reflection_on_the_screen),
            getString(R.string.quiz_wrong_answer_text_reflection_on_the_screen)
        )

        val quizItemList = ArrayList<QuizItem>()
        quizItemList.add(properLightingQuizItem)
        quizItemList.add(screenProtectorQuizItem)
        quizItemList.add(reflectionOnTheScreenQuizItem)

        return quizItemList
    }

    private fun tutorialQuizAnswerCardViewOnClickListener() {
        // Closes the answer and holds back the Next button again for four seconds. Only after the
        // last slide has been passed (isLastQuestion) does the quiz switch off, swiping open up,
        // and the first hint run if hints are still enabled.
        binding.quizLayout.answerCard.setOnClickListener {
            hideQuizLayout()
            hideTutorialElements()
            showTutorialElementsWithDelay()
            if (isLastQuestion) {
                setSharedPreferences("APP_PREFERENCES_SHOW_QUIZ", false)
                binding.tutorialLayout.tutorialPager.isUserInputEnabled = true
                if (sharedPreferences.getBoolean("APP_PREFERENCES_SHOW_HINTS", true)) {
                    showPhotoPartTextAndCameraShowCaseOnce()
                }
            }
        }
    }

    private fun tutorialQuizYesButtonOnClickListener() {
        // A Yes answer is right when the item's correctAnswerValue is true. The buttons are then
        // hidden, so each question takes one answer until showQuiz shows them again.
        binding.quizLayout.yesButton.setOnClickListener {
            if (currentQuizItem.correctAnswerValue) {
                setAndShowRightAnswer()
            } else {
                setAndShowWrongAnswer()
            }
            binding.quizLayout.answerButtonsLinearLayout.visibility = View.GONE
        }
    }

    private fun tutorialQuizNoButtonOnClickListener() {
        // The mirror of the Yes handler: No is right when correctAnswerValue is false.
        binding.quizLayout.noButton.setOnClickListener {
            if (!currentQuizItem.correctAnswerValue) {
                setAndShowRightAnswer()
            } else {
                setAndShowWrongAnswer()
            }
            binding.quizLayout.answerButtonsLinearLayout.visibility = View.GONE
        }
    }

    private fun setAndShowWrongAnswer() {
        // Colours the card red and fills in the item's explanation for a wrong answer.
        binding.quizLayout.answerCard.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorRed
            )
        )
        binding.quizLayout.answerTextView.text = currentQuizItem.wrongAnswerText
        binding.quizLayout.answerCard.visibility = View.VISIBLE
    }

    private fun setAndShowRightAnswer() {
        // Colours the card green and fills in the item's explanation for a right answer.
        binding.quizLayout.answerCard.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorGreen
            )
        )
        binding.quizLayout.answerTextView.text = currentQuizItem.rightAnswerText
        binding.quizLayout.answerCard.visibility = View.VISIBLE
    }

    private fun showPhotoPartTextAndCameraShowCaseOnce() {
        // Two hint strings are joined by the platform line separator so both show in one bubble
        // over the photo-part label.
        val mainShowText = getString(R.string.hint_photo_part_text) + System.getProperty(
            "line.separator"
        ) + getString(
            R.string.hint_take_photo_button_text
        )
        // With a non-empty id the library records that this showcase has been shown and skips it
        // on later calls; the one-second delay lets the layout settle first.
        getShowCaseView(
            target = binding.photoPartTextView,
            dismissText = getString(R.string.got_it),
            contentText = mainShowText,
            withDelay = 1000,
            showCaseId = "PHOTO_PART_AND_CAMERA_BUTTON_ID"
        ).show(requireActivity())
    }

    /**
     * Not private, so code outside this class can call it; it uses the same single-use mechanism
     * under its own id.
     */
    fun showTakePhotoAgainButtonShowcaseOnce() {
        val mainShowText = getString(R.string.hint_take_photo_again_button_text)
        getShowCaseView(
            target = binding.takePhotoAgainButton,
            dismissText = getString(R.string.got_it),
            contentText = mainShowText,
            withDelay = 1000,
            showCaseId = "TAKE_PHOTO_AGAIN_ID"
        ).show(requireActivity())
    }

    /**
     * Called from the Next handler when the set reaches the Left part, so the torch hint appears
     * together with that part.
     */
    private fun showFlashlightButtonShowcaseOnce() {
        val mainShowText = getString(R.string.hint_flashlight_text)
        getShowCaseView(
            target = binding.flashlightImageButton,
            dismissText = getString(R.string.got_it),
            contentText = mainShowText,
            withDelay = 250,
            showCaseId = "FLASHLIGHT_ID"
        ).show(requireActivity())
    }

    /**
     * Targets the preview image, which getShowCaseView draws without a highlight shape because the
     * image covers most of the screen.
     */
    internal fun showSwipeUpShowCaseOnce() {
        val mainShowText = getString(R.string.hint_swipe_up_text)
        getShowCaseView(
            target = binding.previewImage,
            dismissText = getString(R.string.got_it),
            contentText = mainShowText,
            withDelay = 250,
            showCaseId = "SWIPE_UP_ID"
        ).show(requireActivity())
    }

    internal fun showSwipeLeftRightShowCaseOnce() {
        val mainShowText = getString(R.string.hint_swipe_left_right)
        getShowCaseView(
            target = binding.previewImage,
            dismissText = getString(R.string.got_it),
            contentText = mainShowText,
            withDelay = 250,
            showCaseId = "SWIPE_LEFT_RIGHT_ID"
        ).show(requireActivity())


    }

    /**
     * Picks one of three builds. An empty id builds a showcase without singleUse, so it shows on
     * every call. The preview image gets withoutShape. Every other target is highlighted. All of
     * them share colours and a 500 ms fade, and setDismissOnTouch(false) means only the dismiss
     * text closes them.
     */
    private fun getShowCaseView(
        target: View,
        dismissText: String,
        contentText: String,
        withDelay: Int = 0,
        showCaseId: String = ""
    ): MaterialShowcaseView {

        val colorAccent = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        val colorTextDark = ContextCompat.getColor(requireContext(), R.color.textColorDark)
        val tutorialBackGround = ContextCompat.getColor(
            requireContext(), R.color.colorTutorialBackground90Transparent
        )

        val showCaseView = when (showCaseId) {
            "" -> {
                MaterialShowcaseView.Builder(requireActivity())
                    .setTarget(target)
                    .setDismissText(dismissText)
                    .setFadeDuration(500)
                    .setDismissTextColor(colorAccent)
                    .setContentTextColor(colorTextDark)
                    .setDismissOnTouch(false)
                    .setMaskColour(tutorialBackGround)
                    .setContentText(contentText)
                    .setDelay(withDelay)
                    .build()
            }
            else -> {
                if (target == binding.previewImage) {
                    MaterialShowcaseView.Builder(requireActivity())
                        .setTarget(target)
                        .setDismissText(dismissText)
                        .setFadeDuration(500)
                        .setDismissTextColor(colorAccent)
                        .setContentTextColor(colorTextDark)
                        .setDismissOnTouch(false)
                        .setMaskColour(tutorialBackGround)
                        .setContentText(contentText)
                        .setDelay(withDelay)
                        .withoutShape()
                        .singleUse(showCaseId)
                        .build()
                } else {
                    MaterialShowcaseView.Builder(requireActivity())
                        .setTarget(target)
                        .setDismissText(dismissText)
                        .setFadeDuration(500)
                        .setDismissTextColor(colorAccent)
                        .setContentTextColor(colorTextDark)
                        .setDismissOnTouch(false)
                        .setMaskColour(tutorialBackGround)
                        .setContentText(contentText)
                        .setDelay(withDelay)
                        .singleUse(showCaseId)
                        .build()
                }
            }
        }
        return showCaseView
    }

    private fun showCameraPreviewAndUpdateUI() {
        // Does nothing when the current photo is not taken. Otherwise it clears the flag and shows
        // the live preview again; updateUI then hides the taken image and shows the capture
        // controls.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            gradingViewModel.photoSet.setPhotoTaken(false)
            binding.cameraPreview.visibility = View.VISIBLE
            updateUI()
        }
    }

    internal fun takePicture() {
        // Acts as a toggle for the volume key: on a taken photo it returns to the preview for a
        // retake, and otherwise it starts a capture or, for Box, the scanner.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            showCameraPreviewAndUpdateUI()
        } else {
            takePictureOrOpenBarcodeActivity()
        }
    }

    private fun previewImageSwipeListener() {
        // The listener gets this fragment and a context. Swipe handling lives in that class and
        // can reach this fragment's internal members such as takePicture and
        // moveToPreviousPhotoAndUpdateUI.
        binding.previewImage.setOnTouchListener(
            PreviewImageSwipeListener(
                this, requireContext()
            )
        )
    }

    private fun initAndObserveGradingViewModel() {
        gradingViewModel = ViewModelProvider(requireActivity()).get(GradingViewModel::class.java)

        // The flag is set back to false after handling. LiveData delivers its last value again to
        // each new observer, so leaving it true would fire a capture every time the view is
        // recreated.
        gradingViewModel.isVolumeKeyDown.observe(viewLifecycleOwner) { isVolumeKeyDown ->
            if (isVolumeKeyDown) {
                takePicture()
                gradingViewModel.isVolumeKeyDown.value = false
            }
        }

        // The grading timer is started only when it is idle, so coming back to this screen does
        // not restart a running timer.
        if (gradingViewModel.isTimerIdle()) {
            gradingViewModel.startTimer()
        }

        // Only CHECKING_PHOTOS changes anything here: the Next button reads as done so the user
        // can go straight back to the send screen.
        gradingViewModel.photoSetStateLiveData.observe(viewLifecycleOwner) { photoSetEnum ->
            when (photoSetEnum) {
                PhotoSetState.CHECKING_PHOTOS -> {
                    binding.nextButton.text = getString(R.string.done_button_text)
                }
                else -> {}
            }
        }

        // Runs each time the view is created, so the target equals the number of photos in the set
        // and the sent counter goes back to 0 even when the user returns mid-set.
        val photoSet = gradingViewModel.photoSet
        val photosCount = photoSet.photos.size
        gradingViewModel.targetPhotosNumber.value = photosCount
        gradingViewModel.sentPhotosCount.value = 0
    }

    private fun setAutoButtonIcon() {
        // Shows the stored auto-shoot state on the button before any click.
        if (autoPhotoButtonChecked) {
            binding.autoShootingImageButton.setImageResource(R.drawable.ic_auto_photo_on)
        } else {
            binding.autoShootingImageButton.setImageResource(R.drawable.ic_auto_photo_off)
        }

    }

    private fun setFlashlightButtonIcon() {
        // Shows the stored flashlight state on the button; the torch itself is only switched once
        // the stream reaches STREAMING.
        if (isFlashlightButtonChecked) {
            binding.flashlightImageButton.setImageResource(R.drawable.ic_flashlight_mode_on)
        } else {
            binding.flashlightImageButton.setImageResource(R.drawable.ic_flashlight_mode_off)
        }
    }

    private fun infoButtonSetOnClickListener() {
        binding.infoButton.setOnClickListener {
            // Jumps to the first slide without animation and shows the dots. Unlike the Let's go
            // path, the Next button is not held back here.
            binding.tutorialLayout.tutorialPager.setCurrentItem(0, false)
            binding.tutorialLayout.tabLayout.visibility = View.VISIBLE
            showTutorialLayout()
        }
    }

    private fun initSharedPreferences() {
        // Flags are read from the "settings" file. Auto-shoot defaults to on and the flashlight to
        // off when nothing has been stored.
        sharedPreferences = requireActivity().getSharedPreferences("settings", Context.MODE_PRIVATE)
        autoPhotoButtonChecked = sharedPreferences.getBoolean("APP_PREFERENCES_AUTOSHOOTING", true)
        isFlashlightButtonChecked = sharedPreferences.getBoolean("APP_PREFERENCES_FLASH", false)
    }

    private fun showWelcomeLayoutOnce() {
        // The welcome page appears until either Skip or the end of the tutorial writes false to
        // this key.
        if (sharedPreferences.getBoolean(
                "APP_PREFERENCES_SHOW_WELCOME_PAGE",
                true
            )
        ) showWelcomeLayout()
    }

    private fun setSharedPreferences(key: String, preference: Boolean) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getBoolean later in the same session already sees the new value.
        val preferences = sharedPreferences.edit()
        preferences.putBoolean(key, preference)
        preferences.apply()
    }

    private fun showQuizLayout() {
        requireView().findViewById<View>(R.id.quiz_layout).visibility = View.VISIBLE
    }

    private fun hideQuizLayout() {
        requireView().findViewById<View>(R.id.quiz_layout).visibility = View.GONE
    }

    private fun showTutorialLayout() {
        requireView().findViewById<View>(R.id.tutorial_layout).visibility = View.VISIBLE
    }

    private fun hideTutorialLayout() {
        requireView().findViewById<View>(R.id.tutorial_layout).visibility = View.GONE
    }

    private fun showWelcomeLayout() {
        requireView().findViewById<View>(R.id.welcome_layout).visibility = View.VISIBLE
    }

    private fun hideWelcomeLayout() {
        requireView().findViewById<View>(R.id.welcome_layout).visibility = View.GONE
    }

    private fun tutorialNextButtonOnClickListener() {
        // Worked case with three slides: on slide 0, the quiz for item 0 is shown if enabled, and
        // the pager moves to slide 1. On slide 2, the quiz for item 2 is shown and the else branch
        // closes the tutorial, marks the last question, and clears the tutorial and welcome flags.
        // The quiz layout sits on top, so its answer is given after the tutorial closes.
        binding.tutorialLayout.tutorialNextButton.setOnClickListener {
            val tutorialViewPager = requireView().findViewById<ViewPager2>(R.id.tutorial_pager)
            val currentItem = tutorialViewPager.currentItem
            val pagerItemCount = tutorialViewPager.adapter!!.itemCount
            if (sharedPreferences.getBoolean("APP_PREFERENCES_SHOW_QUIZ", true)) showQuiz(
                pagerItemCount,
                currentItem
            )
            // The button is styled with currentItem + 1 against pagerItemCount, which is always
            // below the count here. The scroll callback in initTutorialViewPager, which compares
            // against itemCount - 1, is what switches to Got it on the last slide.
            if (currentItem != pagerItemCount - 1) {
                tutorialViewPager.currentItem = currentItem + 1
                setTutorialNextButtonTextAndColor(
                    binding.tutorialLayout.tutorialNextButton,
                    currentItem + 1,
                    pagerItemCount
                )
            } else {
                hideTutorialLayout()
                isLastQuestion = true
                setSharedPreferences("APP_PREFERENCES_TUTORIAL", false)
                setSharedPreferences("APP_PREFERENCES_SHOW_WELCOME_PAGE", false)
            }
        }
    }

    private fun showQuiz(pagerItemCount: Int, currentItem: Int) {
        // Resets the quiz to show the answer buttons and hide any earlier answer card, even when
        // no quiz item is shown.
        binding.quizLayout.answerButtonsLinearLayout.visibility = View.VISIBLE
        binding.quizLayout.answerCard.visibility = View.GONE
        // A quiz is shown only when the pager has exactly as many slides as the quiz has questions
        // (three each), so slide i always maps to question i.
        if (pagerItemCount == tutorialQuizQuestionList.size) {
            showQuizLayout()
            currentQuizItem = tutorialQuizQuestionList[currentItem]

            setQuizData(currentQuizItem)
        }
    }

    private fun setQuizData(quizItem: QuizItem) {
        // Sets the question text and the example image resource for the chosen item.
        binding.quizLayout.questionTextView.text = quizItem.questionText
        binding.quizLayout.quizImageView.setImageResource(quizItem.photoExampleResId)
    }

    private fun setTutorialNextButtonTextAndColor(
        tutorialNextButton: Button, currentItem: Int, pagerItemCount: Int
    ) {
        // A solid Got it button when the two values are equal, otherwise an outlined Next button.
        if (currentItem == pagerItemCount) {
            tutorialNextButton.background = ResourcesCompat.getDrawable(
                resources, R.drawable.button_shape_accent_solid, null
            )
            tutorialNextButton.text = getString(R.string.got_it)
        } else {
            tutorialNextButton.background = ResourcesCompat.getDrawable(
                resources, R.drawable.button_shape_accent_outline, null
            )
            tutorialNextButton.text = getString(R.string.next_button)
        }
    }

    private fun initTutorialViewPager() {
        val tutorialPager = binding.tutorialLayout.tutorialPager

        // Swiping stays off while the quiz flag is set, so the user can only move forward with
        // Next, and every slide passes through its question.
        tutorialPager.isUserInputEnabled = !sharedPreferences.getBoolean("APP_PREFERENCES_SHOW_QUIZ", true)

        tutorialPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires during drags and after programmatic page changes. Passing itemCount - 1 makes
            // the button read Got it as soon as the last slide is current.
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                setTutorialNextButtonTextAndColor(
                    binding.tutorialLayout.tutorialNextButton,
                    tutorialPager.currentItem,
                    tutorialPager.adapter!!.itemCount - 1
                )
            }
        })

        val tutorialSlides = getTutorialSlides()
        pagerTutorialAdapter.updateSlides(tutorialSlides)

        tutorialPager.adapter = pagerTutorialAdapter

        val tabLayout = binding.tutorialLayout.tabLayout

        // The empty tab configurator leaves tabs without text, so the tab layout acts as page dots
        // kept in step with the pager.
        TabLayoutMediator(
            tabLayout, tutorialPager
        ) { _, _ -> }.attach()
    }

    private fun getTutorialSlides(): ArrayList<TutorialSlide> {
        // Each slide names an animation asset file and its text; the first slide has no additional
        // text.
        val slide1 = TutorialSlide(
            "well_light_animation.json", getString(R.string.tutorial_proper_light_text)
        )
        val slide2 = TutorialSlide(
            "remove_cover_animation.json",
            getString(R.string.tutorial_prepare_device_text),
            getString(R.string.tutorial_prepare_device_additional_text)
        )
        val slide3 = TutorialSlide(
            "photo_requirements_animation.json",
            getString(R.string.tutorial_photo_requirements_text),
            getString(R.string.tutorial_photo_requirements_additional_text)
        )
        val tutorialSlides = ArrayList<TutorialSlide>()
        tutorialSlides.add(slide1)
        tutorialSlides.add(slide2)
        tutorialSlides.add(slide3)

        return tutorialSlides
    }

    /**
     * Reads the camera model, ISO and exposure time, with 0 and 0.0 when a tag is missing. A
     * missing model tag becomes the text "null" through toString. Only ParseException is caught,
     * so if the date is malformed the fields read before it stay set and date is left unset. The
     * log lines read the raw tags again, apart from the parsed values.
     */
    internal fun loadExifData(exif: ExifInterface): ExifData {
        val exifData = ExifData()
        try {
            exifData.model = exif.getAttribute(ExifInterface.TAG_MODEL).toString()
            exifData.cameraIso = exif.getAttributeInt(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, 0)
            exifData.cameraExp = exif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0)
            val dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME)
            // The pattern follows the EXIF DateTime layout, with colons between year, month and
            // day, and Locale.US keeps the digits fixed whatever the device locale is.
            val dateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)
            if (dateTime != null) {
                exifData.date = dateFormat.parse(dateTime)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        Log.d(TAG, "ISO: " + exif.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY))
        Log.d(TAG, "Exposure Time: " + exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME))
        Log.d(TAG, "Device Name: " + exif.getAttribute(ExifInterface.TAG_MODEL))
        Log.d(TAG, "DateTime " + exif.getAttribute(ExifInterface.TAG_DATETIME))
        return exifData
    }

    private fun userMenuOnClickListener() {
        binding.userMenuButton.setOnClickListener {
            binding.drawer.openDrawer(GravityCompat.START)
            // Marks the grading-mode item as checked whenever the drawer is opened, because the
            // listener below never keeps a selection.
            binding.userMenuNavigationView.setCheckedItem(R.id.grading_mode_item)
        }
    }


    private fun userMenuNavigationOnItemSelectedListener() {
        binding.userMenuNavigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.new_photoset_item -> {
                    // Resets the photo set and its sent counter in the view model, deletes the
                    // files on disk, and redraws for the first part of the new set.
                    gradingViewModel.createNewPhotoSetAndNullSentPhotosCount()
                    Utils.deleteAllFilesFromPhotoSetFolder(requireActivity())
                    updateUI()
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.history_item -> {
                    // Stops the timer and clears the counters before leaving, so time spent in
                    // history is not counted as grading time.
                    gradingViewModel.stopTimer()
                    gradingViewModel.clearAllGradeTimeCounters()
                    navigateToDeviceListFragment(requireView())
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.log_out_item -> {
                    signOut(requireView())
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
                R.id.party_grading -> {
                    // Turning party grading on restyles the item and shows the device-name row. If
                    // no device name is stored yet, it also opens the name screen. Turning it off
                    // hides the row but keeps its space. This branch leaves the drawer open.
                    if (!gradingViewModel.isPartyGradingModeEnabled) {
                        Utils.setDisabledItemIconAndTitle(item, requireActivity())
                        gradingViewModel.isPartyGradingModeEnabled = true
                        if (apiViewModel.isDeviceNameEmpty()) {
                            navigateToManufacturerFragment(requireView())
                        }
                        binding.deviceNameLinearLayout.visibility = View.VISIBLE
                    } else {
                        Utils.setEnabledIconAndTitle(item, requireActivity())

                        gradingViewModel.isPartyGradingModeEnabled = false
                        binding.deviceNameLinearLayout.visibility = View.INVISIBLE
                    }
                }
                R.id.grading_mode_item -> {
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
            }
            // Returning false tells the navigation view not to show the tapped item as selected.
            return@setNavigationItemSelectedListener false
        }

    }

    private fun navigateToManufacturerFragment(view: View) {
        val action =
            GradingCameraFragmentDirections.actionCameraFragmentToGradingDeviceNameConstructorFragment()
        Navigation.findNavController(view).navigate(action)
    }

    private fun navigateToDeviceListFragment(view: View) {
        val action =
            GradingCameraFragmentDirections.actionCameraFragmentToDeviceList()
        Navigation.findNavController(view).navigate(action)
    }

    /**
     * The dialog helper receives the confirm action. Only on confirmation are the timer stopped,
     * the counters cleared, and a SignOutAction built for the view and invoked.
     */
    private fun signOut(view: View) {

        Utils.showLogOutAlertDialog(requireContext(), view) {
            gradingViewModel.stopTimer()
            gradingViewModel.clearAllGradeTimeCounters()
            SignOutAction(view)()
        }
    }

    /**
     * The camera is unbound before the binding is cleared, while the view still exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        shutdownCamera()
        _binding = null
    }

    /**
     * Unbinding releases the preview and capture use cases. The catch also covers a cameraProvider
     * that was never assigned because the provider future had not finished yet.
     */
    internal fun shutdownCamera() {
        try {
            cameraProvider.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun flashlightButtonOnCheckedListener() {
        // Clicks are ignored during focus or capture. The torch is switched before the icon, flag
        // and preference change, so if camera is not bound yet, the exception skips all three and
        // they stay consistent.
        binding.flashlightImageButton.setOnClickListener {
            try {
                if (isFocusing.get()) return@setOnClickListener
                if (isTakingPhoto.get()) return@setOnClickListener
                if (isFlashlightButtonChecked) {
                    setTorchModeEnabled(false)
                    binding.flashlightImageButton.setImageResource(R.drawable.ic_flashlight_mode_off)
                    isFlashlightButtonChecked = false
                    setSharedPreferences("APP_PREFERENCES_FLASH", false)
                } else {
                    setTorchModeEnabled(true)
                    binding.flashlightImageButton.setImageResource(R.drawable.ic_flashlight_mode_on)
                    isFlashlightButtonChecked = true
                    setSharedPreferences("APP_PREFERENCES_FLASH", true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setTorchModeEnabled(isTorchEnabled: Boolean) {
        // enableTorch returns a future that is not waited on; a failure to change the torch is not
        // reported here.
        val cameraControl = camera.cameraControl
        cameraControl.enableTorch(isTorchEnabled)
        Log.d(TAG, "Torch mode checked!")
    }

    private fun autoPhotoButtonOnCheckedListener() {
        // Only the icon, the flag and the stored preference change. The new value takes effect at
        // the next completed tap-to-focus.
        binding.autoShootingImageButton.setOnClickListener {
            try {
                if (autoPhotoButtonChecked) {
                    binding.autoShootingImageButton.setImageResource(R.drawable.ic_auto_photo_off)
                    autoPhotoButtonChecked = false
                    setSharedPreferences("APP_PREFERENCES_AUTOSHOOTING", false)
                } else {
                    binding.autoShootingImageButton.setImageResource(R.drawable.ic_auto_photo_on)
                    autoPhotoButtonChecked = true
                    setSharedPreferences("APP_PREFERENCES_AUTOSHOOTING", true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun nextButtonOnClickListener() {
        binding.nextButton.setOnClickListener { view ->
            setToNextPhotoOrFinishPhotoSetOrOpenBarcodeActivity(view)
        }
    }

    /**
     * The photo and its file are read before nextPhoto, so they refer to the part just shot. The
     * advance path runs unless the last photo is taken or the set is already CHECKING_PHOTOS. If
     * the current photo is taken, it uploads, moves on, and may show the torch hint for Left. It
     * then redraws, and for Box it unbinds the camera. Otherwise it uploads the current photo,
     * stamps the creation time once, opens the send screen and sets CHECKING_PHOTOS.
     */
    internal fun setToNextPhotoOrFinishPhotoSetOrOpenBarcodeActivity(view: View) {
        val photo = gradingViewModel.photoSet.photos[gradingViewModel.photoSet.currentPhotoNum]
        val photoFile = Utils.getPhotoFile(requireActivity(), gradingViewModel.photoSet)
        if (!(gradingViewModel.photoSet.isLastPhoto && gradingViewModel.photoSet.isCurrentPhotoTaken) && gradingViewModel.photoSetStateLiveData.value != PhotoSetState.CHECKING_PHOTOS) {
            if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
                // Each upload returns its own LiveData observed with this view's lifecycle; a
                // success only logs the part. Other statuses are not handled here.
                gradingViewModel.sendFileToDatabase(photo, photoFile)
                    .observe(viewLifecycleOwner) { result ->
                        if (result.sendStatus == SendStatus.SUCCESS) Log.d(
                            TAG, "Photo " + photo.photoPart + " is uploaded"
                        )
                    }
                gradingViewModel.photoSet.nextPhoto()
                if (sharedPreferences.getBoolean("APP_PREFERENCES_SHOW_HINTS", true)) {
                    if (gradingViewModel.photoSet.photoPart == PhotoParts.Left) {
                        showFlashlightButtonShowcaseOnce()
                    }
                }
            }
            // Runs even when nothing was taken, so pressing Next on an untaken photo only redraws
            // the current part.
            updateUI()
            // don't need to stream camera to take a barcode
            if (gradingViewModel.photoSet.photoPart == PhotoParts.Box) {
                shutdownCamera()
            }
            if (gradingViewModel.photoSet.photoPart == PhotoParts.Box) {
                // The scanner opens here only if the stream is already IDLE. If cameraState still
                // reads STREAMING just after unbinding, the stream observer's IDLE branch opens it
                // instead when the stream stops.
                if (!gradingViewModel.photoSet.isCurrentPhotoTaken && cameraState == CameraState.IDLE) {
                    showScanBarcodeActivity()
                }
            }
            return
        }
        gradingViewModel.sendFileToDatabase(photo, photoFile).observe(viewLifecycleOwner) { result ->
            if (result.sendStatus == SendStatus.SUCCESS) Log.d(
                TAG, "Photo " + photo.photoPart + " is uploaded"
            )
        }
        // Only the first finish, while the set is still CREATING_PHOTOSET, records the creation
        // time. Later finishes from CHECKING_PHOTOS upload the current photo again but keep the
        // time.
        if (gradingViewModel.photoSetStateLiveData.value == PhotoSetState.CREATING_PHOTOSET) {
            gradingViewModel.setCreatePhotoSetTime()
        }
        Log.d(
            TAG,
            "Create photoset time: " + Utils.convertMillisecondsToString(gradingViewModel.createPhotoSetTimeMilliseconds)
        )
        navigateToSendFragment(view)
        // Set after navigating, so from then on back presses and Next on this screen lead to the
        // send screen.
        gradingViewModel.photoSetStateLiveData.value = PhotoSetState.CHECKING_PHOTOS

        gradingViewModel.isUserEnteringData = true
    }


    internal fun navigateToSendFragment(view: View) {
        // The start fragment is recorded only when navigate succeeds. If navigate throws, for
        // example because this destination is no longer current, the exception is printed and
        // nothing is recorded.
        try {
            val action = GradingCameraFragmentDirections.actionCameraFragmentToSendFragment()
            Navigation.findNavController(view).navigate(action)
            gradingViewModel.partyGradingStartFragment = GradingViewModel.PartyGradingFragments.SendFragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun moveToPreviousPhotoAndUpdateUI() {
        // Moves back one part in the set and redraws the controls for that part.
        gradingViewModel.photoSet.previousPhoto()
        updateUI()
    }

    internal fun updateUI() {
        // The progress bar is hidden first and loadPreviewImage may show it again, so it is
        // visible only while a taken photo is loading. Most steps branch on the current photo's
        // taken flag alone.
        hideProgressBar()
        cameraPreviewSetVisibility()
        drawCameraPreviewHint()
        previewImageSetVisibility()
        loadPreviewImage()
        showOrHideDeviceNameLayout()
        setPhotoTab()
        setPhotoPartText()
        setShotAgainButtonVisibility()
        setFlashlightButtonVisibility()
        setCameraButtonVisibility()
        nextButtonSetVisibility()
        nextButtonSetText()
        Log.d(TAG, "UI is updated")
    }

    private fun showOrHideDeviceNameLayout() {
        // A taken photo hides the row. An untaken one shows it only in party mode and otherwise
        // leaves it as it was.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            binding.deviceNameLinearLayout.visibility = View.INVISIBLE
        } else {
            if (gradingViewModel.isPartyGradingModeEnabled) {
                binding.deviceNameLinearLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun setPhotoTab() {
        // The tab index is currentPhotoNum, so tab 0 is the first photo in the set.
        binding.photoTabLayout.selectTab(binding.photoTabLayout.getTabAt(gradingViewModel.photoSet.currentPhotoNum))
    }

    private fun nextButtonSetText() {
        // Done on the last photo, Next while the set is being created. In other states the text is
        // left as it is, such as the done text set by the CHECKING_PHOTOS observer.
        if (gradingViewModel.photoSet.isLastPhoto) {
            binding.nextButton.text = getString(R.string.done_button_text)
        } else if (gradingViewModel.photoSetStateLiveData.value == PhotoSetState.CREATING_PHOTOSET) {
            binding.nextButton.text = getString(R.string.next_button)
        }
    }

    private fun setShotAgainButtonVisibility() {
        // Retake is offered only once the current photo exists.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            binding.takePhotoAgainButton.visibility = View.VISIBLE
        } else {
            binding.takePhotoAgainButton.visibility = View.INVISIBLE
        }
    }

    private fun setFlashlightButtonVisibility() {
        // The torch button is hidden on a taken photo because no live preview is shown then.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            binding.flashlightImageButton.visibility = View.INVISIBLE
        } else {
            binding.flashlightImageButton.visibility = View.VISIBLE
        }
    }

    private fun setCameraButtonVisibility() {
        // The capture and Next buttons swap: one is visible before the shot, the other after it.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            binding.cameraCaptureButton.visibility = View.INVISIBLE
        } else {
            binding.cameraCaptureButton.visibility = View.VISIBLE
        }
    }

    private fun nextButtonSetVisibility() {
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            binding.nextButton.visibility = View.VISIBLE
        } else {
            binding.nextButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Worked case: a display 1080 px wide gives a minimum size of 1080 by 1440, a portrait 4:3
     * frame.
     */
    private fun setCameraPreviewSize() {
        val width = getDisplayWidth()
        val height = getTargetHeight(width)
        binding.cameraPreview.minimumHeight = height
        binding.cameraPreview.minimumWidth = width
        Log.d(TAG, "Width: $width Height: $height")
    }

    private fun getDisplayWidth(): Int {
        val screenMetrics = DisplayMetrics()

        // From API 30 the activity's display is used, and earlier versions use the deprecated
        // default display. If the fragment is detached, display is null and the metrics keep their
        // default width of 0.
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display
        } else {
            @Suppress("DEPRECATION") activity?.windowManager?.defaultDisplay
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(screenMetrics)
        } else {
            @Suppress("DEPRECATION") display?.getMetrics(screenMetrics)
        }

        Log.d(TAG, screenMetrics.widthPixels.toString())

        return screenMetrics.widthPixels
    }

    /**
     * The hint is hidden for Box and for a taken photo, and shown while STREAMING. If the stream
     * is IDLE and the photo is untaken, its visibility stays as it was. The hint is sized to the
     * same width by width times 4/3 box as the preview, so the outline lines up with the camera
     * frame.
     */
    private fun drawCameraPreviewHint() {
        val hintShape = binding.hintShape

        if (gradingViewModel.photoSet.photoPart == PhotoParts.Box) {
            hintShape.visibility = View.INVISIBLE
            return
        }

        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            hintShape.visibility = View.INVISIBLE
            return
        } else if (cameraState == CameraState.STREAMING) {
            hintShape.visibility = View.VISIBLE
        }

        val currentPhotoPart = gradingViewModel.photoSet.photoPart
        if (currentPhotoPart != null) {
            // The mask draws a shape for the current part; with no current part it keeps the last
            // one.
            hintShape.setPhotoPart(currentPhotoPart)
        }

        val displayWidth = getDisplayWidth()
        val displayHeight = getTargetHeight(displayWidth)
        val layoutParams = hintShape.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = displayHeight
        layoutParams.width = displayWidth
        hintShape.requestLayout()
    }

    private fun cameraPreviewSetVisibility() {
        // The preview is hidden on a taken photo, and the captured image is shown instead.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            binding.cameraPreview.visibility = View.INVISIBLE
        } else {
            binding.cameraPreview.visibility = View.VISIBLE
        }
    }

    private fun loadPreviewImage() {
        // Shows the progress bar and hands it to the image loader together with the current part's
        // photo file.
        if (gradingViewModel.photoSet.isCurrentPhotoTaken) {
            val photoFile = Utils.getPhotoFile(requireActivity(), gradingViewModel.photoSet)
            showProgressBar()
            Utils.loadImageWithPicasso(
                photoFile, binding.previewImage, binding.photoProgressBar
            )
        }
    }

    private fun previewImageSetVisibility() {
        // While a capture is running the image stays hidden, so the old shot does not flash up
        // before the new file is written.
        if (!gradingViewModel.photoSet.isCurrentPhotoTaken) {
            binding.previewImage.visibility = View.INVISIBLE
        } else {
            if (!isTakingPhoto.get()) binding.previewImage.visibility = View.VISIBLE
        }
    }

    private fun hidePreviewImage() {
        binding.previewImage.visibility = View.INVISIBLE
    }

    private fun setPhotoPartText() {
        // A null part clears the label.
        var photoPartText: String? = null
        val photoPart = gradingViewModel.photoSet.photoPart
        if (photoPart != null) {
            photoPartText = Utils.getPhotoPartText(photoPart, requireActivity())
        }
        binding.photoPartTextView.text = photoPartText
    }

    private fun takePhotoOnClickListener() {
        binding.cameraCaptureButton.setOnClickListener { takePictureOrOpenBarcodeActivity() }
    }

    /**
     * The taken flag is cleared first, even when an earlier capture is still running and the
     * method returns. An IDLE camera is restarted for any part except Box, and Box unbinds the
     * camera and opens the scanner. Any other part focuses and then captures. If the camera has
     * not been bound yet, no capture starts.
     */
    private fun takePictureOrOpenBarcodeActivity() {
        gradingViewModel.photoSet.setPhotoTaken(false)

        if (isTakingPhoto.get()) return

        if (cameraState == CameraState.IDLE) {
            if (gradingViewModel.photoSet.photoPart != PhotoParts.Box) {
                startCameraIfPermissionsGranted()
            }
        }

        if (gradingViewModel.photoSet.photoPart == PhotoParts.Box) {
            shutdownCamera()
            showScanBarcodeActivity()
            return
        }

        if (gradingViewModel.photoSet.photoPart != PhotoParts.Box) {
            try {
                // get current photo view
                val cameraPreview = binding.cameraPreview

                val photoPart = gradingViewModel.photoSet.photoPart

                // The restart above is asynchronous, so a capture requested while the camera is
                // still starting is dropped rather than queued.
                if (::camera.isInitialized && photoPart != null) {
                    focusToFrameBottomEdgeAndTakePhoto(cameraPreview, photoPart)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns true only when every permission in Constants.REQUIRED_PERMISSIONS is granted; an
     * empty list counts as granted.
     */
    private fun allPermissionsGranted(): Boolean {
        for (permission in Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 10, sent by startCameraIfPermissionsGranted, is handled. A refusal is
        // only logged, and the camera stays unbound.
        if (requestCode == 10) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                Log.d(TAG, "Permissions not granted by the user.")
            }
        }
    }

    private fun showScanBarcodeActivity() {
        // forSupportFragment sends the result to this fragment's onActivityResult. The scan screen
        // may rotate, and beeping is off. Barcode images are turned on, so the result carries the
        // path of the scanned frame.
        IntentIntegrator.forSupportFragment(this).setOrientationLocked(false)
            .setCaptureActivity(ScanBarcodeActivity::class.java).setBeepEnabled(false)
            .setBarcodeImageEnabled(true).setPrompt(getString(R.string.scan_text)).initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The parser returns null for request codes it does not own, and those go to the
        // superclass.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // No contents means the scan was cancelled: the capture button gets its reset
            // background and the Box photo stays untaken.
            if (result.contents == null) {
                //Set take photo button drawable
                val takePhotoButton =
                    requireView().findViewById<Button>(R.id.camera_capture_button)

                takePhotoButton.background = ResourcesCompat.getDrawable(
                    resources, R.drawable.button_reset, null
                )
            } else {
                Toast.makeText(
                    requireContext(), "Scanned: " + result.contents, Toast.LENGTH_LONG
                ).show()


                // The barcode is stored before the image copy. If the copy or the crop throws
                // IOException, the barcode is kept but the photo stays untaken, and the tries
                // counter does not go up.
                gradingViewModel.photoSet.barcode = result.contents

                // ZXing puts the saved barcode image path under this extra when barcode images are
                // enabled.
                val photoPath = data?.getStringExtra("SCAN_RESULT_IMAGE_PATH")

                val file = File("$photoPath")
                val photoFile = Utils.getPhotoFile(requireActivity(), gradingViewModel.photoSet)
                try {
                    Utils.copyFile(file, photoFile)
                    Utils.cropAndCompressPhotoFile(photoFile)
                    gradingViewModel.photoSet.setPhotoTaken(true)
                    gradingViewModel.photoSet.increaseNumberOfTries()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                updateUI()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Fetches the provider asynchronously and binds on the main executor. Any earlier binding is
     * removed first, so each call leaves exactly one preview and one capture use case. They are
     * bound to the fragment's lifecycle, not the view's. Tap-to-focus and the stream observer are
     * attached last, once the preview view is known to exist. Only interruption and execution
     * failures of the future are caught.
     */
    private fun startCamera() {
        showProgressBar()

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            try {

                cameraProvider = cameraProviderFuture.get()
                val cameraSelector =
                    CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()
                // The screen may have gone before the provider came.
                val cameraPreview =
                    (view ?: return@addListener).findViewById<PreviewView>(R.id.camera_preview)
                previewBuilder = Preview.Builder()
                val preview =
                    previewBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3).build()
                preview.setSurfaceProvider(cameraPreview.surfaceProvider)
                imageCapture = ImageCapture.Builder().setCaptureMode(
                        ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
                    ).setTargetAspectRatio(AspectRatio.RATIO_4_3) // 4:3 aspect ratio
                    .build()
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )
                tapToFocus(cameraPreview)
                observeCameraState(cameraPreview)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Log.e(TAG, ("Start camera error: $e"))
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Log.e(TAG, ("Start camera error: $e"))
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun observeCameraState(cameraPreview: PreviewView) {
        val streamStateLiveData = cameraPreview.previewStreamState

        val observer = Observer<PreviewView.StreamState> { streamState ->
            if (streamState == PreviewView.StreamState.IDLE) {
                cameraState = CameraState.IDLE
                if (gradingViewModel.photoSet.photoPart == PhotoParts.Box) {
                    if (!gradingViewModel.photoSet.isCurrentPhotoTaken) {
                        showScanBarcodeActivity()
                    }
                }
            }
            // On each STREAMING event the stored torch state is applied, the UI is redrawn for an
            // untaken photo, and the progress bar shown by startCamera is hidden.
            if (streamState == PreviewView.StreamState.STREAMING) {
                cameraState = CameraState.STREAMING
                setTorchModeEnabled(isFlashlightButtonChecked)
                if (!gradingViewModel.photoSet.isCurrentPhotoTaken) updateUI()
                hideProgressBar()
            }
            Log.d(TAG, streamState.toString())
        }
        // Bound to viewLifecycleOwner so the observer goes away with the view; a restart in the
        // same view replaces the one it added before.
        streamStateLiveData.removeObservers(viewLifecycleOwner)
        streamStateLiveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * The listener returns true for every event, so the preview consumes all touches. Focus is
     * requested once per gesture, at the point where the finger lifts.
     */
    private fun tapToFocus(cameraPreview: PreviewView) {
        cameraPreview.setOnTouchListener { _, motionEvent ->
            val x = motionEvent.x
            val y = motionEvent.y
            if (motionEvent.action == MotionEvent.ACTION_UP) focusToPoint(cameraPreview, x, y)
            true
        }
    }

    /**
     * Turns the tapped view coordinates into an autofocus-only metering point that the camera
     * cancels after 10 s. The focus circle is drawn at once, and the listener hides it when the
     * result arrives. With auto-shoot on, any completed focus, successful or not, leads to a
     * capture.
     */
    private fun focusToPoint(cameraPreview: PreviewView, x: Float, y: Float) {
        val meteringPointFactory = cameraPreview.meteringPointFactory
        val afPoint = meteringPointFactory.createPoint(x, y)
        val meteringAction = FocusMeteringAction.Builder(afPoint, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(10, TimeUnit.SECONDS).build()
        val hintShape = requireView().findViewById<PhoneMaskView>(R.id.hint_shape)
        val cameraControl = camera.cameraControl
        isFocusing.set(true)
        val future = cameraControl.startFocusAndMetering(meteringAction)
        future.addListener({
            val result: FocusMeteringResult
            try {
                result = future.get()
                Log.d(TAG, result.isFocusSuccessful.toString())
                isFocusing.set(false)
                if (autoPhotoButtonChecked) savePhotoToLocalStorage()
                hintShape.hideFocusCircle()
            } catch (e: Exception) {
                e.printStackTrace()
                isFocusing.set(false)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
        Log.d(TAG, ("x :$x, y: $y"))
        hintShape.setCoordinates(x, y)
        hintShape.showFocusCircle()
    }

    /**
     * The focus point is horizontally centred. For Front, Back, Left, Right, Top and Bottom it
     * sits three quarters of the way down, and otherwise half way. Worked case: a 1080 by 1440
     * preview focuses at (540, 1080) for Front. After the focus result a photo is always taken,
     * whatever the auto-shoot setting or focus success.
     */
    private fun focusToFrameBottomEdgeAndTakePhoto(
        cameraPreview: PreviewView, photoParts: PhotoParts
    ) {
        val meteringPointFactory = cameraPreview.meteringPointFactory
        val x = cameraPreview.width / 2.0f

        val y: Float

        when (photoParts) {
            PhotoParts.Front, PhotoParts.Back, PhotoParts.Left, PhotoParts.Right -> {
                y = cameraPreview.height * 0.75f
            }
            PhotoParts.Top, PhotoParts.Bottom -> {
                y = cameraPreview.height * 0.75f
            }
            PhotoParts.Box -> {
                y = cameraPreview.height / 2.0f
            }
            else -> {
                y = cameraPreview.height / 2.0f
            }
        }
        val afPoint = meteringPointFactory.createPoint(x, y)
        val meteringAction = FocusMeteringAction.Builder(afPoint, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(10, TimeUnit.SECONDS).build()
        val hintShape = requireView().findViewById<PhoneMaskView>(R.id.hint_shape)
        val cameraControl = camera.cameraControl
        isFocusing.set(true)
        val future = cameraControl.startFocusAndMetering(meteringAction)
        future.addListener({
            val result: FocusMeteringResult
            try {
                result = future.get()
                Log.d(TAG, result.isFocusSuccessful.toString())
                isFocusing.set(false)
                // Called on the main executor after focus completes, whether or not
                // isFocusSuccessful is true.
                savePhotoToLocalStorage()
                hintShape.hideFocusCircle()
            } catch (e: Exception) {
                e.printStackTrace()
                isFocusing.set(false)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
        Log.d(TAG, ("x :$x, y: $y"))
        hintShape.setCoordinates(x, y)
        hintShape.showFocusCircle()
    }

    /**
     * Returns early if a capture is already running. The preview image is hidden so the live view
     * is what the user sees. If the stream is IDLE, the camera restarts asynchronously, so this
     * call captures only if imageCapture and camera were already assigned. The capture button is
     * disabled before the attempt, and the result goes to SavePhotoImageSavedCallback on the main
     * thread.
     */
    private fun savePhotoToLocalStorage() {
        if (isTakingPhoto.get()) return
        hidePreviewImage()
        // Restart camera if it is stopped
        if (cameraState == CameraState.IDLE) {
            try {
                startCameraIfPermissionsGranted()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Error during starting camera")
            }
        }
        binding.cameraCaptureButton.isEnabled = false

        // Substitute file path to the file
        val photoFile = Utils.getPhotoFile(requireActivity(), gradingViewModel.photoSet)

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        if (::imageCapture.isInitialized && ::camera.isInitialized) {
            showProgressBar()
            isTakingPhoto.set(true)
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(requireContext()),
                SavePhotoImageSavedCallback(photoFile, this))
        }
    }

    private fun showProgressBar() {
        binding.photoProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.photoProgressBar.visibility = View.INVISIBLE
    }

    /**
     * Truncates width times 4/3: 1080 gives 1440 and 720 gives 960, a portrait 4:3 height.
     */
    private fun getTargetHeight(displayWidth: Int): Int {
        return (displayWidth * ASPECT_RATIO_4_3_MULTIPLIER).toInt()
    }

    companion object {
        private const val TAG = "CameraFragment"
        /**
         * Height over width for a portrait 4:3 frame, used for both the preview size and the hint
         * shape size.
         */
        private const val ASPECT_RATIO_4_3_MULTIPLIER = 4.0f / 3.0f

        /**
         * Kept in the companion so callers without a fragment instance can navigate from a view;
         * it needs a view whose nav controller has this fragment as its current destination.
         */
        internal fun navigateToLoginFragment(view: View) {
            val action =
                GradingCameraFragmentDirections.actionCameraFragmentToLoginFragment()
            Navigation.findNavController(view).navigate(action)
        }
    }
}
