package mobi.renreria.sdk.publisher

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a banner's listener heard: one "<callback> <network>" line per call, in order. */
class HeardBanner : BannerListener {
    val heard = mutableListOf<String>()
    override fun onAdLoadSuccess(renreriaAd: RenreriaAd) { heard += "loaded ${renreriaAd.networkName}" }
    /**
     * Failures record the error's description, so the tests compare the exact message text.
     */
    override fun onAdLoadFailed(renreriaAdError: RenreriaAdError) { heard += "load failed: ${renreriaAdError.description}" }
    override fun onAdShowSuccess(renreriaAd: RenreriaAd) { heard += "shown ${renreriaAd.networkName}" }
    override fun onAdShowFailed(renreriaAdError: RenreriaAdError) { heard += "show failed: ${renreriaAdError.description}" }
    override fun onAdClicked(renreriaAd: RenreriaAd) { heard += "clicked ${renreriaAd.networkName}" }
    override fun onAdHidden(renreriaAd: RenreriaAd) { heard += "hidden ${renreriaAd.networkName}" }
}

/** The stand-in ad views ("<network> ad") shown inside the view, in order. */
fun View.adTexts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).adTexts() }
    else -> emptyList()
}

/**
 * Advances only the main looper's clock; results from background threads still need awaitUntil.
 */
fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @Test
    fun createBannerLoadsShowsClicksRefreshesAndStopsOnDestroy() {
        val app = TestApp(resource("config/banners.json"))
        assertEquals(true to "", app.initialize())
        val banner = Renreria.createBanner(app.activity, "home_banner")
        val listener = HeardBanner().also(banner::setListener)
        app.activity.setContentView(banner)

        // No bid yet: the waterfall's first entry fills.
        awaitUntil(what = "the first banner") { listener.heard.size >= 2 }
        assertEquals(listOf("AdMob ad"), banner.adTexts())
        app.awaitRequest("/t/impressions")
        banner.findViewWithText("AdMob ad").performClick()
        awaitUntil(what = "the click") { listener.heard.size >= 3 }

        // The next banner loads 10 s before the refresh, and a bid above every floor wins it.
        app.server.setBids("home_banner", """{"id":"a-1","seatbid":[{"bid":[{"id":"b-1","adm":"fb-markup",
            "adid":"fb-bid","adomain":null,"bundle":null,"burl":null,"price":900000,"ext":{"adapter":"Facebook","params":null}}]}]}""")
        // Twenty seconds of looper time reach the preload. The next ad is added beside the current
        // one, so two texts are present until the swap.
        idleFor(20)
        awaitUntil(what = "the next banner") { banner.adTexts().size == 2 }
        // No refresh while the banner is hidden, unless its settings keep it running.
        banner.visibility = View.INVISIBLE
        // A minute while hidden leaves the listener at its three lines, so no refresh happened.
        idleFor(60)
        assertEquals(3, listener.heard.size)
        // Turning off suspendPreloadWhenInvisible lets the refresh run while the banner is still
        // invisible.
        banner.setBannerSettings(RenreriaBannerSettings.Builder().suspendPreloadWhenInvisible(false).build())
        idleFor(10)
        awaitUntil(what = "the refresh") { listener.heard.size >= 6 }
        // The refresh hides the AdMob banner before the Facebook bid's banner loads and shows.
        assertEquals(listOf("loaded AdMob", "shown AdMob", "clicked AdMob", "hidden AdMob", "loaded Facebook",
            "shown Facebook"), listener.heard)
        assertEquals(listOf("Facebook ad"), banner.adTexts())

        banner.destroy()
        // Two minutes after destroy, past any refresh, nothing new is heard and the view holds no
        // ad.
        idleFor(120)
        assertEquals(6, listener.heard.size)
        assertEquals(emptyList<String>(), banner.adTexts())
    }

    // single() fails the test if the text matches no view or more than one.
    private fun View.findViewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
}
