/*
 * Checks that a rewarded ad whose video ended with no end card is not rewarded again when its
 * screen is recreated. The companion creative is cut from the VAST, and the video is played to
 * complete. The activity is then recreated and main-looper time is run past the clip's length.
 */
package mobi.renreria.adapter.renreria

import android.os.Looper
import mobi.renreria.adapter.HeardCallbacks
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.publisher.Renreria
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RenreriaBidRotatedEndTest {
    @Test
    fun aScreenRecreatedAfterTheVideoEndedRewardsNoSecondTime() {
        val app = TestApp("").houseBidderConfig()
        // DOT_MATCHES_ALL is needed because vast() spans several lines; the greedy match runs from
        // the companion creative to the last closing CompanionAds.
        val noEndCard = Regex("<Creative><CompanionAds>.*</CompanionAds></Creative>", RegexOption.DOT_MATCHES_ALL)
        app.houseBid("bonus", app.vast().replace(noEndCard, ""))
        assertEquals(true to "", app.initialize())
        val heard = HeardCallbacks()
        val ad = Renreria.createRewardedInterstitial(app.activity, "bonus", heard)
        awaitUntil(what = "the house ad in the cache") { ad.isAdLoaded }

        // The controller is kept without get() so the screen can be recreated.
        val screen = app.showVastActivity(ad::show)
        app.play(untilTracker = "/vast/complete", stepMillis = 1000)
        awaitUntil(what = "the reward") { "rewarded HouseVast" in heard.heard }

        // With no end card the ended video stays on screen; a rotation recreates the screen from
        // its saved state, which must not play the end again.
        screen.recreate()
        // Eleven seconds is longer than the clip's 10 s, so a replay of the end would have fired
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // No load was called, so no loaded callback; no hide either, as the screen stays open.
        assertEquals(listOf("shown", "rewarded").map { "$it HouseVast" }, heard.heard)
    }
}
