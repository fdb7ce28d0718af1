package mobi.renreria.sdk.internal.core.reporting

import android.os.Looper
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.db.Device
import mobi.renreria.sdk.internal.common.db.Privacy
import mobi.renreria.sdk.internal.common.db.Publisher
import mobi.renreria.sdk.internal.common.db.Sdk
import mobi.renreria.sdk.internal.common.db.Session
import mobi.renreria.sdk.internal.common.db.SessionEvent
import mobi.renreria.sdk.internal.common.db.User
import mobi.renreria.sdk.internal.common.formatToDCRDateTime
import mobi.renreria.sdk.publisher.Renreria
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
class AdEventReporterTest {
    @Test
    fun eventsAreStoredSentToTheirTrackerPathsAndDeleted() {
        val app = TestApp(resource("config/fb-full-screen.json"))
        app.server.setStatus("/t/clicks", 200) // 200 counts as delivered, as 204 does
        // The last app launch left its session open: its id in the SDK's preferences, its row in Room.
        val lastStart = System.currentTimeMillis() - 60_000
        // commit writes the preferences synchronously, so the keys are in place before initialize
        // reads them.
        app.activity.getSharedPreferences("mobi.renreria.sdk.prefs", 0).edit().putString("CURRENT_SESSION_ID", "last")
            .putLong("CURRENT_SESSION_START_UTC", lastStart).putLong("CURRENT_SESSION_DURATION_SECONDS", 42).commit()
        runBlocking {
            // The Room row uses the same id and start as the preferences; runBlocking waits for
            // the DAO's suspending call to finish.
            AppServiceLocator.renreriaDb.sessionDao().createSessionIfNotExist(SessionEvent("last", 0, 0, 0,
                Publisher("7"), Device("android", "15", "m", "v"), Privacy(false, false, false, false), Sdk("1.2.2", ""),
                Session("last", lastStart), User(lastStart, "u", "", "", "u"), "DE", lastStart))
        }
        app.initialize()

        // The listener is null because this test checks only what the server receives.
        Renreria.createInterstitial(app.activity, "level_end", null).run { showAd({ isAdLoaded }, ::show) }
        Renreria.createRewardedInterstitial(app.activity, "bonus", null).run { showAd({ isAdLoaded }, ::show) }

        // The interstitial's events, and the rewarded ad's video completion, each at its own path.
        val sent = listOf("adrequests", "adresponses", "netrequests", "netresponses", "impressions", "clicks")
            .associateWith { app.awaitEvent(it, placementId = 21) }
        // The trailing comma keeps 2500000 from matching only the prefix of a longer number.
        assertTrue(sent["impressions"], sent["impressions"]!!.contains("\"value\":2500000,"))
        assertTrue(sent["netresponses"], sent["netresponses"]!!.contains("\"adunit\":\"fb-inter-1\",\"adapter\":\"Facebook\",\"type\":\"N\""))
        val video = app.awaitEvent("video100s", placementId = 22)
        assertTrue(video, video.contains("\"value\":4000000,"))
        app.awaitRequest("/t/starts")
        // The start is now minus 60 000 ms and the stored duration is 42 s, so endedAt must be
        // start plus 42 000 ms. The end therefore comes from the stored duration, not from the
        // current time.
        val session = app.awaitRequest("/t/sessions").body
        assertTrue(session, session.contains("\"sessionId\":\"last\",\"startedAt\":\"${formatToDCRDateTime(lastStart)}\"," +
            "\"endedAt\":\"${formatToDCRDateTime(lastStart + 42_000)}\""))

        // One table per event kind sent above; each must be empty once its sent rows are deleted.
        val tables = listOf("AdRequestEvent", "AdResponseEvent", "NetworkRequestEvent", "NetworkResponseEvent",
            "ImpressionEvent", "ClickEvent", "VideoCompletionEvent", "SessionStartEvent")
        // Deletion follows sending on background threads, so it is polled. Only closed
        // SessionEvent rows are required to be gone.
        awaitUntil(what = "the sent rows deleted") {
            tables.all { rows(it) == 0L } && rows("SessionEvent", "isClosed = 1") == 0L
        }
        assertEquals(1L, rows("SessionEvent")) // this launch's session, still open
    }

    /** The body of the first event sent to the tracker path for the placement. */
    private fun TestApp.awaitEvent(path: String, placementId: Int): String {
        // The comma after the id keeps placement 21 from matching 210. The search runs again on
        // each poll because requests keep arriving.
        val ofPlacement = { server.requests("/t/$path").firstOrNull { it.body.contains("\"placement\":{\"id\":$placementId,") } }
        awaitUntil(what = "$path of placement $placementId") { ofPlacement() != null }
        return ofPlacement()!!.body
    }

    /** Shows the loaded full-screen ad, taps it, lets it play to its end and closes it. */
    private fun showAd(isAdLoaded: () -> Boolean, show: () -> Unit) {
        // Counted before the show so the wait below sees a new dialog rather than one left by an
        // earlier ad.
        val shown = ShadowDialog.getShownDialogs().size
        awaitUntil(what = "an ad to show", condition = isAdLoaded)
        show()
        awaitUntil(what = "the ad shown") { ShadowDialog.getShownDialogs().size > shown }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAds.PLAY_MILLIS))
        dialog.dismiss()
    }
}

/** The number of the table's rows in the SDK's Room database that meet the condition. */
fun rows(table: String, where: String = "1"): Long = AppServiceLocator.renreriaDb.openHelper.readableDatabase
    .query("SELECT COUNT(*) FROM $table WHERE $where").use { it.moveToFirst(); it.getLong(0) }
