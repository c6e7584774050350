/*
 * Robolectric tests for the history list of graded photo sets, and for the filter, device card and
 * preview screens reached from it. Before the app launches, a second signed-in phone uploads sets
 * to the server under the same PIN that history() types. history() then opens the list from the
 * menu and waits through waitForList. The private helpers read rows, names and grade toggles, and
 * exported() opens the Excel file the app shares. One test changes the JVM's default time zone, so
 * the zone saved at construction is put back after every test.
 */
package uk.obdadex.autograding

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationView
import com.google.zxing.client.android.Intents
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uk.obdadex.autograding.AppLauncher.shows
import uk.obdadex.autograding.AppLauncher.text
import uk.obdadex.autograding.AppLauncher.typePin
import uk.obdadex.autograding.AppLauncher.waitFor
import uk.obdadex.autograding.AppLauncher.waitForScreen
import uk.obdadex.autograding.network.AutogradingService
import uk.obdadex.autograding.ui.AutogradeMainActivity
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private val server = StandInServer.start()
    /**
     * signIn returns a nullable session, and !! fails setup at once if it is null. The PIN matches
     * the one history() types, so the app sees the sets this phone uploads.
     */
    private val otherPhone = OtherPhone(server.signIn("40712")!!)

    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so without the restore in stopServer
     * one test's zone would leak into the tests that run after it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun stopServer() {
        server.close()
        TimeZone.setDefault(zone)
    }

    /**
     * Takes the current time in the default zone, moves it back daysAgo days and sets the hour,
     * keeping the current minutes and seconds. For example, at(3, 12) is three days before now at
     * 12:mm:ss.
     */
    private fun at(daysAgo: Int, hour: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour)
    }.timeInMillis

    /** Three graded sets: an A and a B of today, and a D of three days ago. */
    private fun threeSets() {
        // Apple at 10 and Samsung at 9 today, with Google three days back, give the newest-first
        // order Apple, Samsung, Google.
        otherPhone.gradedSet(APPLE, "356938035643809", at(0, 10), background = 150)
        otherPhone.gradedSet(SAMSUNG, "490154203237518", at(0, 9), background = 128)
        otherPhone.gradedSet(GOOGLE, "353918057612345", at(3, 12), background = 250, phone = 240)
    }

    private fun history(): AutogradeMainActivity {
        val activity = AppLauncher.launch()
        activity.typePin("40712")
        // This PIN lands on the no-licences screen, and history is opened from the menu from
        // there.
        activity.waitForScreen(R.id.noLicensesFragment)
        activity.findViewById<NavigationView>(R.id.user_menu_navigation_view).menu.performIdentifierAction(R.id.history_item, 0)
        activity.waitForScreen(R.id.deviceList)
        activity.waitForList()
        return activity
    }

    /**
     * Waits until the list has loaded and no load is still on its way: the list starts two loads
     * at a time, and a late answer would otherwise replace what the test goes on with.
     */
    private fun AutogradeMainActivity.waitForList() {
        // Counts the running calls on the dispatcher of a client built from the service's builder,
        // together with the progress bar.
        waitFor {
            findViewById<View>(R.id.device_list_progress_bar).visibility != View.VISIBLE &&
                AutogradingService.httpClient.build().dispatcher.runningCallsCount() == 0
        }
        // One more pass after the calls have ended.
        waitFor { true }
    }

    private fun AutogradeMainActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.device_list_recycler_view)
        // Only the attached children are read, so these are the rows laid out on screen, in layout
        // order.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun AutogradeMainActivity.names() = rows().map { it.text(R.id.device_name_text_view) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun AutogradeMainActivity.toggle(grade: String) =
        findViewById<View>(R.id.filter_linear_layout).let { layout ->
            val buttons = ArrayList<View>()
            // findViewsWithText can return views whose text only contains the grade letter. The
            // next line keeps only a ToggleButton whose text equals the grade exactly, and first()
            // throws if there is none.
            layout.findViewsWithText(buttons, grade, View.FIND_VIEWS_WITH_TEXT)
            (buttons.first { it is ToggleButton && it.text.toString() == grade } as ToggleButton).performClick()
        }

    private fun exported(activity: AutogradeMainActivity): List<String> {
        // The app starts a chooser, and the real share intent is wrapped inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("uk.obdadex.autograde.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        // The file is read from the external cache under a fixed name. The stream URI checked
        // above only has to carry the provider's authority.
        val file = File(activity.externalCacheDir, "autograde_device_list.xlsx")
        // Row 0 of the "photosets" sheet is a header. lastRowNum is the index of the last row, so
        // two sets give rows 1 and 2, and column 0 of each holds the device name.
        return XSSFWorkbook(file).use { book ->
            val sheet = book.getSheet("photosets")
            (1..sheet.lastRowNum).map { sheet.getRow(it).getCell(0).stringCellValue }
        }
    }

    @Test
    fun theListShowsTheGradedSetsNewestFirstUnderTheirDaysAndRefreshes() {
        threeSets()
        val activity = history()
        waitFor { activity.rows().size == 3 }
        // The positional destructuring relies on the newest-first order.
        val (apple, samsung, google) = activity.rows()

        assertEquals(APPLE, apple.text(R.id.device_name_text_view))
        assertEquals("IMEI: 356938035643809", apple.text(R.id.barcode_text_view))
        assertEquals("Grade: A", apple.text(R.id.ml_grade_text_view))
        assertEquals(Utils.formatDate(at(0, 10).toDouble()), apple.text(R.id.date_text_view))
        // A grade-A row has a green divider.
        assertEquals(ContextCompat.getColor(activity, R.color.colorGreen),
            (apple.findViewById<View>(R.id.grade_divider).background as ColorDrawable).color)
        // A row's date shows only when its day differs from the row above, so Samsung, on Apple's
        // day, has none and Google starts a new day.
        assertEquals(View.GONE, samsung.findViewById<View>(R.id.date_text_view).visibility)
        assertEquals("Grade: B", samsung.text(R.id.ml_grade_text_view))
        assertEquals(View.VISIBLE, google.findViewById<View>(R.id.date_text_view).visibility)
        assertEquals("Grade: D", google.text(R.id.ml_grade_text_view))

        // Any load still in flight is waited out before the new set is uploaded, so a late answer
        // cannot overwrite the refresh.
        activity.waitForList()
        // At 11 today, Xiaomi falls between Apple and the present, so after the refresh it must
        // come first.
        otherPhone.gradedSet(XIAOMI, "861536030196001", at(0, 11), background = 150)
        val swipe = activity.findViewById<View>(R.id.swipe_refresh)
        val start = SystemClock.uptimeMillis()
        // A downward drag from y 10 to y 810 in ten steps over 120 ms, in place of a finger
        // pulling to refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        for (step in 1..10) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, 100f, 10f + step * 80f, 0))
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, 100f, 810f, 0))
        waitFor { true }
        val refresh = swipe as SwipeRefreshLayout
        // The drag alone turns the spinner on.
        assertTrue(refresh.isRefreshing)
        // The spinner tells the app once its animation ends, which this host does not run; the
        // test tells the app in its place.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Reaches the listener the app set on the layout through its private field.
        waitFor { activity.names().firstOrNull() == XIAOMI }
    }

    @Test
    fun theEmptyStatesOfferToGradeAFirstDeviceOrToChangeTheFilters() {
        val activity = history()
        // With no sets at all, the list offers to grade a first device.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_graded_devices_text_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.grade_first_device_button).visibility)

        // The filter layout holds four grade toggles once it has loaded, and toggle() needs them.
        waitFor { activity.findViewById<android.view.ViewGroup>(R.id.filter_linear_layout).childCount == 4 }
        activity.toggle("A")
        activity.waitForList()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nothing_found_text_view).visibility)
        // With a filter on, the empty state switches to nothing-found and the grade-first button
        // becomes invisible.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.grade_first_device_button).visibility)
        activity.findViewById<View>(R.id.change_filters_button).performClick()
        activity.waitForScreen(R.id.deviceFilterFragment)
        activity.findViewById<View>(R.id.back_image_button).performClick()
        activity.waitForScreen(R.id.deviceList)

        activity.waitForList()
        // Toggling A a second time turns the filter off, which brings back the button that opens
        // the camera.
        activity.toggle("A")
        activity.waitForList()
        activity.findViewById<View>(R.id.grade_first_device_button).performClick()
        activity.waitForScreen(R.id.cameraFragment)
    }

    @Test
    fun theFilterScreenNarrowsTheListAndItsChipsTakeFiltersOff() {
        // West of UTC, where the picker's UTC midnight falls on the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("Atlantic/Cape_Verde"))
        // Cape Verde is one hour behind UTC, so the picker's UTC midnight of today is 23:00 of the
        // day before in local time. Samsung at 9 today must still pass the From filter later in
        // this test.
        threeSets()
        val activity = history()
        waitFor { activity.rows().size == 3 }
        activity.findViewById<View>(R.id.open_filter_fragment_image_button).performClick()
        activity.waitForScreen(R.id.deviceFilterFragment)

        // From today, picked in the date picker.
        activity.findViewById<View>(R.id.from_date_input_edit_text).performClick()
        waitFor { true }
        // The filter screen lies inside the navigation host's child manager. If no primary
        // fragment is set, the first child fragment is used instead.
        val filterScreen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
            ?: activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        // single() asserts that exactly one date picker dialog is open.
        val picker = filterScreen.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        pickToday(picker)
        // The barcode, scanned.
        val endIcon = activity.findViewById<View>(R.id.barcode_text_input_layout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        // The end icon starts a scan for a result, and the result is then sent back as a ZXing
        // intent carrying the IMEI and the path of an image.
        endIcon.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        val image = File(activity.cacheDir, "scan.jpg").apply { writeText("image") }
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent(Intents.Scan.ACTION)
            .putExtra(Intents.Scan.RESULT, "356938035643809")
            .putExtra(Intents.Scan.RESULT_BARCODE_IMAGE_PATH, image.path))
        waitFor { true }
        assertEquals("356938035643809", activity.text(R.id.barcode_input_edit_text))
        // The app has to delete the scan image once it has read the result.
        assertFalse(image.exists())

        activity.findViewById<View>(R.id.apply_filter_button).performClick()
        activity.waitForScreen(R.id.deviceList)
        activity.waitForList()
        // From today drops Google, and the barcode drops Samsung, which leaves only Apple.
        waitFor { activity.names() == listOf(APPLE) }
        val chips = activity.findViewById<RecyclerView>(R.id.selected_filters_recycler_view)
        // There is one chip for each filter, the date first and then the barcode. The date chip
        // uses the same date format as the rows.
        waitFor { chips.childCount == 2 }
        assertEquals("From " + Utils.formatDate(at(0, 10).toDouble()), chips.getChildAt(0).text(R.id.field_name_text_view))
        assertEquals("356938035643809", chips.getChildAt(1).text(R.id.field_name_text_view))

        chips.getChildAt(1).findViewById<View>(R.id.remove_filter_button).performClick()
        activity.waitForList()
        // With the barcode chip removed, only the date filter is left, which keeps both of today's
        // sets.
        waitFor { activity.names() == listOf(APPLE, SAMSUNG) }

        // A device name, typed; then the clear button takes every filter off.
        activity.findViewById<View>(R.id.open_filter_fragment_image_button).performClick()
        activity.waitForScreen(R.id.deviceFilterFragment)
        activity.findViewById<EditText>(R.id.device_name_input_edit_text).setText(GOOGLE)
        activity.findViewById<View>(R.id.apply_filter_button).performClick()
        activity.waitForScreen(R.id.deviceList)
        activity.waitForList()
        // The name matches Google, but the From-today filter is still on, so nothing passes.
        waitFor { activity.names().isEmpty() }
        activity.findViewById<View>(R.id.clear_filters_image_button).performClick()
        activity.waitForList()
        // Clearing takes off the date and the name, so all three sets come back.
        waitFor { activity.names() == listOf(APPLE, SAMSUNG, GOOGLE) }
    }

    /** Picks the phone's today, which the picker holds as that day's UTC midnight. */
    private fun pickToday(picker: MaterialDatePicker<*>) {
        val local = Calendar.getInstance()
        // This is the UTC midnight of the local calendar date. If it is day 5 of a month locally,
        // the result is 00:00 UTC on day 5 of that month.
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
        val grids = ArrayList<GridView>()
        // Walks the dialog's whole view tree and gathers every GridView, since each month the
        // picker lays out is a grid.
        fun collect(view: View) {
            if (view is GridView) grids.add(view)
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(picker.requireDialog().window!!.decorView)
        // Pairs every grid with every adapter position and takes the first day item equal to
        // today's millis. first() throws if today is not laid out.
        val (grid, position) = grids.flatMap { grid -> (0 until grid.adapter.count).map { grid to it } }
            .first { (grid, position) -> grid.adapter.getItem(position) == today }
        // A grid's children cover only its visible positions, so the child index is the position
        // minus firstVisiblePosition.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, grid.adapter.getItemId(position))
        // Picking a day alone does not apply it; the confirm button commits it.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        waitFor { true }
    }

    @Test
    fun theListsOwnGradeTogglesFilterIt() {
        threeSets()
        val activity = history()
        waitFor { activity.rows().size == 3 && activity.findViewById<android.view.ViewGroup>(R.id.filter_linear_layout).childCount == 4 }

        activity.toggle("D")
        activity.waitForList()
        // Toggles add up: D alone keeps Google, and D plus A keeps Apple and Google, still newest
        // first.
        waitFor { activity.names() == listOf(GOOGLE) }
        activity.toggle("A")
        activity.waitForList()
        waitFor { activity.names() == listOf(APPLE, GOOGLE) }
    }

    @Test
    fun selectedSetsAreSharedAsAnExcelFile() {
        threeSets()
        val activity = history()
        waitFor { activity.rows().size == 3 }
        val list = activity.findViewById<RecyclerView>(R.id.device_list_recycler_view)
        val selected = activity.findViewById<TextView>(R.id.selected_text_view)

        // A long press on a row starts the selection with it.
        val row = activity.rows()[2]
        val start = SystemClock.uptimeMillis()
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100f, y, 0))
        // The main looper is idled for 700 ms while the finger is still down, so the long press
        // fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 700, MotionEvent.ACTION_UP, 100f, y, 0))
        waitFor { true }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.selection_toolbar_card).visibility)
        assertEquals("Selected: 1", selected.text.toString())
        // In selection mode a click on a row card adds the row to the selection instead of opening
        // its card.
        activity.rows()[0].findViewById<View>(R.id.photoset_card).performClick()
        assertEquals("Selected: 2", selected.text.toString())
        activity.findViewById<View>(R.id.cancel_selection_image_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbar_card).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.selection_toolbar_card).visibility)

        activity.findViewById<View>(R.id.enable_selection_image_button).performClick()
        // Select all toggles: the first click selects all three sets, and the second clears them.
        activity.findViewById<View>(R.id.select_all_image_button).performClick()
        assertEquals("Selected: 3", selected.text.toString())
        activity.findViewById<View>(R.id.select_all_image_button).performClick()
        assertEquals("Selected: 0", selected.text.toString())
        // A day's header selects that day's sets.
        waitFor { true }
        // Row 0 carries today's header, so clicking it selects Apple and Samsung.
        activity.rows()[0].findViewById<View>(R.id.date_text_view).performClick()
        assertEquals("Selected: 2", selected.text.toString())

        activity.findViewById<View>(R.id.share_excel_fab).performClick()
        // Sorted, because the order of rows in the file is not checked.
        assertEquals(listOf(APPLE, SAMSUNG), exported(activity).sorted())
    }

    private fun deviceCard(): AutogradeMainActivity {
        threeSets()
        val activity = history()
        waitFor { activity.rows().size == 3 }
        // Row 0 is Apple, the newest set.
        activity.rows()[0].findViewById<View>(R.id.photoset_card).performClick()
        activity.waitForScreen(R.id.deviceCardFragment)
        return activity
    }

    @Test
    fun aRowOpensItsDeviceCardWhichSharesItsOwnRow() {
        val activity = deviceCard()
        // Finds Apple's stored metadata on the server, so the card can be checked against the
        // grade the server holds.
        val grade = server.meta.values.first { it.getAsJsonObject("photoset").get("deviceName").asString == APPLE }
            .getAsJsonObject("grade")

        assertEquals(APPLE, activity.text(R.id.device_card_device_name_text_view))
        assertEquals("IMEI: 356938035643809", activity.text(R.id.barcode_text_view))
        assertEquals(Utils.formatDate(at(0, 10).toDouble()), activity.text(R.id.date_text_view))
        assertEquals("A", activity.text(R.id.main_grade_text_view))
        // The index is shown as the whole-number part of gradeMlIndex.
        assertEquals(grade.get("gradeMlIndex").asDouble.toInt().toString(), activity.text(R.id.grade_index_number_text_view))
        assertTrue(activity.text(R.id.progress_probability_a_percentage_text).endsWith("%"))
        // The card's photo strip has six items.
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.photo_recycler_view).adapter!!.itemCount)

        activity.findViewById<View>(R.id.share_button).performClick()
        assertEquals(listOf(APPLE), exported(activity))
    }

    @Test
    fun theCardsWrongGradeSavesTheUsersGrade() {
        val activity = deviceCard()
        activity.findViewById<View>(R.id.wrong_grade_text_view).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog offers four grades, and item 2 is the one the server must then store as C.
        assertEquals(4, dialog.listView.adapter.count)
        shadowOf(dialog).clickOnItem(2)

        val meta = server.meta.values.first { it.getAsJsonObject("photoset").get("deviceName").asString == APPLE }
        // The grade is checked on the server first, and then in the label on the card.
        waitFor { meta.getAsJsonObject("grade").get("gradeUser")?.asString == "C" }
        waitFor { activity.text(R.id.wrong_grade_text_view) == "Your grade: C" }

        // A server that refuses the grade, here for an expired session, says so.
        server.endSessions()
        activity.findViewById<View>(R.id.wrong_grade_text_view).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        waitFor { activity.shows("The grade could not be sent") }
        assertEquals("Your grade: C", activity.text(R.id.wrong_grade_text_view))
    }

    @Test
    fun aPhotoOfTheCardOpensThePreviewAndBackReturnsToTheList() {
        val activity = deviceCard()
        val strip = activity.findViewById<RecyclerView>(R.id.photo_recycler_view)
        // The second photo card opens the preview at page 1.
        waitFor { strip.childCount > 1 }
        strip.getChildAt(1).findViewById<View>(R.id.photo_card).performClick()
        activity.waitForScreen(R.id.devicePreviewFragment)
        val pager = activity.findViewById<ViewPager2>(R.id.photo_pager)
        waitFor { pager.currentItem == 1 }
        assertEquals("Right side", activity.text(R.id.photo_part_text_view))

        // A ViewPager2's first child is the RecyclerView that holds its pages, and the page at
        // position 1 is the one on screen.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.photo_image_view)
        val start = SystemClock.uptimeMillis()
        // A left swipe from x 600 to x 100 moves the pager to page 2, the back of the phone.
        page.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 600f, 300f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, 350f, 300f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, 100f, 300f, 0))
        waitFor { pager.currentItem == 2 }
        assertEquals("Back", activity.text(R.id.photo_part_text_view))

        activity.findViewById<View>(R.id.preview_exit_button).performClick()
        activity.waitForScreen(R.id.deviceCardFragment)
        // The preview's exit button returns to the card, and the system back then returns to the
        // list.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitForScreen(R.id.deviceList)
    }

    /**
     * The same names are used both to upload the sets and to check the rows.
     */
    private companion object {
        const val APPLE = "Apple iPhone 12 128GB Blue"
        const val SAMSUNG = "Samsung Galaxy S21 128GB Phantom Gray"
        const val GOOGLE = "Google Pixel 6 128GB Stormy Black"
        const val XIAOMI = "Xiaomi Redmi Note 10 64GB Onyx Gray"
    }
}
