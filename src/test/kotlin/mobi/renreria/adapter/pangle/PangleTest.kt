package mobi.renreria.adapter.pangle

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PangleTest {
    @Test
    fun pangleAdsLoadShowAndReportThroughRenreria() {
        val app = TestApp(oneNetworkConfig("Pangle", """{"appID":"pangle-app-id"}"""))
        // The pair is (initialized, message), so true with an empty message means initialization
        // succeeded with nothing to report.
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded Pangle", "shown Pangle", "clicked Pangle", "hidden Pangle"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded flow hears the video's completion before the reward, and both come before
        // the hide.
        assertEquals(listOf("loaded Pangle", "shown Pangle", "clicked Pangle", "video completed Pangle",
            "rewarded Pangle", "hidden Pangle"),
            app.showFullscreenAd("bonus", rewarded = true))
        // A banner is never hidden in this flow, so its lines stop at the click.
        assertEquals(listOf("loaded Pangle", "shown Pangle", "clicked Pangle"), app.showBanner("home_banner"))
    }
}
