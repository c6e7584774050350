/*
 * Robolectric tests for the screens that build a phone's name one level at a time: manufacturer,
 * model, memory, then colour. Each test gets its own server, closed after the test, and reaches
 * the manufacturer screen through manufacturerScreen(). The first test walks all four levels and
 * follows the composed name into the camera screen and the grading view model. The second test
 * types into the search field to filter the list, checks the empty state, and then cancels the
 * whole name.
 */
package uk.obdadex.autograding

import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.obdadex.autograding.AppLauncher.apiViewModel
import uk.obdadex.autograding.AppLauncher.gradingViewModel
import uk.obdadex.autograding.AppLauncher.pick
import uk.obdadex.autograding.AppLauncher.rows
import uk.obdadex.autograding.AppLauncher.text
import uk.obdadex.autograding.AppLauncher.waitFor
import uk.obdadex.autograding.AppLauncher.waitForScreen
import uk.obdadex.autograding.ui.AutogradeMainActivity
import uk.obdadex.standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class DeviceNameTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts its own server, and
     * stopServer closes it.
     */
    private val server = StandInServer.start()

    @After
    fun stopServer() = server.close()

    /** Party grading from the camera opens the manufacturer screen when no name is set. */
    private fun manufacturerScreen(): AutogradeMainActivity {
        AppLauncher.onboardingSeen()
        // The party grading item is fired from the camera screen, so the app must already be
        // logged in and past the licence check.
        val activity = AppLauncher.loggedInBehindTheLicenceCheck(R.id.cameraFragment)
        // The menu action is performed directly, so the drawer never has to be opened first.
        activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.user_menu_navigation_view)
            .menu.performIdentifierAction(R.id.party_grading, 0)
        activity.waitForScreen(R.id.gradingDeviceNameConstructorFragment)
        return activity
    }

    @Test
    fun pickingManufacturerModelMemoryAndColourNamesThePhone() {
        val activity = manufacturerScreen()
        activity.pick("Apple")
        activity.waitForScreen(R.id.gradingModelFragment)
        // Back steps one level.
        activity.findViewById<View>(R.id.device_name_back_button).performClick()
        // After going back, the manufacturer has to be picked again before the model list comes
        // back.
        activity.waitForScreen(R.id.gradingDeviceNameConstructorFragment)
        activity.pick("Apple")
        activity.waitForScreen(R.id.gradingModelFragment)
        activity.pick("iPhone 12")
        activity.waitForScreen(R.id.gradingMemoryFragment)
        activity.pick("128GB")
        activity.waitForScreen(R.id.gradingColorFragment)
        activity.pick("Blue")

        // The name is the four picks joined by single spaces, in the order they were picked.
        assertEquals("Apple iPhone 12 128GB Blue", activity.text(R.id.device_name_input_edit_text))
        // Starting grading leaves the name screens, and the same string must then appear in both
        // the photo set and the camera screen's field.
        activity.findViewById<View>(R.id.start_grading_button).performClick()
        activity.waitForScreen(R.id.cameraFragment)
        assertEquals("Apple iPhone 12 128GB Blue", activity.gradingViewModel().photoSet.deviceName)
        assertEquals("Apple iPhone 12 128GB Blue", activity.text(R.id.device_name_edit_text_view))
    }

    @Test
    fun theSearchFieldFiltersTheListAndXClearsTheNameForTheSendScreen() {
        val activity = manufacturerScreen()
        // The filter is tested against the full list of four manufacturers, so the test waits
        // until all four rows are shown.
        waitFor { activity.rows().size == 4 }
        activity.findViewById<View>(R.id.search_image_button).performClick()
        val search = activity.findViewById<EditText>(R.id.filter_edit_text)
        // Letters are appended one at a time, with a waitFor pass after each, so the field changes
        // the way it would under typing.
        for (letter in "Sam") {
            search.append(letter.toString())
            waitFor { true }
        }
        waitFor { activity.rows() == listOf("Samsung") }

        for (letter in "xy") {
            search.append(letter.toString())
            waitFor { true }
        }
        // After "Samxy" no row matches, and the no-data text has to become visible.
        waitFor { activity.rows().isEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_data_text_view).visibility)

        // A manufacturer is set directly so that the cancel button has a chosen name to clear, and
        // the last assertion checks that none is left.
        activity.apiViewModel().currentManufacturer = "Samsung"
        activity.findViewById<View>(R.id.cancel_selection_image_button).performClick()
        activity.waitForScreen(R.id.sendFragment)
        assertFalse(activity.apiViewModel().isDeviceNameNotEmpty())
    }
}
