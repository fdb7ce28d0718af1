/*
 * Checks that initialize turns each missing argument into a failure message, without any request
 * to the server. Then, with no config set on the test server, initialize fails and the SDK stays
 * uninitialized.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Kept apart from InitializeTest: once initialized, the SDK answers every later call with success. */
@RunWith(RobolectricTestRunner::class)
class InitializeInputTest {
    @Test
    fun wrongInputAndFailingConfigAreReportedToTheListener() {
        val app = TestApp(resource("config/two-networks.json"))

        assertEquals(false to "initialize(): activity is null", app.initialize(activity = null))
        assertEquals(false to "initialize(): apiKey is null", app.initialize(apiKey = null))
        assertEquals(false to "initialize(): accessKey is null", app.initialize(accessKey = null))
        // None of the three failed calls may have reached the server.
        assertTrue(app.server.requests().isEmpty())

        app.server.setConfig(null)
        assertFalse(app.initialize().first)
        assertFalse(Renreria.isInitialized)
    }
}
