package uk.obdadex.autograding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uk.obdadex.autograding.ui.AutogradeMainActivity
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel

/**
 * Starts the app the way the launcher does, under Robolectric, and helps the tests wait for it.
 */
object AppLauncher {

    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    fun start(intent: Intent = launcherIntent()): ActivityController<AutogradeMainActivity> {
        // The system creates the app's content providers when its process starts; this host
        // doesn't by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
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

    /**
     * Logs in by PIN. The licence check sends every login to the no-licences screen; the screens
     * behind it are then opened from there, as the check would when it passes.
     */
    fun loggedInBehindTheLicenceCheck(destination: Int): AutogradeMainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch()
        activity.typePin("40712")
        activity.waitForScreen(R.id.noLicensesFragment)
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The camera screen's preferences, set as a user who has seen the onboarding. */
    fun onboardingSeen() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putBoolean("APP_PREFERENCES_SHOW_WELCOME_PAGE", false)
            .putBoolean("APP_PREFERENCES_SHOW_QUIZ", false)
            .putBoolean("APP_PREFERENCES_SHOW_HINTS", false)
            .commit()
    }

    fun AutogradeMainActivity.gradingViewModel(): GradingViewModel = ViewModelProvider(this)[GradingViewModel::class.java]

    fun AutogradeMainActivity.apiViewModel(): ApiViewModel = ViewModelProvider(this)[ApiViewModel::class.java]
}
