/*
 * Runs the yandex adapter through initialization, an interstitial, a rewarded ad and a banner,
 * checking each one's ordered callback lines.
 */
package mobi.renreria.adapter.yandex

import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showBanner
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YandexTest {
    @Test
    fun yandexAdsLoadShowAndReportThroughRenreria() {
        // Only the network name is passed here, with no settings JSON.
        val app = TestApp(oneNetworkConfig("yandex"))
        assertEquals(true to "", app.initialize())

        assertEquals(listOf("loaded yandex", "shown yandex", "clicked yandex", "hidden yandex"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The rewarded flow adds a reward before the hide.
        assertEquals(listOf("loaded yandex", "shown yandex", "clicked yandex", "rewarded yandex", "hidden yandex"),
            app.showFullscreenAd("bonus", rewarded = true))
        assertEquals(listOf("loaded yandex", "shown yandex", "clicked yandex"), app.showBanner("home_banner"))
    }
}
