/*
 * Runs Adcolony through every placement that the one-network config sets up: first the waterfall
 * interstitial and rewarded ad, then the same two fed by Adcolony bids, then the waterfall banner
 * and the bid banner. Each step compares the exact, ordered callback lines that HeardCallbacks
 * recorded.
 */
package mobi.renreria.adapter.adcolony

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
class AdColonyTest {
    @Test
    fun adColonyAdsAndBidsLoadShowAndReportThroughRenreria() {
        // This JSON replaces NETWORK_CONFIG, and the bidder argument fills BIDDERS with one
        // Adcolony bidder, so the _bid placements can take its bids.
        val app = TestApp(oneNetworkConfig("Adcolony",
            """{"appID":"adcolony-app-id","zoneIds":"Adcolony-level_end,Adcolony-bonus"}""", bidder = "Adcolony"))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded Adcolony", "shown Adcolony", "clicked Adcolony", "hidden Adcolony"),
            app.showFullscreenAd("level_end", rewarded = false))
        assertEquals(listOf("loaded Adcolony", "shown Adcolony", "clicked Adcolony", "rewarded Adcolony",
            "hidden Adcolony"),
            app.showFullscreenAd("bonus", rewarded = true))
        // Bids are set before any _bid placement loads. With the default adId, each answer names
        // an ad unit such as Adcolony-level_end_bid.
        app.bid("level_end_bid", "Adcolony")
        app.bid("bonus_bid", "Adcolony")
        app.bid("home_banner_bid", "Adcolony")
        assertEquals(listOf("loaded Adcolony", "shown Adcolony", "clicked Adcolony", "hidden Adcolony"),
            app.showFullscreenAd("level_end_bid", rewarded = false))
        assertEquals(listOf("loaded Adcolony", "shown Adcolony", "clicked Adcolony", "rewarded Adcolony",
            "hidden Adcolony"),
            app.showFullscreenAd("bonus_bid", rewarded = true))
        // Banner lists end at clicked. showBanner destroys the banner rather than hiding it, so no
        // hidden line is expected.
        assertEquals(listOf("loaded Adcolony", "shown Adcolony", "clicked Adcolony"), app.showBanner("home_banner"))
        assertEquals(listOf("loaded Adcolony", "shown Adcolony", "clicked Adcolony"), app.showBanner("home_banner_bid"))
    }
}
