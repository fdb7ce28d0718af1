/*
 * Checks a successful initialize: the SDK is marked initialized and the Facebook network is
 * started. A config request is posted that names the app's package, followed by a session-start
 * event.
 */
package mobi.renreria.sdk.publisher

import com.facebook.ads.AudienceNetworkAds
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitializeTest {
    @Test
    fun initializeFetchesConfigReportsSessionStartAndTellsListener() {
        val app = TestApp(resource("config/two-networks.json"))

        // Success is reported as true with an empty message.
        assertEquals(true to "", app.initialize())
        assertTrue(Renreria.isInitialized)
        // The Facebook adapter, found by its name in the config, initialized its network.
        awaitUntil(what = "the Facebook SDK's initialization") { AudienceNetworkAds.isInitialized(app.activity) }

        val configRequest = app.awaitRequest("/api/waterfall")
        assertEquals("POST", configRequest.method)
        // The config request names the app by its package name.
        assertTrue(configRequest.body, configRequest.body.contains("\"bundle\":\"${app.activity.packageName}\""))
        val sessionStart = app.awaitRequest("/t/starts")
        assertTrue(sessionStart.body, sessionStart.body.contains("\"id\":\"7\""))
    }
}
