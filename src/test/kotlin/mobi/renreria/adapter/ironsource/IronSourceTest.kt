/*
 * Checks IronSource's waterfall interstitial, rewarded ad and banner callbacks, after the activity
 * has gone through a pause and a resume.
 */
package mobi.renreria.adapter.ironsource

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IronSourceTest {
    @Test
    fun ironSourceAdsLoadShowAndReportThroughRenreria() {
        // An appKey is the only network key, and no bidder is given.
        val app = TestApp(oneNetworkConfig("Ironsource", """{"appKey":"ironsource-app-key"}"""))
        assertEquals(true to "", app.initialize())
        // The pause and resume happen once, after initialize and before the first load.
        app.activityController.pause().resume()

        assertEquals(listOf("loaded Ironsource", "shown Ironsource", "clicked Ironsource", "hidden Ironsource"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded ad reports rewarded between clicked and hidden, with no video lines.
        assertEquals(listOf("loaded Ironsource", "shown Ironsource", "clicked Ironsource", "rewarded Ironsource",
            "hidden Ironsource"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded Ironsource", "shown Ironsource", "clicked Ironsource"), app.showBanner("home_banner"))
    }
}
