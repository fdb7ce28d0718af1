/*
 * Runs myTarget through waterfall and bid-fed interstitials, rewarded ads and banners. Each bid ad
 * is expected to report the same ordered callbacks as its waterfall counterpart.
 */
package mobi.renreria.adapter.mytarget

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
class MyTargetTest {
    @Test
    fun myTargetAdsLoadShowAndReportThroughRenreria() {
        // The network config is given as "{}", the same as the default. myTarget is also the
        // bidder, so BIDDERS holds one entry.
        val app = TestApp(oneNetworkConfig("myTarget", """{}""", bidder = "myTarget"))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded myTarget", "shown myTarget", "clicked myTarget", "hidden myTarget"),
            app.showFullscreenAd("level_end", rewarded = false))
        assertEquals(listOf("loaded myTarget", "shown myTarget", "clicked myTarget", "rewarded myTarget", "hidden myTarget"),
            app.showFullscreenAd("bonus", rewarded = true))
        // Each bid call makes the auction answer its _bid placement with a single myTarget bid.
        app.bid("level_end_bid", "myTarget")
        app.bid("bonus_bid", "myTarget")
        app.bid("home_banner_bid", "myTarget")
        assertEquals(listOf("loaded myTarget", "shown myTarget", "clicked myTarget", "hidden myTarget"),
            app.showFullscreenAd("level_end_bid", rewarded = false))
        assertEquals(listOf("loaded myTarget", "shown myTarget", "clicked myTarget", "rewarded myTarget", "hidden myTarget"),
            app.showFullscreenAd("bonus_bid", rewarded = true))
        // Banners report only loaded, shown and clicked, because showBanner destroys them after
        // the click.
        assertEquals(listOf("loaded myTarget", "shown myTarget", "clicked myTarget"), app.showBanner("home_banner"))
        assertEquals(listOf("loaded myTarget", "shown myTarget", "clicked myTarget"), app.showBanner("home_banner_bid"))
    }
}
