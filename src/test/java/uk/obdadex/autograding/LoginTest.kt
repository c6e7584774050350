/*
 * Robolectric tests of signing in, each against its own StandInServer, which is started when the
 * test instance is built and closed after the test. The tests drive the app as a user would:
 * typing PINs, answering the QR scanner's result, sending an app link or calling the system's
 * network callbacks. They then wait for the navigation destination or the texts to change. Tests
 * that take the server down put a new one into the shared field, so the closing step finds the
 * server that is current.
 */
package uk.obdadex.autograding

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.google.zxing.client.android.Intents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uk.obdadex.autograding.AppLauncher.destination
import uk.obdadex.autograding.AppLauncher.shows
import uk.obdadex.autograding.AppLauncher.text
import uk.obdadex.autograding.AppLauncher.typePin
import uk.obdadex.autograding.AppLauncher.waitForScreen
import uk.obdadex.autograding.ui.AutogradeMainActivity
import uk.obdadex.autograding.ui.ScanQrActivity
import uk.obdadex.standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with a running server. It is
     * a var so that a test can close it and start a fresh one.
     */
    private var server: StandInServer? = StandInServer.start()

    @After
    fun stopServer() {
        server?.close()
    }

    @Test
    fun pinLoginEndsOnTheNoLicencesScreenWithTheAccountInTheDrawer() {
        val activity = AppLauncher.launch()
        activity.typePin("40712")
        // A good PIN for an account without licences ends on this screen, and the drawer below
        // reports 0 licences.
        activity.waitForScreen(R.id.noLicensesFragment)

        val header = activity.drawer().getHeaderView(0)
        // The header fields fill in after the screen appears, so the name is waited for before all
        // three fields are read.
        AppLauncher.waitFor { header.findViewById<TextView>(R.id.user_name_text).text.isNotEmpty() }
        assertEquals("Alex Morgan", header.findViewById<TextView>(R.id.user_name_text).text.toString())
        assertEquals("Obdadex Demo Shop", header.findViewById<TextView>(R.id.company_name_text).text.toString())
        assertEquals("Licences: 0", header.findViewById<TextView>(R.id.licences_count_text).text.toString())
    }

    @Test
    fun aWrongCodeSaysSoAndClearsThePin() {
        val activity = AppLauncher.launch()
        activity.typePin("11111")
        AppLauncher.waitFor { activity.text(R.id.error_message_card_text_view).isNotEmpty() }

        assertEquals("Wrong code", activity.text(R.id.error_message_card_text_view))
        // The PIN field is emptied after a refused code, so the next attempt starts from scratch.
        assertEquals("", activity.text(R.id.pin_password_edit_text))
    }

    @Test
    fun aServerThatDoesNotAnswerIsReportedAndTheKeypadLogsInAgain() {
        // The server is closed before launch, so the very first sign-in meets no server.
        server!!.close()
        val activity = AppLauncher.launch()
        activity.typePin("40712")
        AppLauncher.waitFor { activity.text(R.id.error_message_card_text_view).isNotEmpty() }
        assertEquals("The server is not responding", activity.text(R.id.error_message_card_text_view))

        // A new server on the same activity: the keypad must still sign in after the error rather
        // than stay blocked.
        server = StandInServer.start()
        activity.typePin("40712")
        activity.waitForScreen(R.id.noLicensesFragment)
    }

    @Test
    fun aFailedLicenceCheckLetsTheKeypadLogInAgain() {
        val activity = AppLauncher.launch()
        activity.typePin("40712")
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Runs everything already queued, so the looper is idle and the wait below ends as soon as
        // new work is posted to it.
        mainLooper.idle()
        // The sign-in answer waits on the main looper; the licence check after it finds no server.
        AppLauncher.waitFor(idle = false) { !mainLooper.isIdle }
        server!!.close()
        AppLauncher.waitFor { activity.text(R.id.error_message_card_text_view).isNotEmpty() }

        server = StandInServer.start()
        activity.typePin("40712")
        activity.waitForScreen(R.id.noLicensesFragment)
    }

    @Test
    fun qrLoginSignsInThroughTheIntegration() {
        val activity = AppLauncher.launch()
        activity.findViewById<View>(R.id.obdadex_website_link).performClick()

        // Tapping the link starts ScanQrActivity for a result, and the test plays the scanner's
        // answer with a scanned sign-in URL in the Intents.Scan extras.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScanQrActivity::class.java.name, scan.intent.component!!.className)
        val result = Intent(Intents.Scan.ACTION)
            .putExtra(Intents.Scan.RESULT, "https://signin.partner.example/bb/auth/7c41e0b2")
            .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE")
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result)
        activity.waitForScreen(R.id.noLicensesFragment)

        val menu = activity.drawer().menu
        // After an integration sign-in, the drawer hides the history item but keeps log out.
        assertFalse(menu.findItem(R.id.history_item).isVisible)
        assertTrue(menu.findItem(R.id.log_out_item).isVisible)
    }

    @Test
    fun anAppLinkThatArrivesWhileTheAppRunsLogsIn() {
        val controller = AppLauncher.start()
        // The token the server issues for this sign-in goes into the link's query, together with
        // lang=en.
        val token = server!!.signIn("7c41e0b2")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("obdadex://autograde?token=$token&lang=en"))
        // A running activity is paused to take a new intent, and then resumed.
        controller.pause().newIntent(link).resume()
        controller.get().waitForScreen(R.id.noLicensesFragment)
    }

    @Test
    fun theNoLicencesDrawerRechecksLicencesTogglesPartyGradingAndLogsOut() {
        val activity = loggedIn()
        val menu = activity.drawer().menu

        menu.performIdentifierAction(R.id.grading_mode_item, 0)
        // Choosing the grading mode runs a second licence check after the one from login. The
        // account still has none, so the screen does not change.
        AppLauncher.waitFor { server!!.licenceChecks == 2 }
        assertEquals(R.id.noLicensesFragment, activity.destination())

        menu.performIdentifierAction(R.id.party_grading, 0)
        assertEquals("Disable party grading", menu.findItem(R.id.party_grading).title.toString())
        menu.performIdentifierAction(R.id.party_grading, 0)
        assertEquals("Party grading", menu.findItem(R.id.party_grading).title.toString())

        menu.performIdentifierAction(R.id.log_out_item, 0)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only the dialog's positive button logs out; SendTest checks that the negative one keeps
        // the session.
        activity.waitForScreen(R.id.loginFragment)
    }

    @Test
    fun aLostNetworkIsNoticedAndTheErrorCardHidesWhenItIsBack() {
        val controller = AppLauncher.start()
        val activity = controller.get()
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)
        // Robolectric keeps the callbacks the app registered, and calling them by hand plays a
        // lost network and then a returned one.
        val callbacks = shadowOf(connectivity).networkCallbacks
        val network = connectivity.activeNetwork!!

        callbacks.forEach { it.onLost(network) }
        // The condition holds at once; the call is here for the waiting, so the work the callback
        // posts has run before the check.
        AppLauncher.waitFor { true }
        assertTrue(activity.shows("No internet connection"))

        val errorCard = activity.findViewById<View>(R.id.error_card)
        // The card is shown by hand first, so the GONE checked below can only come from
        // onAvailable.
        errorCard.visibility = View.VISIBLE
        callbacks.forEach { it.onAvailable(network) }
        AppLauncher.waitFor { true }
        assertEquals(View.GONE, errorCard.visibility)

        // A closed app no longer listens.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
    }

    /**
     * Signs in with the demo PIN and waits for the no-licences screen, for tests that start past
     * login.
     */
    private fun loggedIn(): AutogradeMainActivity {
        val activity = AppLauncher.launch()
        activity.typePin("40712")
        activity.waitForScreen(R.id.noLicensesFragment)
        return activity
    }

    private fun AutogradeMainActivity.drawer(): NavigationView = findViewById(R.id.user_menu_navigation_view)
}
