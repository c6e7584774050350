/*
 * A portrait-locked activity that connects app-wide events to the shared GradingViewModel and
 * HistoryViewModel. In onCreate it may finish a duplicate launcher instance, registers a network
 * callback that feeds the view model's availability flag, creates both view models with their
 * observers, and then reads any VIEW deep link for a token and language. Volume key presses set a
 * flag on the grading view model instead of changing the volume. Uploads move in one direction:
 * when sentPhotosCount reaches targetPhotosNumber the state becomes SENT, and the SENT observer
 * then asks the view model to update metadata and fetch the grade.
 */
package uk.obdadex.autograding.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import uk.obdadex.autograding.R
import uk.obdadex.autograding.filter.DataArranger
import uk.obdadex.autograding.network.AutogradingService
import uk.obdadex.autograding.network.StorageService
import uk.obdadex.autograding.photoset.PhotoSetState
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.GradingViewModel
import uk.obdadex.autograding.viewmodel.HistoryViewModel
import uk.obdadex.swagger.model.GridDataStoreModel
import java.util.Locale
import java.util.Objects

/**
 * Supports volume key clicks
 */
class AutogradeMainActivity : AppCompatActivity() {

    private lateinit var gradingViewModel: GradingViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var errorMessage: String

    companion object {
        private const val TAG = "MainNotFragment"

        /**
         * Runs once when the class loads, before any instance exists, so code that later reads
         * these two keys finds the Aalto StAX factory classes named here.
         */
        init {
            System.setProperty(
                "org.apache.poi.javax.xml.stream.XMLOutputFactory",
                "com.fasterxml.aalto.stax.OutputFactoryImpl"
            )
            System.setProperty(
                "org.apache.poi.javax.xml.stream.XMLEventFactory",
                "com.fasterxml.aalto.stax.EventFactoryImpl"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_autograde)
        errorMessage = getString(R.string.no_internet_text)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // finish() does not return from onCreate, so the setup below still runs on an instance
        // that is closing.
        this.reRunProblemFix()
        // The callback is registered before gradingViewModel is assigned. This works because each
        // update is posted to the UI thread, which stays busy in this onCreate until the view
        // model is set.
        observeInternetConnection()
        // This must come before handleIntent, which writes gradingViewModel.isBbIntegration;
        // reading the lateinit field earlier would throw.
        initPhotoSetViewModel()
        initHistoryViewModel()
        // This runs on every onCreate, so a recreated activity replaces the arranger held by the
        // surviving view model.
        historyViewModel.dataArranger.value = DataArranger()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as in reRunProblemFix, see the newest intent
        // rather than the launch intent.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Handle app link intent
     * Gets data and sets token
     * Handle user language
     */
    private fun handleIntent(intent: Intent) {
        val appLinkAction = intent.action
        val appLinkData: Uri? = intent.data
        // Launcher and other non-VIEW intents change nothing. For example, a link carrying
        // token=abc&lang=EN sets both services' token to "abc", marks the grading as an
        // integration, and switches this activity's resources to locale "en".
        if (Intent.ACTION_VIEW == appLinkAction && appLinkData != null) {
            val recipeId = appLinkData.getQueryParameter("product")
            val token = appLinkData.getQueryParameter("token")
            val source = appLinkData.getQueryParameter("source")
            val lang = appLinkData.getQueryParameter("lang")
            val dm: DisplayMetrics = resources.displayMetrics
            if (token != null) {
                AutogradingService.token = token.toString()
                StorageService.token = token.toString()
                gradingViewModel.isBbIntegration = true
            }
            if (lang != null) {
                val conf: Configuration = resources.configuration
                conf.setLocale(Locale(lang.lowercase(Locale.getDefault())))
                resources.updateConfiguration(conf, dm)
            }
        }
    }

    private fun observeInternetConnection() {
        val callback: ConnectivityManager.NetworkCallback =
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    setIsNetworkAvailable(true)
                    Log.d(TAG, "Network is available")
                }

                override fun onLost(network: Network) {
                    setIsNetworkAvailable(false)
                    Log.d(TAG, "Network is lost")
                }

                private fun setIsNetworkAvailable(isAvailable: Boolean) {
                    // Network callbacks arrive off the main thread, and setting a LiveData value
                    // directly must happen on the main thread.
                    runOnUiThread {
                        gradingViewModel.isNetworkAvailable.value = isAvailable
                    }
                }
            }
        val connectivityManager = Objects.requireNonNull(
            getSystemService(Context.CONNECTIVITY_SERVICE)
        ) as ConnectivityManager
        // On API 24 and above the callback follows the system default network. On older builds it
        // sees each network with internet access separately, so losing one network posts false
        // even if another matching network is still up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            connectivityManager.registerNetworkCallback(
                builder.build(),
                callback
            )
        }
        // The callback holds this activity, so it goes when the activity does.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) connectivityManager.unregisterNetworkCallback(callback)
        })
    }

    // Volume is clicked
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Log.d(TAG, event.toString())
        // Returning true consumes volume keys, so the system volume does not change. Held keys
        // repeat onKeyDown and set true again, and nothing here resets the flag.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                gradingViewModel.isVolumeKeyDown.value = true
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * When the photo set is sent, updates its meta and requests the grade
     */
    private fun observerPhotoSetState() {
        // The observer is tied to this activity's lifecycle and reacts only to SENT; other states
        // are ignored.
        gradingViewModel.photoSetStateLiveData.observe(
            this
        ) { state: PhotoSetState ->
            if (state == PhotoSetState.SENT) {
                gradingViewModel.updatePhotoSetMetaAndGetGrade(
                    gradingViewModel.photoSet
                )
            }
        }
    }

    /**
     * Checks if all uploads are done
     */
    private fun observeSentPhotosCount() {
        gradingViewModel.sentPhotosCount.observe(
            this
        ) { integer: Int? ->
            try {
                Log.d(TAG, "Observed integer = $integer")
                Log.d(
                    TAG,
                    "photos.size = ${gradingViewModel.targetPhotosNumber.value}"
                )
                // If targetPhotosNumber is unset, !! throws, and the catch below only prints it.
                // Example: with a target of 5, counts 1 to 4 do nothing and count 5 completes the
                // upload.
                if (integer == gradingViewModel.targetPhotosNumber.value!!) {
                    gradingViewModel.isPhotosUploadingInBackground.value =
                        false
                    // Setting SENT here calls the SENT observer at once, so the grade request
                    // starts before the send time is recorded on the next line.
                    gradingViewModel.photoSetStateLiveData.value = PhotoSetState.SENT
                    gradingViewModel.setSendPhotosTimeMilliseconds()
                    Log.d(
                        TAG,
                        "Send photos time: " + Utils.convertMillisecondsToString(
                            gradingViewModel.sendPhotosTimeMilliseconds
                        )
                    )
                    Log.d(TAG, "size equals observed value")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initPhotoSetViewModel() {
        gradingViewModel = ViewModelProvider(this).get(
            GradingViewModel::class.java
        )
        // Each false value shows a new snackbar, while true values only hide the error card.
        gradingViewModel.isNetworkAvailable.observe(this) { isAvailable: Boolean ->
            if (isAvailable) {
                hideErrorCard()
            } else {
                // The activity's content root serves as the snackbar's anchor view.
                val view = this.window.decorView.findViewById<View>(android.R.id.content)
                Utils.showSnackbar(view, R.string.no_internet_text)
            }
        }
        observerPhotoSetState()
        observeSentPhotosCount()
    }

    private fun initHistoryViewModel() {
        historyViewModel = ViewModelProvider(this).get(
            HistoryViewModel::class.java
        )
        // Like dataArranger, this resets the view model's stored grid model on every onCreate.
        historyViewModel.gridDataStoreModel.value = GridDataStoreModel()
    }

    private fun reRunProblemFix() {
        // Only launcher MAIN intents are dropped; a deep link that opens a non-root instance
        // continues normally.
        if (!isTaskRoot) {
            // Android launched another instance of the root activity into an existing task
            //  so just quietly finish and go away, dropping the user back into the activity
            //  at the top of the stack (ie: the last state of this task)
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.action != null
                && intent.action == Intent.ACTION_MAIN
            ) {
                finish()
            }
        }
    }

    private fun hideErrorCard() {
        val errorCard = findViewById<View>(R.id.error_card)
        // The early return makes the slide animation play only on the change from visible to gone,
        // not on repeated availability events.
        if (errorCard.visibility == View.GONE) {
            return
        }
        errorCard.visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        errorCard.startAnimation(animation)
    }
}
