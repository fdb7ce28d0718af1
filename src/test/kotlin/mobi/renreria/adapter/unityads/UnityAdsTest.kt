/*
 * Runs the Unity Ads adapter through initialization, an interstitial, a rewarded ad and a banner,
 * checking the ordered callback lines each one returns.
 */
package mobi.renreria.adapter.unityads

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnityAdsTest {
    @Test
    fun unityAdsLoadShowAndReportThroughRenreria() {
        val app = TestApp(oneNetworkConfig("UnityAds", """{"gameID":"unity-game-id"}"""))
        assertEquals(true to "", app.initialize())

        // No click is heard for either full-screen ad here, while the banner does report one.
        assertEquals(listOf("loaded UnityAds", "shown UnityAds", "hidden UnityAds"),
            app.showFullscreenAd("level_end", rewarded = false))
        assertEquals(listOf("loaded UnityAds", "shown UnityAds", "rewarded UnityAds", "hidden UnityAds"),
            app.showFullscreenAd("bonus", rewarded = true))
        // The banner is not hidden, so its lines stop at the click.
        assertEquals(listOf("loaded UnityAds", "shown UnityAds", "clicked UnityAds"), app.showBanner("home_banner"))
    }
}
