/*
 * Runs Facebook through the waterfall interstitial and rewarded ad, the same two fed by Facebook
 * bids, and the waterfall and bid banners, comparing each ordered callback list. Bid ads are
 * expected to report exactly the same callbacks as their waterfall counterparts.
 */
package mobi.renreria.adapter.fb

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
class FacebookTest {
    @Test
    fun facebookAdsAndBidsLoadShowAndReportThroughRenreria() {
        // No network keys are given, so NETWORK_CONFIG becomes "{}". The bidder entry lets the
        // _bid placements take Facebook bids.
        val app = TestApp(oneNetworkConfig("Facebook", bidder = "Facebook"))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded Facebook", "shown Facebook", "clicked Facebook", "hidden Facebook"),
            app.showFullscreenAd("level_end", rewarded = false))
        assertEquals(listOf("loaded Facebook", "shown Facebook", "clicked Facebook",
            "video completed Facebook", "rewarded Facebook", "hidden Facebook"),
            app.showFullscreenAd("bonus", rewarded = true))
        // Each bid call answers its placement with one Facebook bid, with markup Facebook-markup
        // and no burl.
        app.bid("level_end_bid", "Facebook")
        app.bid("bonus_bid", "Facebook")
        app.bid("home_banner_bid", "Facebook")
        assertEquals(listOf("loaded Facebook", "shown Facebook", "clicked Facebook", "hidden Facebook"),
            app.showFullscreenAd("level_end_bid", rewarded = false))
        assertEquals(listOf("loaded Facebook", "shown Facebook", "clicked Facebook",
            "video completed Facebook", "rewarded Facebook", "hidden Facebook"),
            app.showFullscreenAd("bonus_bid", rewarded = true))
        // Banners stop at clicked, because showBanner destroys the banner instead of hiding it.
        assertEquals(listOf("loaded Facebook", "shown Facebook", "clicked Facebook"), app.showBanner("home_banner"))
        assertEquals(listOf("loaded Facebook", "shown Facebook", "clicked Facebook"), app.showBanner("home_banner_bid"))
    }
}
