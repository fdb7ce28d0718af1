/*
 * Checks that InMobi's waterfall interstitial, rewarded ad and banner each report the expected
 * ordered callbacks through Renreria.
 */
package mobi.renreria.adapter.inmobi

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InMobiTest {
    @Test
    fun inMobiAdsLoadShowAndReportThroughRenreria() {
        // The adapter name is inMobi as written, and it is also the name that every callback line
        // ends with.
        val app = TestApp(oneNetworkConfig("inMobi", """{"accountID":"inmobi-account-id"}"""))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded inMobi", "shown inMobi", "clicked inMobi", "hidden inMobi"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded ad adds only a rewarded line, between clicked and hidden.
        assertEquals(listOf("loaded inMobi", "shown inMobi", "clicked inMobi", "rewarded inMobi", "hidden inMobi"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded inMobi", "shown inMobi", "clicked inMobi"), app.showBanner("home_banner"))
    }
}
