package uk.obdadex.autograding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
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
        // Each test starts the app anew, in a new folder; FileProvider keeps the folders of the
        // last start, as its process would.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        val controller = Robolectric.buildActivity(AutogradeMainActivity::class.java, intent).setup()
        // A phone that is online tells a new default-network callback so.
        val connectivity = controller.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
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
            // The app's clock runs on as a phone's does, so its delayed work comes due.
            if (idle) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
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

    /** Whether a view on the screen shows the text. */
    fun AutogradeMainActivity.shows(text: String): Boolean {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    /**
     * Logs in by PIN. The licence check sends every login to the no-licences screen; the screens
     * behind it are then opened from there, as the check would when it passes.
     */
    fun loggedInBehindTheLicenceCheck(destination: Int, pin: String = "40712"): AutogradeMainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch()
        activity.typePin(pin)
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

    /** Photographs the six sides on the camera screen, which then goes to the send screen. */
    fun AutogradeMainActivity.photographSixSides() {
        for (side in 1..6) {
            findViewById<View>(R.id.camera_capture_button).performClick()
            waitFor { gradingViewModel().photoSet.isCurrentPhotoTaken }
            findViewById<View>(R.id.next_button).performClick()
        }
        waitForScreen(R.id.sendFragment)
    }

    /** The names in the device-name list as it shows them. */
    fun AutogradeMainActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.device_name_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.device_name_text).text.toString() }
    }

    /** Taps a name in the device-name list. */
    fun AutogradeMainActivity.pick(name: String) {
        waitFor { name in rows() }
        val list = findViewById<RecyclerView>(R.id.device_name_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.device_name_text) }
            .first { it.text.toString() == name }.performClick()
    }

    /** Picks a name through the device-name screens and applies it. */
    fun AutogradeMainActivity.nameThePhone() {
        waitForScreen(R.id.gradingDeviceNameConstructorFragment)
        pick("Apple")
        waitForScreen(R.id.gradingModelFragment)
        pick("iPhone 12")
        waitForScreen(R.id.gradingMemoryFragment)
        pick("128GB")
        waitForScreen(R.id.gradingColorFragment)
        pick("Blue")
        findViewById<View>(R.id.start_grading_button).performClick()
    }

    fun AutogradeMainActivity.gradingViewModel(): GradingViewModel = ViewModelProvider(this)[GradingViewModel::class.java]

    fun AutogradeMainActivity.apiViewModel(): ApiViewModel = ViewModelProvider(this)[ApiViewModel::class.java]
}
