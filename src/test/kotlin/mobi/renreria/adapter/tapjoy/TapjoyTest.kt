/*
 * Checks that Tapjoy's full-screen ads load, show, take a click and close through the SDK. It also
 * checks that the ad's dialog is built on an activity started after initialization, not on the
 * app's own activity. Only interstitial and rewarded ads are exercised for this network.
 */
package mobi.renreria.adapter.tapjoy

import android.app.Activity
import android.content.ContextWrapper
import mobi.renreria.adapter.oneNetworkConfig
import mobi.renreria.adapter.showFullscreenAd
import mobi.renreria.sdk.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TapjoyTest {
    @Test
    fun tapjoyAdsLoadShowOverTheStartedActivityAndReportThroughRenreria() {
        val app = TestApp(oneNetworkConfig("Tapjoy", """{"sdkKey":"tapjoy-sdk-key"}"""))
        assertEquals(true to "", app.initialize())
        // The initializer's activity lifecycle listener hands Tapjoy the activity started next.
        val started = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertEquals(listOf("loaded Tapjoy", "shown Tapjoy", "clicked Tapjoy", "hidden Tapjoy"),
            app.showFullscreenAd("level_end", rewarded = false))
        // The dialog's context wraps the activity started above; assertSame compares identity, so
        // an equal but different activity would fail.
        assertSame(started, (ShadowDialog.getLatestDialog().context as ContextWrapper).baseContext)
        // The rewarded flow adds a reward between the click and the hide.
        assertEquals(listOf("loaded Tapjoy", "shown Tapjoy", "clicked Tapjoy", "rewarded Tapjoy", "hidden Tapjoy"),
            app.showFullscreenAd("bonus", rewarded = true))
    }
}
