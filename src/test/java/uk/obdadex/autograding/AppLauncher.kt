package uk.obdadex.autograding

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uk.obdadex.autograding.ui.AutogradeMainActivity

/**
 * Starts the app the way the launcher does, under Robolectric.
 */
object AppLauncher {

    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    fun launch(intent: Intent = launcherIntent()): AutogradeMainActivity {
        val activity = Robolectric.buildActivity(AutogradeMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
