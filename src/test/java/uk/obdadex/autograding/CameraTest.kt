/*
 * Drives the camera screen end to end under Robolectric. Each test logs in through AppLauncher,
 * opens the camera behind the licence check, acts on the real views and then waits on the main
 * looper until GradingViewModel's photo set or the navigation destination changes. A server
 * started for each test answers the app's calls and keeps the uploaded photos by photo set and
 * side, and it is closed after every test. Gestures are sent as raw MotionEvents, so the screen's
 * swipe and tap handling sees them as it would on a phone. Most tests mark the onboarding as seen
 * before login; the onboarding tests leave it on so the welcome page appears.
 */
package uk.obdadex.autograding

import android.app.AlertDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uk.obdadex.autograding.AppLauncher.destination
import uk.obdadex.autograding.AppLauncher.gradingViewModel
import uk.obdadex.autograding.AppLauncher.shows
import uk.obdadex.autograding.AppLauncher.text
import uk.obdadex.autograding.AppLauncher.waitForScreen
import uk.obdadex.autograding.AppLauncher.waitFor
import uk.obdadex.autograding.photoset.PhotoParts
import uk.obdadex.autograding.ui.AutogradeMainActivity
import uk.obdadex.autograding.utils.SendStatus
import uk.obdadex.autograding.utils.UserMenuBottomDialogFragment
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CameraTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own server, and
     * stopServer closes it afterwards.
     */
    private val server = StandInServer.start()

    @After
    fun stopServer() = server.close()

    /**
     * Opens the camera screen ready to shoot, and returns only after the photo progress bar is no
     * longer visible.
     */
    private fun camera(): AutogradeMainActivity {
        // This has to come before login, because the camera screen reads these preferences when it
        // opens.
        AppLauncher.onboardingSeen()
        val activity = AppLauncher.loggedInBehindTheLicenceCheck(R.id.cameraFragment)
        waitFor { activity.findViewById<View>(R.id.photo_progress_bar).visibility != View.VISIBLE }
        return activity
    }

    /**
     * A capture completes through the main looper, so a test polls the photo set rather than
     * asserting straight after the click.
     */
    private fun AutogradeMainActivity.waitForPhoto() = waitFor { gradingViewModel().photoSet.isCurrentPhotoTaken }

    /**
     * Sends down, a midpoint move, and up over 20 ms, which is fast enough to count as a fling.
     * Traced through OnSwipeTouchListener.onFling, 300,900 to 300,100 gives dx 0 and dy -800. The
     * vertical branch takes it, and -dy 800 passes the 100 minimum, so it is a swipe up.
     */
    private fun View.fling(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val start = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0))
        dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    /**
     * Down and up at one point 50 ms apart, well under the long-press timeout, so gesture
     * detection reads it as a single tap at 100,100.
     */
    private fun View.tap() {
        val start = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
    }

    @Test
    fun eachTriggerPhotographsTheSideIntoACroppedPhotoWithItsExif() {
        val activity = camera()
        val photoSet = activity.gradingViewModel().photoSet

        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        activity.waitForPhoto()
        val file = Utils.getPhotoFile(activity, photoSet)
        // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null, but it
        // fills outWidth and outHeight from the file's header.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        assertEquals(1000, bounds.outWidth)
        assertEquals(1000, bounds.outHeight)
        val front = photoSet.photos[0]
        // The model, ISO and date are read from the photo's EXIF into the first PhonePhoto. The
        // flashlight test expects ISO 100 instead of 400.
        assertEquals("Stand-in camera", front.model)
        assertEquals(400, front.cameraIso)
        assertNotNull(front.date)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.preview_image).visibility)

        // A swipe up on the photo goes back to the preview to take it again.
        activity.findViewById<View>(R.id.preview_image).fling(300f, 900f, 300f, 100f)
        // The swipe clears the current photo through the main looper, so this polls until
        // isCurrentPhotoTaken turns false.
        waitFor { !photoSet.isCurrentPhotoTaken }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.camera_preview).visibility)

        // Volume up works as a shutter, like the capture button.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        activity.waitForPhoto()

        activity.findViewById<View>(R.id.take_photo_again_button).performClick()
        // Taking the photo again clears the flag at once, with no wait.
        assertTrue(!photoSet.isCurrentPhotoTaken)
        // Auto-shoot is on by default, so a tap on the preview focuses there and takes the photo.
        activity.findViewById<View>(R.id.camera_preview).tap()
        activity.waitForPhoto()

        // Next moves the set from Front to the following side, Right.
        activity.findViewById<View>(R.id.next_button).performClick()
        assertEquals(PhotoParts.Right, photoSet.photoPart)
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        activity.waitForPhoto()
        // A right swipe on the photo goes back a side.
        activity.findViewById<View>(R.id.preview_image).fling(100f, 500f, 900f, 500f)
        // Traced through onFling, 100,500 to 900,500 gives dx 800 and dy 0, so the horizontal
        // branch applies and dx > 0 means a right swipe. The side changes before this check, with
        // no wait.
        assertEquals(PhotoParts.Front, photoSet.photoPart)
    }

    @Test
    fun theSixSidesAreTakenInOrderAndUploadedThenTheScreenGoesToSend() {
        val activity = camera()
        val photoSet = activity.gradingViewModel().photoSet
        // The six sides must be offered in exactly this order; each pass shoots the current side
        // and advances.
        for (side in listOf(PhotoParts.Front, PhotoParts.Right, PhotoParts.Back, PhotoParts.Left, PhotoParts.Top, PhotoParts.Bottom)) {
            assertEquals(side, photoSet.photoPart)
            activity.findViewById<View>(R.id.camera_capture_button).performClick()
            activity.waitForPhoto()
            activity.findViewById<View>(R.id.next_button).performClick()
        }

        activity.waitForScreen(R.id.sendFragment)
        // Uploads may finish after the send screen opens, so this waits until all six are counted
        // as sent.
        waitFor { activity.gradingViewModel().sentPhotosCount.value == 6 }
        // The server files photos by photo set id, then by side code. Comparing sets checks that
        // each of the six sides arrived and no other side did.
        assertEquals(setOf("fr", "rg", "bk", "lf", "tp", "bt"), server.photos[photoSet.photoSetId]!!.keys)
    }

    @Test
    fun anUploadTellsItsCallerThatItArrived() {
        val activity = camera()
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        activity.waitForPhoto()
        val viewModel = activity.gradingViewModel()

        // sendFileToDatabase returns LiveData that gets a DataSendResult when the upload ends.
        val result = viewModel.sendFileToDatabase(viewModel.photoSet.photos[0], Utils.getPhotoFile(activity, viewModel.photoSet))
        waitFor { result.value?.sendStatus == SendStatus.SUCCESS }

        // A server that refuses the upload, here for an expired session, is a failure.
        server.endSessions()
        // The same photo is sent again; with the sessions ended, the server refuses it and the
        // result must become FAILED.
        val refused = viewModel.sendFileToDatabase(viewModel.photoSet.photos[0], Utils.getPhotoFile(activity, viewModel.photoSet))
        waitFor { refused.value?.sendStatus == SendStatus.FAILED }
    }

    @Test
    fun onboardingLeadsFromTheWelcomeThroughTheTutorialAndQuizToTheHints() {
        val activity = AppLauncher.loggedInBehindTheLicenceCheck(R.id.cameraFragment)
        val welcome = activity.findViewById<View>(R.id.welcome_layout)
        val tutorial = activity.findViewById<View>(R.id.tutorial_layout)
        val quiz = activity.findViewById<View>(R.id.quiz_layout)
        val next = activity.findViewById<View>(R.id.tutorial_next_button)
        val answer = activity.findViewById<TextView>(R.id.answer_text_view)
        // The onboarding preferences were not set before login, so the welcome page shows first.
        assertEquals(View.VISIBLE, welcome.visibility)

        activity.findViewById<View>(R.id.lets_go_button).performClick()
        assertEquals(View.GONE, welcome.visibility)
        assertEquals(View.VISIBLE, tutorial.visibility)

        // The first Next opens the first quiz question.
        next.performClick()
        assertEquals(View.VISIBLE, quiz.visibility)
        assertEquals(activity.getString(R.string.quiz_question_proper_lightning), activity.text(R.id.question_text_view))
        activity.findViewById<View>(R.id.yes_button).performClick()
        // Yes is the right answer to the lighting question; a tap on the answer card then closes
        // the quiz.
        assertEquals(activity.getString(R.string.quiz_right_answer_text_proper_lighting), answer.text.toString())
        activity.findViewById<View>(R.id.answer_card).performClick()
        assertEquals(View.GONE, quiz.visibility)

        next.performClick()
        activity.findViewById<View>(R.id.yes_button).performClick()
        // Yes is the wrong answer to the screen-protector question, and the wrong-answer text
        // shows.
        assertEquals(activity.getString(R.string.quiz_wrong_answer_text_screen_protector), answer.text.toString())
        activity.findViewById<View>(R.id.answer_card).performClick()

        next.performClick()
        activity.findViewById<View>(R.id.no_button).performClick()
        assertEquals(activity.getString(R.string.quiz_right_answer_text_reflection_on_the_screen), answer.text.toString())
        // Answering the last question also closes the tutorial.
        assertEquals(View.GONE, tutorial.visibility)
        activity.findViewById<View>(R.id.answer_card).performClick()

        val settings = settings()
        assertFalse(settings.getBoolean("APP_PREFERENCES_SHOW_QUIZ", true))
        assertFalse(settings.getBoolean("APP_PREFERENCES_SHOW_WELCOME_PAGE", true))
        // The hint appears only after a delay, so the looper's clock is moved on 2 s before
        // looking for its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.shows(activity.getString(R.string.hint_take_photo_button_text)))

        // The tutorial's button comes back 4 s after each step; a user who has logged out by then
        // has left the screen, and nothing fails.
        val failures = ArrayList<Throwable>()
        // The delayed button callback would throw on another thread or a later looper pass. The
        // default handler is swapped to collect those throws, and it is restored in finally so
        // later tests keep the usual handler.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        try {
            activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu.performIdentifierAction(R.id.log_out_item, 0)
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            activity.waitForScreen(R.id.loginFragment)
            // The real sleep outlasts the 4 s delay. waitFor then idles the main looper once, so
            // anything posted meanwhile runs before the failures are checked.
            Thread.sleep(4500)
            waitFor { true }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), failures)
    }

    @Test
    fun skipTrainingEndsTheOnboardingAndTheInfoButtonReopensTheTutorial() {
        val activity = AppLauncher.loggedInBehindTheLicenceCheck(R.id.cameraFragment)
        activity.findViewById<View>(R.id.skip_training_text_view).performClick()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.welcome_layout).visibility)
        val settings = settings()
        for (key in listOf("APP_PREFERENCES_TUTORIAL", "APP_PREFERENCES_SHOW_QUIZ", "APP_PREFERENCES_SHOW_WELCOME_PAGE", "APP_PREFERENCES_SHOW_HINTS")) {
            // The key is passed as the message, so a failure names the preference that stayed
            // true.
            assertFalse(key, settings.getBoolean(key, true))
        }

        activity.findViewById<View>(R.id.info_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tutorial_layout).visibility)
        // The info button reopens the tutorial at its first page.
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.tutorial_pager).currentItem)
    }

    @Test
    fun theFlashlightLightsThePhotoAndAutoShootOffMakesATapOnlyFocus() {
        val activity = camera()
        val photoSet = activity.gradingViewModel().photoSet
        val flashlight = activity.findViewById<ImageButton>(R.id.flashlight_image_button)
        val autoShoot = activity.findViewById<ImageButton>(R.id.auto_shooting_image_button)

        flashlight.performClick()
        // The button's icon and the stored preference both have to change.
        assertTrue(flashlight.shows(R.drawable.ic_flashlight_mode_on))
        assertTrue(settings().getBoolean("APP_PREFERENCES_FLASH", false))
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        activity.waitForPhoto()
        // With the flashlight on, the photo is recorded with ISO 100 and the flash flag set.
        assertEquals(100, photoSet.photos[0].cameraIso)
        assertTrue(photoSet.photos[0].flash)

        activity.findViewById<View>(R.id.take_photo_again_button).performClick()
        autoShoot.performClick()
        assertTrue(autoShoot.shows(R.drawable.ic_auto_photo_off))
        // The default is true, so this passes only if false was actually stored.
        assertFalse(settings().getBoolean("APP_PREFERENCES_AUTOSHOOTING", true))
        activity.findViewById<View>(R.id.camera_preview).tap()
        // A full second of looper time gives an auto shot time to happen. The photo must still be
        // untaken, because with auto-shoot off a tap only focuses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(photoSet.isCurrentPhotoTaken)
    }

    @Test
    fun theDrawerStartsANewPhotosetTogglesPartyGradingAndLogsOut() {
        val activity = camera()
        val menu = activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu
        val firstSet = activity.gradingViewModel().photoSet
        activity.findViewById<View>(R.id.camera_capture_button).performClick()
        activity.waitForPhoto()

        menu.performIdentifierAction(R.id.new_photoset_item, 0)
        val newSet = activity.gradingViewModel().photoSet
        assertNotEquals(firstSet.photoSetId, newSet.photoSetId)
        // Starting a new photo set deletes the old set's photo file.
        assertFalse(Utils.getPhotoFile(activity, firstSet).exists())

        // Party grading with no device name asks for one first.
        menu.performIdentifierAction(R.id.party_grading, 0)
        // The menu item's title switches to the disable text once party grading is on.
        assertEquals(activity.getString(R.string.disable_grading_party_text), menu.findItem(R.id.party_grading).title.toString())
        activity.waitForScreen(R.id.gradingDeviceNameConstructorFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitForScreen(R.id.cameraFragment)
        // The pencil beside the device name opens the device-name screens again.
        activity.findViewById<View>(R.id.device_name_edit_image_button).performClick()
        activity.waitForScreen(R.id.gradingDeviceNameConstructorFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitForScreen(R.id.cameraFragment)

        // A log out that is cancelled keeps the grading time running.
        activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu.performIdentifierAction(R.id.log_out_item, 0)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Cancelling the log-out leaves the grading timer running; only the confirmed log-out
        // below returns to login.
        assertFalse(activity.gradingViewModel().isTimerIdle())
        activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu.performIdentifierAction(R.id.log_out_item, 0)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.waitForScreen(R.id.loginFragment)
    }

    @Test
    fun aCameraThatArrivesAfterTheScreenHasGoneIsLeftAlone() {
        AppLauncher.onboardingSeen()
        val activity = AppLauncher.loggedInBehindTheLicenceCheck(R.id.noLicensesFragment)
        val navigation = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // The nav host's child manager holds the screens, so pending transactions there can be run
        // at once.
        val screens = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        navigation.navigate(R.id.cameraFragment)
        // Running the transactions now creates the camera screen and then destroys it before the
        // looper idles. The camera's asynchronous setup can then only arrive after the screen has
        // gone.
        screens.executePendingTransactions()
        navigation.navigate(R.id.noLicensesFragment)
        screens.executePendingTransactions()
        // Letting the late camera callbacks run must neither crash nor move navigation off the
        // no-licences screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.noLicensesFragment, activity.destination())
    }

    @Test
    fun historyOpensFromTheDrawer() {
        val activity = camera()
        activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu.performIdentifierAction(R.id.history_item, 0)
        activity.waitForScreen(R.id.deviceList)
    }

    @Test
    fun theUserMenuSheetOpensWithEitherLayoutAndItsButtonsCallTheirListeners() {
        // start rather than launch, so the controller stays available for recreate below.
        val controller = AppLauncher.start()
        val activity = controller.get()
        for (white in listOf(false, true)) {
            val clicked = ArrayList<String>()
            val sheet = UserMenuBottomDialogFragment.newInstance()
            sheet.setWhiteBackground(white)
            sheet.setLogOutClickListener { clicked.add("log out") }
            sheet.setNewPhotosetButtonOnClickListener { clicked.add("new photoset") }
            sheet.setHistoryButtonOnClickListener { clicked.add("history") }
            sheet.show(activity.supportFragmentManager, "user menu")
            shadowOf(Looper.getMainLooper()).idle()

            val view = sheet.requireView()
            view.findViewById<View>(R.id.log_out_text_view).performClick()
            view.findViewById<View>(R.id.new_photoset_button).performClick()
            // The white layout has no history button, hence the safe call and the shorter expected
            // list.
            view.findViewById<View>(R.id.history_button)?.performClick()
            assertEquals(if (white) listOf("log out", "new photoset") else listOf("log out", "new photoset", "history"), clicked)
            sheet.dismiss()
        }

        // A sheet that the system recreates has lost its listeners; its buttons then do nothing.
        UserMenuBottomDialogFragment.newInstance().show(activity.supportFragmentManager, "user menu")
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation rebuilds the activity and restores the sheet by its tag without the listeners
        // set earlier. The clicks below pass as long as they throw nothing.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("user menu") as UserMenuBottomDialogFragment
        restored.requireView().findViewById<View>(R.id.log_out_text_view).performClick()
        restored.requireView().findViewById<View>(R.id.new_photoset_button).performClick()
    }

    /**
     * This is the same preferences file that AppLauncher.onboardingSeen writes.
     */
    private fun settings() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Two drawables loaded from the same resource share one constant state, so equal states mean
     * the button shows that icon.
     */
    private fun ImageButton.shows(drawable: Int) =
        this.drawable.constantState == ContextCompat.getDrawable(context, drawable)!!.constantState
}
