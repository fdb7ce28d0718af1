/*
 * Runs Mintegral through the waterfall interstitial and rewarded ad, the same two fed by Mintegral
 * bids, and both banners, comparing each exact ordered callback list. Its config differs from the
 * others by giving each ad unit a placementId.
 */
package mobi.renreria.adapter.mintegral

import mobi.renreria.adapter.bid
import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MintegralTest {
    @Test
    fun mintegralAdsLoadShowAndReportThroughRenreria() {
        // String.replace changes every empty adUnitConfig in the generated config, so each ad unit
        // gets the placementId mintegral-placement. This runs after oneNetworkConfig has filled
        // its placeholders.
        val app = TestApp(oneNetworkConfig("Mintegral", """{"appID":"mintegral-app-id","appKey":"mintegral-app-key"}""", bidder = "Mintegral")
            .replace("\"adUnitConfig\":{}", """"adUnitConfig":{"placementId":"mintegral-placement"}"""))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded Mintegral", "shown Mintegral", "clicked Mintegral", "hidden Mintegral"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded ad adds video completed and rewarded after the click.
        assertEquals(listOf("loaded Mintegral", "shown Mintegral", "clicked Mintegral",
            "video completed Mintegral", "rewarded Mintegral", "hidden Mintegral"),
            app.showFullscreenAd("bonus", rewarded = true))
        // Bids go in before any _bid placement loads. With the defaults, the level_end_bid answer
        // names ad unit Mintegral-level_end_bid with markup Mintegral-markup.
        app.bid("level_end_bid", "Mintegral")
        app.bid("bonus_bid", "Mintegral")
        app.bid("home_banner_bid", "Mintegral")
        assertEquals(listOf("loaded Mintegral", "shown Mintegral", "clicked Mintegral", "hidden Mintegral"),
            app.showFullscreenAd("level_end_bid", rewarded = false))
        assertEquals(listOf("loaded Mintegral", "shown Mintegral", "clicked Mintegral",
            "video completed Mintegral", "rewarded Mintegral", "hidden Mintegral"),
            app.showFullscreenAd("bonus_bid", rewarded = true))
        assertEquals(listOf("loaded Mintegral", "shown Mintegral", "clicked Mintegral"), app.showBanner("home_banner"))
        assertEquals(listOf("loaded Mintegral", "shown Mintegral", "clicked Mintegral"), app.showBanner("home_banner_bid"))
    }
}
