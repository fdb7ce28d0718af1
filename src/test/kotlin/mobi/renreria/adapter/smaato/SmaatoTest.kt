/*
 * Runs the Smaato adapter through the SDK: initialization, an activity pause and resume, then an
 * interstitial, a rewarded ad and a banner. Each one is checked by the ordered callback lines the
 * show helpers return.
 */
package mobi.renreria.adapter.smaato

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmaatoTest {
    @Test
    fun smaatoAdsLoadShowAndReportThroughRenreria() {
        val app = TestApp(oneNetworkConfig("Smaato", """{"publisherID":"smaato-publisher-id"}"""))
        assertEquals(true to "", app.initialize())
        // The activity is paused and resumed after initialization and before any ad, as a user
        // leaving and returning would do.
        app.activityController.pause().resume()

        assertEquals(listOf("loaded Smaato", "shown Smaato", "clicked Smaato", "hidden Smaato"),
            app.showFullscreenAd("level_end", rewarded = false))
        // Smaato's rewarded flow hears a reward but no video-completed line.
        assertEquals(listOf("loaded Smaato", "shown Smaato", "clicked Smaato", "rewarded Smaato", "hidden Smaato"),
            app.showFullscreenAd("bonus", rewarded = true))
        // The banner is not hidden, so it ends at the click.
        assertEquals(listOf("loaded Smaato", "shown Smaato", "clicked Smaato"), app.showBanner("home_banner"))
    }
}
