/*
 * Checks that Fyber's waterfall interstitial, rewarded ad and banner report their callbacks, in
 * order, through Renreria.
 */
package mobi.renreria.adapter.fyber

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FyberTest {
    @Test
    fun fyberAdsLoadShowAndReportThroughRenreria() {
        // Only an appID is set and no bidder is given, so the _bid placements are left unused.
        val app = TestApp(oneNetworkConfig("Fyber", """{"appID":"fyber-app-id"}"""))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded Fyber", "shown Fyber", "clicked Fyber", "hidden Fyber"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded ad reports rewarded after the click, with no video lines.
        assertEquals(listOf("loaded Fyber", "shown Fyber", "clicked Fyber", "rewarded Fyber", "hidden Fyber"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded Fyber", "shown Fyber", "clicked Fyber"), app.showBanner("home_banner"))
    }
}
