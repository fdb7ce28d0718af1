package mobi.renreria.sdk.publisher

import android.widget.LinearLayout
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInAds

@RunWith(RobolectricTestRunner::class)
class BannerPathsTest {
    @Test
    fun wrongPlacementsFailNoFillWalksOnAndDestroyDuringLoadStopsTheBanner() {
        val app = TestApp(resource("config/banners.json"))
        assertEquals(true to "", app.initialize())
        val layout = LinearLayout(app.activity).also(app.activity::setContentView)

        // A placement name that is unknown, null, or missing from the layout fails the listener.
        val unknown = HeardBanner().also(Renreria.createBanner(app.activity, "no_such_banner")::setListener)
        val nameless = HeardBanner().also(Renreria.createBanner(app.activity, null)::setListener)
        val noAttribute = HeardBanner()
            .also(RenreriaBannerAdView(app.activity, Robolectric.buildAttributeSet().build())::setListener)
        // Only the unknown name is waited for; the null-name and missing-attribute failures must
        // already be heard when it arrives.
        awaitUntil(what = "the unknown placement's failure") { unknown.heard.isNotEmpty() }
        assertEquals(listOf("load failed: Invalid placement name"), unknown.heard)
        assertEquals(listOf("load failed: createBanner(): placementName is null"), nameless.heard)
        assertEquals(listOf("load failed: RenreriaBannerAdView: placementName attribute is missing"), noAttribute.heard)

        // With no fill from every waterfall entry, the waterfall is walked again from its first.
        StandInAds.failNextLoad("AdMob")
        StandInAds.failNextLoad("Facebook")
        val walked = Renreria.createBanner(app.activity, "home_banner").also(layout::addView)
        val walkedListener = HeardBanner().also(walked::setListener)
        awaitUntil(what = "the banner after the no-fills") { walkedListener.heard.size >= 2 }
        // False here shows the queued Facebook no-fill was used up on the first walk, before AdMob
        // filled on the second.
        assertFalse(StandInAds.takeFailure("Facebook"))
        assertEquals(listOf("loaded AdMob", "shown AdMob"), walkedListener.heard)
        assertEquals(listOf("AdMob ad"), walked.adTexts())
        // Destroyed before the next part so only the two new banners load after it.
        walked.destroy()

        // A banner destroyed once its load has started reports and shows nothing, while its twin,
        // kept, shows. The auction answers wait until the destroy has returned.
        val auctions = app.server.requests("/api/auctions").size
        // From here the server keeps auction answers back until releaseAuctions.
        app.server.holdAuctions()
        val kept = Renreria.createBanner(app.activity, "home_banner").also(layout::addView)
        val keptListener = HeardBanner().also(kept::setListener)
        val destroyed = Renreria.createBanner(app.activity, "home_banner").also(layout::addView)
        val destroyedListener = HeardBanner().also(destroyed::setListener)
        // Both banners' auctions must reach the server before the destroy, so the destroy falls
        // after the load has started.
        awaitUntil(what = "both loads") { app.server.requests("/api/auctions").size >= auctions + 2 }
        destroyed.destroy()
        app.server.releaseAuctions()
        awaitUntil(what = "the kept banner") { keptListener.heard.size >= 2 }
        // Sixty seconds of looper time give the destroyed banner room to report or show anything
        // late before the checks.
        idleFor(60)
        assertEquals(emptyList<String>(), destroyedListener.heard)
        assertEquals(emptyList<String>(), destroyed.adTexts())
        assertEquals(listOf("AdMob ad"), kept.adTexts())
    }
}
