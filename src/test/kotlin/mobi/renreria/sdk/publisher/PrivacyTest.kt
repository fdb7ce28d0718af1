/*
 * Checks that privacy flags set after initialize reach AppLovin's privacy preferences, the bid
 * request's regs object and the ad-request event. Setting null keeps the flags already set.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.adapter.applovin.core.AppLovinInitializer
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    @Test
    fun privacyReachesTheAdaptersTheBidRequestAndTheEvents() {
        val app = TestApp(resource("config/fb-full-screen.json"))
        app.initialize()
        awaitUntil(what = "AppLovin's initialization") { AppLovinInitializer.applovinSdkInstance != null }

        Renreria.setPrivacy(RenreriaPrivacy.Builder().GDPRConsent(true).CCPADoNotSell(true).underAgeOfConsent(true).build())
        // The preference check below still sees all three flags true, which shows that null
        // changed nothing.
        Renreria.setPrivacy(null) // leaves it as it was
        val appLovin = app.activity.getSharedPreferences("applovin_privacy", 0)
        // The whole preference map must match exactly, so no extra or missing key passes.
        awaitUntil(what = "AppLovin told") { appLovin.all == mapOf("has_user_consent" to true, "do_not_sell" to true, "is_age_restricted_user" to true) }

        Renreria.createInterstitial(app.activity, "level_end", null).load()
        val bidRequest = app.awaitRequest("/api/auctions").body
        // GDPR consent gives gdpr 1 and consented true, and the under-age flag gives coppa 1.
        assertTrue(bidRequest, bidRequest.contains("\"regs\":{\"coppa\":1,\"ext\":{\"gdpr\":1,\"consent\":\"\",\"consented\":true}}"))
        val event = app.awaitRequest("/t/adrequests").body
        assertTrue(event, event.contains("\"gdpr\":true,\"ccpa\":true,\"coppa\":true"))
    }
}
