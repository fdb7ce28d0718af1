/*
 * Runs Vungle both as a waterfall network and as a bidder. The plain placements are shown first.
 * Then the *_bid placements get Vungle bids, and the same full-screen and banner flows must give
 * the same callback lines. Initialization and an activity pause and resume come before any show.
 */
package mobi.renreria.adapter.vungle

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
class VungleTest {
    @Test
    fun vungleAdsAndBidsLoadShowAndReportThroughRenreria() {
        // The bidder argument is what lets the *_bid placements below be answered with Vungle
        // bids.
        val app = TestApp(oneNetworkConfig("Vungle", """{"appID":"vungle-app-id"}""", bidder = "Vungle"))
        assertEquals(true to "", app.initialize())
        app.activityController.pause().resume()

        assertEquals(listOf("loaded Vungle", "shown Vungle", "clicked Vungle", "hidden Vungle"),
            app.showFullscreenAd("level_end", rewarded = false))
        assertEquals(listOf("loaded Vungle", "shown Vungle", "clicked Vungle", "rewarded Vungle", "hidden Vungle"),
            app.showFullscreenAd("bonus", rewarded = true))
        // Each bid placement's auction answer is set before its show, so it is filled by a Vungle
        // bid rather than by the waterfall.
        app.bid("level_end_bid", "Vungle")
        app.bid("bonus_bid", "Vungle")
        app.bid("home_banner_bid", "Vungle")
        assertEquals(listOf("loaded Vungle", "shown Vungle", "clicked Vungle", "hidden Vungle"),
            app.showFullscreenAd("level_end_bid", rewarded = false))
        assertEquals(listOf("loaded Vungle", "shown Vungle", "clicked Vungle", "rewarded Vungle", "hidden Vungle"),
            app.showFullscreenAd("bonus_bid", rewarded = true))
        // The plain banner and the bid banner must report the same three lines.
        assertEquals(listOf("loaded Vungle", "shown Vungle", "clicked Vungle"), app.showBanner("home_banner"))
        assertEquals(listOf("loaded Vungle", "shown Vungle", "clicked Vungle"), app.showBanner("home_banner_bid"))
    }
}
