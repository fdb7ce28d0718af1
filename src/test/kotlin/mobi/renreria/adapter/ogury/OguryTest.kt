/*
 * Checks that the Ogury adapter's waterfall interstitial, rewarded ad and banner report their
 * ordered callbacks through Renreria.
 */
package mobi.renreria.adapter.ogury

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OguryTest {
    @Test
    fun oguryAdsLoadShowAndReportThroughRenreria() {
        // Only an assetKey is configured and no bidder is given, so no _bid placement is used.
        val app = TestApp(oneNetworkConfig("Ogury", """{"assetKey":"ogury-asset-key"}"""))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded Ogury", "shown Ogury", "clicked Ogury", "hidden Ogury"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded ad adds a single rewarded line between clicked and hidden.
        assertEquals(listOf("loaded Ogury", "shown Ogury", "clicked Ogury", "rewarded Ogury", "hidden Ogury"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded Ogury", "shown Ogury", "clicked Ogury"), app.showBanner("home_banner"))
    }
}
