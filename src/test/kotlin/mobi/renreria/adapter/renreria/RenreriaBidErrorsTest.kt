/*
 * Checks three interstitial failures on the house bidder and how each reaches its listener. The
 * first placement has no bid. The second bid's VAST markup is cut off. The third is a rewarded
 * placement whose VAST lists only an audio media file. A show before any load fails at once. The
 * later loads all fail with the same message, and no media file is ever requested.
 */
package mobi.renreria.adapter.renreria

import android.os.Looper
import mobi.renreria.adapter.HeardCallbacks
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.publisher.Renreria
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RenreriaBidErrorsTest {
    @Test
    fun noBidBadVastAndShowBeforeLoadEndInFailuresHeardByTheListener() {
        val app = TestApp("").houseBidderConfig()
        // The markup ends after the opening InLine tag, so it is not a whole VAST document.
        app.houseBid("game_over", "<VAST version=\"3.0\"><Ad><InLine>")
        // Changing only the MIME type leaves the ad with no video/mp4 media file for the player.
        app.houseBid("bonus", app.vast().replace("type=\"video/mp4\"", "type=\"audio/mpeg\""))
        assertEquals(true to "", app.initialize())
        val noBid = HeardCallbacks()
        val brokenVast = HeardCallbacks()
        val noVideo = HeardCallbacks()
        val noBidAd = Renreria.createInterstitial(app.activity, "level_end", noBid)
        val brokenVastAd = Renreria.createInterstitial(app.activity, "game_over", brokenVast)
        val noVideoAd = Renreria.createRewardedInterstitial(app.activity, "bonus", noVideo)

        noBidAd.show()
        // Waits until all three placements have had their auction, although load has not yet been
        // called on any of them.
        awaitUntil(what = "the auctions") { app.server.requests("/api/auctions").size == 3 }
        // A VAST ad with no video file tells the ad's error URL: 403, no supported media file.
        app.awaitRequest("/vast/error")
        assertEquals("code=403", app.server.requests("/vast/error").single().query)
        listOf(noBidAd, brokenVastAd).forEach { it.load() }
        noVideoAd.load()
        // Three seconds of main-looper time let the load callbacks land before the listeners are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // level_end has no house bid, so its listener hears the failed show and then its own
        // failed load.
        assertEquals(listOf("show failed: No ads loaded yet", "load failed: No ads loaded yet"), noBid.heard)
        assertEquals(listOf("load failed: No ads loaded yet"), brokenVast.heard)
        assertEquals(listOf("load failed: No ads loaded yet"), noVideo.heard)
        assertFalse(noBidAd.isAdLoaded || brokenVastAd.isAdLoaded || noVideoAd.isAdLoaded)
        // No path under /media was requested: no placement got as far as fetching a video.
        assertEquals(emptyList<Any>(), app.server.requests("/media"))
    }
}
