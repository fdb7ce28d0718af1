/*
 * Checks the callbacks the Applovin adapter reports for a waterfall interstitial, rewarded ad and
 * banner, each compared as an exact ordered list.
 */
package mobi.renreria.adapter.applovin

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLovinTest {
    @Test
    fun appLovinAdsLoadShowAndReportThroughRenreria() {
        // Only an sdkKey is configured and no bidder is given, so only the waterfall placements
        // are exercised.
        val app = TestApp(oneNetworkConfig("Applovin", """{"sdkKey":"applovin-sdk-key"}"""))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded Applovin", "shown Applovin", "clicked Applovin", "hidden Applovin"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded ad also reports video started before the click and video completed before
        // the reward. That gives this list seven lines, where the interstitial has four.
        assertEquals(listOf("loaded Applovin", "shown Applovin", "video started Applovin", "clicked Applovin",
            "video completed Applovin", "rewarded Applovin", "hidden Applovin"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded Applovin", "shown Applovin", "clicked Applovin"), app.showBanner("home_banner"))
    }
}
