/*
 * Checks that a tracker answering 500 to a session start leaves the reporting work queued for a
 * retry and the event row still in Room. The status is set before initialize, so the very first
 * send already fails.
 */
package mobi.renreria.sdk.internal.core.reporting

import androidx.work.WorkInfo
import androidx.work.WorkManager
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdEventReporterWorkerTest {
    @Test
    fun anEventTheTrackerFailedIsKeptForTheRetry() {
        val app = TestApp(resource("config/two-networks.json"))
        app.server.setStatus("/t/starts", 500)
        app.initialize()

        app.awaitRequest("/t/starts")
        val workManager = WorkManager.getInstance(app.activity)
        // Run once, and waiting again (for its back-off) rather than done.
        awaitUntil(what = "the work to wait for its retry") {
            // Polls the single work under the unique name RENRERIA_DCR until it has one run
            // attempt and is back in ENQUEUED.
            workManager.getWorkInfosForUniqueWork("RENRERIA_DCR").get().single().let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED }
        }
        // The failed event was not deleted, so exactly one SessionStartEvent row remains.
        assertEquals(1L, rows("SessionStartEvent"))
    }
}
