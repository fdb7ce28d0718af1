/*
 * Checks that an AppLovin MAX bid above the cached waterfall ad replaces it as the ad to display,
 * and that a network left to MAX is not initialized by Renreria. The test loads the interstitial
 * and waits for the AdMob ad. It then raises MAX's bid and advances the main looper until MAX is
 * first in line. Finally it shows, taps and closes the ad and checks the recorded callbacks.
 */
package mobi.renreria.adapter.applovinmax

import android.os.Looper
import android.view.ViewGroup
import com.applovin.mediation.MaxAuction
import com.facebook.ads.AudienceNetworkAds
import java.time.Duration
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.publisher.InterstitialListener
import mobi.renreria.sdk.publisher.Renreria
import mobi.renreria.sdk.publisher.RenreriaAd
import mobi.renreria.sdk.publisher.RenreriaAdError
import mobi.renreria.sdk.publisher.RenreriaExternalBidder
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppLovinMaxBidTest {
    @Test
    fun maxBidAboveTheWaterfallIsShownAndItsIgnoredNetworksAreLeftOut() {
        // MAX bidding is enabled with its banner, interstitial and rewarded ad units before the
        // app is built. max-inter is the unit whose bid is raised below.
        RenreriaExternalBidder.enableAppovinMaxBidder("max-banner", "max-inter", "max-rewarded")
        // An activity on a display, as on a phone: the bid request reads its screen.
        System.setProperty("robolectric.createActivityContexts", "true")
        val app = TestApp(resource("config/max-interstitial.json"))
        assertEquals(true to "", app.initialize())

        // Only show, click, hide and the two failures are recorded; a load success adds nothing.
        // So the expected list starts at shown.
        val events = mutableListOf<String>()
        val interstitial = Renreria.createInterstitial(app.activity, "level_end", object : InterstitialListener {
            override fun onAdShowSuccess(renreriaAd: RenreriaAd) { events += "shown ${renreriaAd.networkName}" }
            override fun onAdShowFailed(renreriaAdError: RenreriaAdError) { events += "show failed" }
            override fun onAdClicked(renreriaAd: RenreriaAd) { events += "clicked ${renreriaAd.networkName}" }
            override fun onAdHidden(renreriaAd: RenreriaAd) { events += "hidden ${renreriaAd.networkName}" }
            override fun onAdLoadSuccess(renreriaAd: RenreriaAd) {}
            override fun onAdLoadFailed(renreriaAdError: RenreriaAdError) { events += "load failed" }
        })
        interstitial.load()
        // MAX has no bid in its first auction, so the waterfall's AdMob ad ($2.50) is cached; the
        // Facebook one ($5.00) is left to MAX.
        awaitUntil(what = "the AdMob ad cached") { interstitial.adToDisplayILRD?.networkName == "AdMob" }
        // At the next bid update MAX bids above it.
        MaxAuction.setBid("max-inter", 4.0)
        // Each check advances the main looper by one second. This lets the timed bid update run
        // until MAX's ad becomes the one to display.
        awaitUntil(what = "the MAX bid first in line") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            interstitial.adToDisplayILRD?.networkName == "AppLovinMax"
        }

        interstitial.show()
        // The test waits for the dialog rather than a callback count, because a load success
        // records nothing here.
        awaitUntil(what = "the MAX ad on screen") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        dialog.dismiss()
        awaitUntil(what = "the hide") { "hidden AppLovinMax" in events }

        // The exact list also proves that no load failure or show failure was heard.
        assertEquals(listOf("shown AppLovinMax", "clicked AppLovinMax", "hidden AppLovinMax"), events)
        // The Facebook network, whose ad was left to MAX, was never initialized.
        assertFalse(AudienceNetworkAds.isInitialized(app.activity))
    }
}
