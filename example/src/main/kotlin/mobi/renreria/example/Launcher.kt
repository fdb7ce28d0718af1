package mobi.renreria.example

import android.app.Activity
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.startup.InitializationProvider
import com.google.gson.JsonPrimitive
import mobi.renreria.sdk.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.AdServer
import standin.StandInAds
import java.time.Duration
import kotlin.system.exitProcess

/** Runs ExampleRun in Robolectric's sandbox (through JUnit, its way in) and exits. */
fun main() {
    // Set before JUnit starts, so Robolectric reads it when it builds the sandbox.
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore.runClasses(ExampleRun::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    // Exits 0 only when the run passed. exitProcess also ends threads still running in the
    // background.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * The phone and its user, under Robolectric: the ad server stand-in answers with the example's
 * config and house bid, the app starts (its startup initializers, on Wi-Fi) and opens
 * ExampleActivity; until that finishes (or two minutes have passed), the main looper runs, and
 * each full-screen ad that opens is watched to its end and closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExampleRun {
    /**
     * Main-looper tasks run only when this shadow idles the looper, which the loop in run() does.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun run() {
        // The server must hold the config, media and bid before the app starts and asks for them.
        val server = AdServer.start().pointSdkAtIt().setConfig(data("config.json").decodeToString())
        server.setFile("/media/ad.mp4", data("ad.mp4"))
        server.setBids("level_end", houseBid(data("vast.xml").decodeToString().replace("SERVER", server.url(""))))
        onWifi()
        // Runs the app's androidx startup initializers, as a real app start would, before the
        // activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        System.setProperty("robolectric.createActivityContexts", "true")

        val app = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        var screen: Activity? = null
        var ad: Dialog? = null
        var adOpenedAt = 0L
        // Two minutes of wall-clock time. A timeout prints a message and does not fail the test.
        val end = System.currentTimeMillis() + 120_000
        while (!app.isFinishing && System.currentTimeMillis() < end) {
            // The phone's clock keeps time with the real one; the main looper runs what is due.
            Thread.sleep(20)
            // Sleeping and idling by the same 20 ms keeps the phone's clock level with real time.
            // Work done on real threads (the server, the network) then lines up with the timers on
            // the looper.
            looper.idleFor(Duration.ofMillis(20))
            // The SDK's own activity (the house ad's video): closed once its end card offers to.
            shadowOf(app).nextStartedActivity?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                // Robolectric records a started activity but does not run it, so the intent is
                // built and set up here.
                screen = Robolectric.buildActivity(type, intent).setup().get()
            }
            screen?.let {
                // Either view may be missing. The click is made only once the button is shown.
                it.findViewById<View>(R.id.companionRenderer)?.findViewById<View>(R.id.dismissButton)
                    ?.takeIf(View::isShown)?.performClick()
                // A finished screen is forgotten, so the next started one can be watched.
                if (it.isFinishing) screen = null
            }
            // A network stand-in's ad: watched for as long as its video plays, then closed.
            val dialog = ShadowDialog.getLatestDialog()
            // Compared by identity, so the timer restarts only when a different dialog appears.
            if (dialog !== ad && dialog?.isShowing == true) {
                ad = dialog
                adOpenedAt = SystemClock.uptimeMillis()
            }
            // Timed with uptime, the phone's clock, which advances through idleFor.
            if (ad?.isShowing == true && SystemClock.uptimeMillis() >= adOpenedAt + StandInAds.PLAY_MILLIS) ad.dismiss()
        }
        println(if (app.isFinishing) "example finished" else "example timed out")
        server.close()
    }

    /** The auction's answer: one house bid whose markup is the VAST ad. */
    private fun houseBid(vast: String) = """{"id":"example-auction","seatbid":[{"bid":[{"id":"example-bid",
        "adm":${JsonPrimitive(vast)},"adid":"example-ad","adomain":[],"bundle":null,"burl":null,"price":1500000,
        "ext":{"adapter":"HouseVast","params":null}}]}]}"""

    /** A phone on validated Wi-Fi: WorkManager's CONNECTED constraint asks for a validated network. */
    private fun onWifi() {
        // The service exists under Robolectric, hence the non-null assertion.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Applies to the current active network, which is the one WorkManager checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Read from the classpath under /example/. A missing file fails with a NullPointerException
     * here.
     */
    private fun data(name: String) = ExampleRun::class.java.getResource("/example/$name")!!.readBytes()
}
