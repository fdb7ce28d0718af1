/*
 * Checks that the user id is sent as devuserid in the bid request and as the uid of the rewarded
 * ad's server callback. Setting null reads back as an empty id.
 */
package mobi.renreria.sdk.publisher

import android.os.Looper
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInAds
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserIdTest {
    @Test
    fun theUserIdReachesTheBidRequestAndTheRewardCallback() {
        val app = TestApp("")
        // The config's REWARD_URL placeholder is replaced with the test server's address, so the
        // reward callback comes back to it.
        app.server.setConfig(resource("config/fb-full-screen.json").replace("REWARD_URL", app.server.url("/reward")))
        Renreria.setUserId(null)
        assertEquals("", Renreria.userId)
        Renreria.setUserId("player-1")
        assertEquals("player-1", Renreria.userId)
        app.initialize()

        val ad = Renreria.createRewardedInterstitial(app.activity, "bonus", null)
        val bidRequest = app.awaitRequest("/api/auctions").body
        assertTrue(bidRequest, bidRequest.contains("\"ext\":{\"devuserid\":\"player-1\","))
        awaitUntil(what = "the ad loaded") { ad.isAdLoaded }
        ad.show()
        awaitUntil(what = "the ad shown") { ShadowDialog.getLatestDialog() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAds.PLAY_MILLIS))
        val reward = app.awaitRequest("/reward")
        // The callback's query starts with the user id.
        assertTrue(reward.query, reward.query.startsWith("uid=player-1&ev="))
    }
}
