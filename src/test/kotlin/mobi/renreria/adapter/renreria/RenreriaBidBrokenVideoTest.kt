package mobi.renreria.adapter.renreria

import mobi.renreria.adapter.HeardCallbacks
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.publisher.Renreria
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenreriaBidBrokenVideoTest {
    @Test
    fun aVideoThePlayerCannotPrepareIsReportedAndClosesTheAd() {
        val app = TestApp("").houseBidderConfig()
        app.server.setFile("/media/ad.mp4", "not a video".toByteArray())
        app.houseBid("level_end", app.vast())
        assertEquals(true to "", app.initialize())
        val heard = HeardCallbacks()
        val ad = Renreria.createInterstitial(app.activity, "level_end", heard)
        awaitUntil(what = "the house ad in the cache") { ad.isAdLoaded }

        // The failed prepare tells the ad's error URL (405, media file display error) and ends the
        // ad: the screen closes, the listener hears the hide, and no impression is sent.
        val screen = app.showVastActivity(ad::show, untilTracker = "/vast/error").get()
        awaitUntil(what = "the hide") { screen.isFinishing && "hidden HouseVast" in heard.heard }
        assertEquals(listOf("code=405"), app.server.requests("/vast/error").map { it.query }.distinct())
        assertEquals(emptyList<Any>(), app.server.requests("/vast/impression"))
    }
}
