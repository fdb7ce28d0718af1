package mobi.renreria.adapter.renreria

import android.view.View
import androidx.core.view.isVisible
import mobi.renreria.adapter.HeardCallbacks
import mobi.renreria.sdk.R
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.publisher.Renreria
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenreriaBidInterstitialTest {
    @Test
    fun houseBidInterstitialLoadsPlaysItsVastAdAndKeepsToTheHourlyCap() {
        val app = TestApp("").houseBidderConfig()
        app.houseBid("level_end", app.vast())
        assertEquals(true to "", app.initialize())
        val heard = HeardCallbacks()
        val ad = Renreria.createInterstitial(app.activity, "level_end", heard)

        // isAdLoaded turns true before any load call; the explicit load that follows must still
        // give exactly one loaded callback.
        awaitUntil(what = "the house ad in the cache") { ad.isAdLoaded }
        ad.load()
        awaitUntil(what = "the load") { heard.heard == listOf("loaded HouseVast") }
        val auction = app.awaitRequest("/api/auctions").body
        // The body is the assertion message, so a failure prints the whole auction request.
        assertTrue(auction, auction.contains("\"tagid\":\"level_end\"") && auction.contains("\"bidtokens\":{\"Facebook\":\""))
        app.awaitRequest("/media/ad.mp4")

        val screen = app.showVastActivity(ad::show).get()
        app.awaitRequest("/vast/impression")
        screen.findViewById<View>(R.id.muteButton).performClick()
        app.awaitRequest("/vast/mute")
        screen.findViewById<View>(R.id.videoViewClickZone).performClick()
        app.awaitRequest("/vast/click")
        // The click opens the ClickThrough URL from vast() as the data of the next started
        // activity.
        assertEquals(app.server.url("/landing"), shadowOf(screen).nextStartedActivity.dataString)
        // skipoffset 00:00:00 in vast() makes the skip button visible from the first frame.
        assertTrue(screen.findViewById<View>(R.id.progressBar).isVisible && screen.findViewById<View>(R.id.skipButton).isVisible)
        screen.findViewById<View>(R.id.skipButton).performClick()
        app.awaitRequest("/vast/skip")
        val endCard = screen.findViewById<View>(R.id.companionRenderer)
        // Skipping goes straight to the companion end card, whose creativeView tracker is
        // /vast/endcard.
        app.awaitRequest("/vast/endcard")
        assertTrue(endCard.isVisible)
        endCard.findViewById<View>(R.id.replayButton).performClick()
        // Replay restarts the clip; 1000 ms steps reach its 10 s end in about ten steps, and a
        // single rewind is sent.
        app.play(untilTracker = "/vast/complete", stepMillis = 1000)
        assertEquals(1, app.server.requests("/vast/rewind").size)
        endCard.findViewById<View>(R.id.dismissButton).performClick()
        awaitUntil(what = "the hide") { "hidden HouseVast" in heard.heard }
        assertTrue(screen.isFinishing)
        // Mute, skip and replay add no callbacks; only these four are heard.
        assertEquals(listOf("loaded HouseVast", "shown HouseVast", "clicked HouseVast", "hidden HouseVast"), heard.heard)
        app.awaitRequest("/burl")

        // The hourly cap of 1 is reached: the next load and show are refused.
        ad.load()
        ad.show()
        // Six means the four above plus the two refusals.
        awaitUntil(what = "the refusals") { heard.heard.size == 6 }
        assertEquals(listOf("load failed: Ad cap reached", "show failed: Ad cap reached"), heard.heard.drop(4))
    }
}
