package mobi.renreria.sdk

import android.app.Activity
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import mobi.renreria.sdk.publisher.Renreria
import mobi.renreria.sdk.publisher.RenreriaInitializationListener
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.AdServer

/**
 * Runs the main looper (where the SDK's callbacks land) until the condition holds, letting the
 * SDK's background threads (HTTP, Room, WorkManager) work in between.
 */
fun awaitUntil(timeoutMillis: Long = 60_000, what: String = "condition", condition: () -> Boolean) {
    // The deadline is wall-clock time, not looper time, because the background threads run in real
    // time.
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // idle runs only the tasks due now and never moves the clock, so delayed tasks need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        // The sleep gives background threads time to post their results to the main looper.
        Thread.sleep(20)
    }
}

/** A test resource's text. */
fun resource(name: String): String = TestApp::class.java.getResource("/$name")!!.readText()

/** An app as a host would have it: the ad server stand-in, the startup initializers and an activity. */
class TestApp(config: String) {
    /** Started before any SDK class reads BuildConfig's URLs. */
    val server: AdServer = AdServer.start().pointSdkAtIt().setConfig(config)

    // Property initializers and init run in declaration order, so the server starts first and this
    // runs before the activity below is built.
    init {
        // A phone on validated Wi-Fi: WorkManager's CONNECTED constraint asks for a validated network.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // This runs the androidx startup initializers, as an app launch would, before any
        // initialize.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The activity's context has a display, as on a phone (the SDK measures the screen).
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    /** Drives the activity's lifecycle (pause, resume), as the user leaving and returning would. */
    val activityController = Robolectric.buildActivity(Activity::class.java).setup()

    val activity: Activity = activityController.get()

    /** Calls Renreria.initialize and returns what its listener heard. */
    fun initialize(
        activity: Activity? = this.activity,
        apiKey: String? = "test-api-key",
        accessKey: String? = "test-access-key",
    ): Pair<Boolean, String> {
        // The listener sets status on the main looper, which awaitUntil keeps idling.
        var status: Pair<Boolean, String>? = null
        Renreria.initialize(activity, apiKey, accessKey, object : RenreriaInitializationListener {
            override fun onRenreriaInitializationStatus(isInitialized: Boolean, message: String) {
                status = isInitialized to message
            }
        })
        awaitUntil(what = "initialization status") { status != null }
        // status is non-null once awaitUntil returns, because a timeout fails its assert first.
        return status!!
    }

    /** Waits for a request whose path starts with the prefix and returns the first one. */
    fun awaitRequest(pathPrefix: String): AdServer.Request {
        awaitUntil(what = "a request to $pathPrefix") { server.requests(pathPrefix).isNotEmpty() }
        // This returns the first request, so later requests to the same prefix are ignored.
        return server.requests(pathPrefix).first()
    }
}
