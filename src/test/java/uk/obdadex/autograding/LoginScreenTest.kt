package uk.obdadex.autograding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @Test
    fun launchShowsTheLoginScreenAndTheKeypadEditsThePin() {
        val activity = AppLauncher.launch()

        assertEquals("Version 1.0.0", activity.findViewById<TextView>(R.id.version_number_text_view).text.toString())
        for (digit in listOf(R.id.btn_number_4, R.id.btn_number_0, R.id.btn_number_7)) {
            activity.findViewById<TextView>(digit).performClick()
        }
        activity.findViewById<View>(R.id.keyboard_delete_key).performClick()
        assertEquals("40", activity.findViewById<EditText>(R.id.pin_password_edit_text).text.toString())
    }
}
