/*
 * Robolectric tests of the screens after the six photos: the photo grid and its preview, barcode
 * entry, grading, the user's own grade, the next phone and the integration's end screen. Each test
 * gets its own StandInServer, closed afterwards, and reads the server's stored photos and metadata
 * to check what the app sent. sendScreen drives a fresh app from login through the camera and the
 * naming step to the send screen, and graded presses grade on it. fling and doubleTap build raw
 * touch events for the preview pager, and some tests end the server's sessions or close it midway
 * to reach the app's error states.
 */
package uk.obdadex.autograding

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.zxing.client.android.Intents
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uk.obdadex.autograding.AppLauncher.gradingViewModel
import uk.obdadex.autograding.AppLauncher.nameThePhone
import uk.obdadex.autograding.AppLauncher.photographSixSides
import uk.obdadex.autograding.AppLauncher.shows
import uk.obdadex.autograding.AppLauncher.text
import uk.obdadex.autograding.AppLauncher.waitFor
import uk.obdadex.autograding.AppLauncher.waitForScreen
import uk.obdadex.autograding.photoset.PhotoSetState
import uk.obdadex.autograding.ui.AutogradeMainActivity
import uk.obdadex.autograding.ui.ScanBarcodeActivity
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SendTest {

    /**
     * This is a val, unlike LoginTest's server: tests here take it down with close and bring the
     * same object back with restart.
     */
    private val server = StandInServer.start()

    @After
    fun stopServer() = server.close()

    /** The send screen after the six sides, with the phone named from the device-name field. */
    private fun sendScreen(pin: String = "40712"): AutogradeMainActivity {
        // This is set before the next line launches the app.
        AppLauncher.onboardingSeen()
        // Signs in with the given PIN and ends on the camera screen; the barcode test passes
        // another PIN.
        val activity = AppLauncher.loggedInBehindTheLicenceCheck(R.id.cameraFragment, pin)
        activity.photographSixSides()
        // Tapping the device-name field leads to the naming step that nameThePhone completes, and
        // only after it does the send screen come.
        activity.findViewById<View>(R.id.device_name_input_edit_text).performClick()
        activity.nameThePhone()
        activity.waitForScreen(R.id.sendFragment)
        return activity
    }

    /**
     * Returns the activity so a test can chain sendScreen().graded(); the grade is in once its
     * layout is visible.
     */
    private fun AutogradeMainActivity.graded(): AutogradeMainActivity {
        findViewById<View>(R.id.grade_button).performClick()
        waitFor { findViewById<View>(R.id.grade_linear_layout).visibility == View.VISIBLE }
        return this
    }

    /**
     * Sends a down at fromX, a move at the midpoint and an up at toX, 10 ms apart at y 300. From
     * 600 to 100 the finger moves 500 px left in 20 ms, a fast swipe that pages forward, as the
     * test below shows by going from page 2 to page 3.
     */
    private fun View.fling(fromX: Float, toX: Float) {
        val start = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 300f, 0))
        dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300f, 0))
        dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, toX, 300f, 0))
    }

    /**
     * Two taps at (200, 200), 100 ms apart and 20 ms long each, so the second starts 80 ms after
     * the first ends, within Android's double-tap timeout.
     */
    private fun View.doubleTap() {
        val start = SystemClock.uptimeMillis()
        for (offset in listOf(0L, 100L)) {
            dispatchTouchEvent(MotionEvent.obtain(start + offset, start + offset, MotionEvent.ACTION_DOWN, 200f, 200f, 0))
            dispatchTouchEvent(MotionEvent.obtain(start + offset, start + offset + 20, MotionEvent.ACTION_UP, 200f, 200f, 0))
        }
    }

    @Test
    fun theGridOpensThePreviewWhoseSwipesPageThroughThePhotos() {
        val activity = sendScreen()
        val grid = activity.findViewById<RecyclerView>(R.id.photo_recycler_view)
        // Six sides in order: index 0 is Front, 2 is Back and 3 is Left side, as the asserts below
        // show.
        assertEquals(6, grid.adapter!!.itemCount)
        assertEquals("Front", grid.getChildAt(0).findViewById<TextView>(R.id.phone_angle_text).text.toString())

        grid.getChildAt(2).findViewById<View>(R.id.photo_card).performClick()
        activity.waitForScreen(R.id.previewFragment)
        val pager = activity.findViewById<ViewPager2>(R.id.photo_pager)
        waitFor { pager.currentItem == 2 }
        assertEquals("Back", activity.text(R.id.photo_part_text_view))

        // ViewPager2 holds its pages in an internal RecyclerView at child 0, and the image view of
        // the current page takes the touches.
        fun page() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.findViewById<View>(R.id.photo_image_view)
        page().fling(600f, 100f)
        waitFor { pager.currentItem == 3 }
        assertEquals("Left side", activity.text(R.id.photo_part_text_view))
        page().fling(100f, 600f)
        waitFor { pager.currentItem == 2 }
        // A zoomed photo keeps the page.
        page().doubleTap()
        page().fling(600f, 100f)
        // The wait lets a page change land, if there were one, before the page is checked.
        waitFor { true }
        assertEquals(2, pager.currentItem)

        activity.findViewById<View>(R.id.preview_exit_button).performClick()
        activity.waitForScreen(R.id.sendFragment)
    }

    @Test
    fun theBarcodeIsTypedOrScannedAndTheGradeButtonFollowsRequireBarcode() {
        // Signs in as another account, for which grading needs a barcode: the grade button stays
        // off until the field holds an accepted one.
        val activity = sendScreen(pin = "52831")
        val gradeButton = activity.findViewById<View>(R.id.grade_button)
        val barcode = activity.findViewById<EditText>(R.id.barcode_input_edit_text)
        assertFalse(gradeButton.isEnabled)
        barcode.setText("12345")
        // Five digits are not enough; the fifteen-digit number turns the button on and is copied
        // to the photo set.
        assertFalse(gradeButton.isEnabled)
        barcode.setText("356938035643809")
        assertTrue(gradeButton.isEnabled)
        assertEquals("356938035643809", activity.gradingViewModel().photoSet.barcode)

        val endIcon = activity.findViewById<View>(R.id.barcode_text_input_layout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        // With text in the field the end icon clears it, and with the field empty the same icon
        // starts ScanBarcodeActivity.
        endIcon.performClick()
        assertEquals("", barcode.text.toString())
        assertFalse(gradeButton.isEnabled)
        endIcon.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScanBarcodeActivity::class.java.name, scan.intent.component!!.className)
        // The scanner's answer is played by hand: a grey 640 by 480 JPEG in the cache serves as
        // the barcode image, plus the code.
        val image = File(activity.cacheDir, "barcode.jpg")
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        image.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val result = Intent(Intents.Scan.ACTION)
            .putExtra(Intents.Scan.RESULT, "490154203237518")
            .putExtra(Intents.Scan.RESULT_BARCODE_IMAGE_PATH, image.path)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result)
        waitFor { true }

        assertEquals("490154203237518", barcode.text.toString())
        assertEquals("490154203237518", activity.gradingViewModel().photoSet.barcode)
        // The box photo is made from the scan image, 1000 px wide from a 640 px frame, and the
        // scan image is deleted afterwards.
        val box = Utils.getBoxPhotoFile(activity, activity.gradingViewModel().photoSet)
        assertEquals(1000, BitmapFactory.decodeFile(box.path).width)
        assertFalse(image.exists())
    }

    @Test
    fun gradingShowsTheGradeTheIndexAndTheProbabilities() {
        val activity = sendScreen().graded()
        val photosetId = activity.gradingViewModel().photoSet.photoSetId
        // The expected texts come from what the server stored for this set, not from fixed values.
        val grade = server.meta[photosetId]!!.getAsJsonObject("grade")

        assertEquals(grade.get("gradeMl").asString, activity.text(R.id.main_grade_text_view))
        // The index is stored as a number and shown as its whole part, so 73.6 would read 73.
        assertEquals(grade.get("gradeMlIndex").asDouble.toInt().toString(), activity.text(R.id.grade_index_number_text_view))
        assertTrue(activity.text(R.id.progress_probability_a_percentage_text).endsWith("%"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.probabilities_linear_layout).visibility)
        val photoset = server.meta[photosetId]!!.getAsJsonObject("photoset")
        // The device name is waited for in the server's metadata rather than read once.
        waitFor { photoset.get("deviceName")?.asString == "Apple iPhone 12 128GB Blue" }
    }

    @Test
    fun aGradeRequestThatFailsShowsTheErrorAndTryAgainRepeatsIt() {
        AppLauncher.onboardingSeen()
        val activity = AppLauncher.loggedInBehindTheLicenceCheck(R.id.cameraFragment)
        // Party grading asks for the name before the photos.
        activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu.performIdentifierAction(R.id.party_grading, 0)
        activity.nameThePhone()
        activity.waitForScreen(R.id.cameraFragment)
        // For sides 1 to 6: capture, wait for the photo, then press Next for the first five. The
        // sixth Next, pressed after the loop, sends the set.
        for (side in 1..6) {
            activity.findViewById<View>(R.id.camera_capture_button).performClick()
            waitFor { activity.gradingViewModel().photoSet.isCurrentPhotoTaken }
            if (side < 6) activity.findViewById<View>(R.id.next_button).performClick()
        }
        // The server goes down once it has the last photo, before the set's metadata reaches it.
        val photosetId = activity.gradingViewModel().photoSet.photoSetId
        activity.findViewById<View>(R.id.next_button).performClick()
        // Polls without running the main looper, and the sleep then gives the last upload time to
        // end before the server closes.
        waitFor(idle = false) { server.photos[photosetId]?.size == 6 }
        Thread.sleep(500)
        server.close()
        activity.waitForScreen(R.id.sendFragment)
        // Once the set is marked as not sent, pressing grade shows the error text and the
        // try-again button.
        waitFor { activity.gradingViewModel().photoSetStateLiveData.value == PhotoSetState.ERROR_SENDING_PHOTOSET }

        activity.findViewById<View>(R.id.grade_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.something_went_wrong_text_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.try_again_button).visibility)

        // The same server object comes back, and try again then grades the set; the button is made
        // INVISIBLE rather than GONE.
        server.restart()
        activity.findViewById<View>(R.id.try_again_button).performClick()
        waitFor { activity.findViewById<View>(R.id.grade_linear_layout).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.try_again_button).visibility)

        // A grade that the server refuses, here for an expired session, is an error, as the
        // try-again button's request meets it.
        server.endSessions()
        activity.gradingViewModel().getGradeFromAPI()
        waitFor { activity.gradingViewModel().photoSetStateLiveData.value == PhotoSetState.ERROR_GRADING }
    }

    @Test
    fun aWrongGradeIsCorrectedByTheUser() {
        val activity = sendScreen().graded()
        activity.findViewById<View>(R.id.wrong_grade_text_view).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog offers A to D in order, so item 1 is B.
        assertEquals(listOf("A", "B", "C", "D"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        shadowOf(dialog).clickOnItem(1)

        val photosetId = activity.gradingViewModel().photoSet.photoSetId
        // Both the server's gradeUser and the label must come to show B.
        waitFor { server.meta[photosetId]!!.getAsJsonObject("grade").get("gradeUser")?.asString == "B" }
        waitFor { activity.text(R.id.wrong_grade_text_view) == "Your grade: B" }

        // A server that refuses the grade, here for an expired session, says so.
        server.endSessions()
        activity.findViewById<View>(R.id.wrong_grade_text_view).performClick()
        // Item 2 is C, and the refused change leaves the label at B.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        waitFor { activity.shows("The grade could not be sent") }
        assertEquals("Your grade: B", activity.text(R.id.wrong_grade_text_view))
    }

    @Test
    fun nextPhoneStartsANewSetAndTheLicenceCheckEndsOnTheNoLicencesScreen() {
        val activity = sendScreen().graded()
        val oldSet = activity.gradingViewModel().photoSet
        // A log out that is cancelled keeps the set and its photos.
        activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu.performIdentifierAction(R.id.log_out_item, 0)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Cancelling the log out keeps the set id and its photo files.
        assertEquals(oldSet.photoSetId, activity.gradingViewModel().photoSet.photoSetId)
        assertTrue(Utils.getPhotoFile(activity, oldSet).exists())

        // Next phone starts a new set in CREATING_PHOTOSET, deletes the old set's photo files and
        // ends on the no-licences screen.
        activity.findViewById<View>(R.id.next_phone_button).performClick()

        assertNotEquals(oldSet.photoSetId, activity.gradingViewModel().photoSet.photoSetId)
        assertEquals(PhotoSetState.CREATING_PHOTOSET, activity.gradingViewModel().photoSetStateLiveData.value)
        assertFalse(Utils.getPhotoFile(activity, oldSet).exists())
        activity.waitForScreen(R.id.noLicensesFragment)
    }

    @Test
    fun anIntegrationGradesByItselfAndEndsOnTheCompleteScreen() {
        AppLauncher.onboardingSeen()
        val activity = AppLauncher.launch()
        // Signs in through the QR scanner with an integration sign-in URL, as in LoginTest.
        activity.findViewById<View>(R.id.obdadex_website_link).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "https://signin.partner.example/bb/auth/7c41e0b2"))
        activity.waitForScreen(R.id.noLicensesFragment)
        // The camera permission is granted and the camera screen is opened by hand, since the
        // integration login stops on the no-licences screen; idle then runs the navigation.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.cameraFragment)
        shadowOf(Looper.getMainLooper()).idle()

        activity.photographSixSides()
        // For an integration, the six photos lead to the complete screen with no send screen in
        // between.
        activity.waitForScreen(R.id.BBCompleteFragment)
        assertEquals("Thank you, the phone is graded", activity.text(R.id.title_bbcomplete))
        assertEquals("You can hand the phone over at the desk", activity.text(R.id.description_bbcomplete))

        // Its log out button returns to login with no confirming dialog.
        activity.findViewById<View>(R.id.logout_button).performClick()
        activity.waitForScreen(R.id.loginFragment)
    }
}
