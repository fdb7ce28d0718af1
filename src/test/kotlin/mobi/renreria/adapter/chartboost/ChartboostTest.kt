/*
 * Checks the Chartboost adapter's callbacks for a waterfall interstitial, rewarded ad and banner,
 * after the activity has gone through a pause and a resume.
 */
package mobi.renreria.adapter.chartboost

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartboostTest {
    @Test
    fun chartboostAdsLoadShowAndReportThroughRenreria() {
        // Chartboost is configured with an appID and an appSignature, and no bidder is given.
        val app = TestApp(oneNetworkConfig("Chartboost", """{"appID":"chartboost-app-id","appSignature":"chartboost-app-signature"}"""))
        assertEquals(true to "", app.initialize())
        // The activity is paused and resumed once, after initialize and before any ad loads.
        app.activityController.pause().resume()

        assertEquals(listOf("loaded Chartboost", "shown Chartboost", "clicked Chartboost", "hidden Chartboost"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded ad reports video completed before rewarded, and no video started line
        // appears.
        assertEquals(listOf("loaded Chartboost", "shown Chartboost", "clicked Chartboost",
            "video completed Chartboost", "rewarded Chartboost", "hidden Chartboost"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded Chartboost", "shown Chartboost", "clicked Chartboost"), app.showBanner("home_banner"))
    }
}
