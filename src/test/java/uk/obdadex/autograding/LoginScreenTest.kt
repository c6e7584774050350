/*
 * Launches the app and checks the login screen: the version label, and the keypad typing digits
 * into the PIN field while its delete key removes the last one.
 */
package uk.obdadex.autograding

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.obdadex.autograding.AppLauncher.text
import uk.obdadex.autograding.AppLauncher.typePin

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @Test
    fun launchShowsTheLoginScreenAndTheKeypadEditsThePin() {
        val activity = AppLauncher.launch()

        assertEquals("Version 1.0.0", activity.text(R.id.version_number_text_view))
        activity.typePin("407")
        activity.findViewById<View>(R.id.keyboard_delete_key).performClick()
        // Typing 407 and then one delete leaves 40.
        assertEquals("40", activity.text(R.id.pin_password_edit_text))
    }
}
