/*
 * Plays a house-bid rewarded ad to its end and checks the reward the SDK reports and the reward
 * URL it calls. A user id is set before the ad is created, and the auction request is checked for
 * the rewarded flag. The reward query is rebuilt in the test, with its token hashed from the
 * event, so it must match field by field. Finally the ad is destroyed and main-looper time is
 * advanced to show that no further auctions are requested.
 */
package mobi.renreria.adapter.renreria

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import mobi.renreria.adapter.HeardCallbacks
import mobi.renreria.sdk.R
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.publisher.Renreria
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RenreriaBidRewardedInterstitialTest {
    @Test
    fun houseBidRewardedAdPlayedToItsEndRewardsTheUserAndCallsTheRewardUrl() {
        val app = TestApp("").houseBidderConfig()
        app.houseBid("bonus", app.vast())
        assertEquals(true to "", app.initialize())
        // The id shows up form-encoded as user=player+1 in the reward query.
        Renreria.setUserId("player 1")
        val heard = HeardCallbacks()
        val ad = Renreria.createRewardedInterstitial(app.activity, "bonus", heard)

        awaitUntil(what = "the house ad in the cache") { ad.isAdLoaded }
        ad.load()
        val auction = app.awaitRequest("/api/auctions").body
        assertTrue(auction, auction.contains("\"tagid\":\"bonus\"") && auction.contains("\"rewarded\":1"))
        val screen = app.showVastActivity(ad::show).get()
        // Playing: a rewarded ad is not skippable, whatever its VAST says.
        assertFalse(screen.findViewById<View>(R.id.skipButton).isVisible)
        app.play(untilTracker = "/vast/complete", stepMillis = 1000)
        screen.findViewById<View>(R.id.companionRenderer).findViewById<View>(R.id.dismissButton).performClick()
        awaitUntil(what = "the hide") { "hidden HouseVast" in heard.heard }

        assertEquals(
            listOf("loaded", "shown", "rewarded", "hidden").map { "$it HouseVast" },
            heard.heard,
        )
        // The event value is read back from the query because the test cannot know it beforehand.
        val reward = app.awaitRequest("/reward").query
        val event = reward.substringAfter("event=").substringBefore("&")
        // The token is the SHA-1 of the event followed by the key string, each byte as two
        // lowercase hex digits, so 20 bytes give 40 characters.
        val token = MessageDigest.getInstance("SHA-1").digest("${event}test-access-key".toByteArray())
            .joinToString("") { "%02x".format(it) }
        // Whole-string equality also fixes the order of the four parameters.
        assertEquals("user=player+1&placement=bonus&event=$event&token=$token", reward)
        app.awaitRequest("/burl")

        // Released: the destroyed ad asks for no more bids (it would every 30 s).
        val auctions = app.server.requests("/api/auctions").size
        ad.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(auctions, app.server.requests("/api/auctions").size)
    }
}
