/*
 * Checks that AdMob's waterfall interstitial, rewarded ad and banner each report their publisher
 * callbacks, in order, through Renreria.
 */
package mobi.renreria.adapter.admob

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdMobTest {
    @Test
    fun adMobAdsLoadShowAndReportThroughRenreria() {
        // The network config defaults to "{}" and no bidder is given, so BIDDERS becomes [] and no
        // _bid placement is used.
        val app = TestApp(oneNetworkConfig("AdMob"))
        assertEquals(true to "", app.initialize())

        // No clicked line is expected here, although showFullscreenAd taps the ad.
        assertEquals(listOf("loaded AdMob", "shown AdMob", "hidden AdMob"),
            app.showFullscreenAd("level_end", rewarded = false))
        assertEquals(listOf("loaded AdMob", "shown AdMob", "rewarded AdMob", "hidden AdMob"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded AdMob", "shown AdMob", "clicked AdMob"), app.showBanner("home_banner"))
    }
}
