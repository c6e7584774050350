package uk.obdadex.autograding

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uk.obdadex.autograding.ui.AutogradeMainActivity

/**
 * Starts the app the way the launcher does, under Robolectric, and helps the tests wait for it.
 */
object AppLauncher {

    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    fun start(intent: Intent = launcherIntent()): ActivityController<AutogradeMainActivity> {
        val controller = Robolectric.buildActivity(AutogradeMainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    fun launch(intent: Intent = launcherIntent()): AutogradeMainActivity = start(intent).get()

    /**
     * Runs the main looper until the condition holds: the app's server answers arrive there.
     * With idle false it only waits.
     */
    fun waitFor(idle: Boolean = true, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(20)
        }
    }

    fun AutogradeMainActivity.destination(): Int? =
        Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    fun AutogradeMainActivity.waitForScreen(destination: Int) = waitFor { destination() == destination }

    /** Taps the keypad keys of the code on the login screen. */
    fun AutogradeMainActivity.typePin(code: String) {
        val keys = listOf(R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3,
            R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_6, R.id.btn_number_7,
            R.id.btn_number_8, R.id.btn_number_9)
        code.forEach { findViewById<View>(keys[it - '0']).performClick() }
    }

    fun AutogradeMainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
