/*
 * Keeps a persistent record of app sessions in shared preferences when this singleton is first
 * used. On that first access it raises a launch counter and copies the last stored session into
 * the previous-session keys, exposing it as previousAppSession. It then stores a fresh id and
 * start time for this launch. A main-thread coroutine keeps updating this session's end time and
 * duration every 30 seconds while the app is resumed, so the next launch can read them.
 */
package mobi.renreria.sdk.internal.common.service

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.utcNowEpochMillis

internal object AndroidAppSessionRepository: AppSessionRepository {

	private const val CURRENT_SESSION_ID = "CURRENT_SESSION_ID"
	private const val CURRENT_SESSION_START_UTC = "CURRENT_SESSION_START_UTC"
	private const val CURRENT_SESSION_END_UTC = "CURRENT_SESSION_END_UTC"
	private const val CURRENT_SESSION_DURATION_SECONDS = "CURRENT_SESSION_DURATION_SECONDS"

	private const val PREVIOUS_SESSION_ID = "PREVIOUS_SESSION_ID"
	private const val PREVIOUS_SESSION_START_UTC = "PREVIOUS_SESSION_START_UTC"
	private const val PREVIOUS_SESSION_END_UTC = "PREVIOUS_SESSION_END_UTC"
	private const val PREVIOUS_SESSION_DURATION_SECONDS = "PREVIOUS_SESSION_DURATION_SECONDS"

	private const val NUM_OF_SESSIONS = "NUM_OF_SESSIONS"

	override val currentAppSessionId: String

	/**
	 * Lazy, so it is read only after init has stored the start time of this launch.
	 */
	override val currentAppSessionStartUtcMillis by lazy { preferences.getLong(CURRENT_SESSION_START_UTC, 0) }

	/**
	 * Counts this launch too, since init has already incremented the stored value.
	 */
	override val numberOfSessions by lazy { preferences.getInt(NUM_OF_SESSIONS, 1) }

	override var previousAppSession: AppSession? = null
		private set

	private val appSessionDurationService = AppServiceLocator.appSessionDurationService
	private val preferences: SharedPreferences = AppServiceLocator.renreriaSharedPreferences

	private val appLifecycleService = AppServiceLocator.appLifecycleService

	init {
		currentAppSessionId = UUID.randomUUID().toString()

		preferences.edit {
			// With no stored count the default of 0 makes the first launch count as 1.
			putInt(NUM_OF_SESSIONS, preferences.getInt(NUM_OF_SESSIONS, 0) + 1)
		}

		// The current-session keys exist only if an earlier launch wrote them, so on a first run
		// previousAppSession stays null.
		if (preferences.contains(CURRENT_SESSION_ID)) {
			val previousSessionId = preferences.getString(CURRENT_SESSION_ID, "") ?: ""
			val previousSessionStart = preferences.getLong(CURRENT_SESSION_START_UTC, 0)
			// End and duration fall back to 0 when the earlier launch never reached a periodic
			// save, because each launch removes those keys at start.
			val previousSessionEnd = preferences.getLong(CURRENT_SESSION_END_UTC, 0)
			val previousSessionDuration = preferences.getLong(CURRENT_SESSION_DURATION_SECONDS, 0)

			preferences.edit {
				putString(PREVIOUS_SESSION_ID, previousSessionId)
				putLong(PREVIOUS_SESSION_START_UTC, previousSessionStart)
				putLong(PREVIOUS_SESSION_END_UTC, previousSessionEnd)
				putLong(PREVIOUS_SESSION_DURATION_SECONDS, previousSessionDuration)

			}

			previousAppSession = AppSession(
				id = previousSessionId,
				startUtcMillis = previousSessionStart,
				endUtcMillis = previousSessionEnd,
				durationSeconds = previousSessionDuration
			)
		}

		// Must run after the copy above, or the earlier session's values would be overwritten
		// before they are saved as previous.
		preferences.edit {
			putString(CURRENT_SESSION_ID, currentAppSessionId)
			putLong(CURRENT_SESSION_START_UTC, utcNowEpochMillis())
			// Clearing these keeps the earlier session's end time and duration from being read as
			// this session's.
			remove(CURRENT_SESSION_END_UTC)
			remove(CURRENT_SESSION_DURATION_SECONDS)
		}

		CoroutineScope(Dispatchers.Main).launch {
			appLifecycleService.awaitAppResume()
			while (true) {
				// store the current session's end time and duration every 30 seconds while resumed
				preferences.edit(commit = false) {
					putLong(CURRENT_SESSION_END_UTC, utcNowEpochMillis())
					putLong(CURRENT_SESSION_DURATION_SECONDS, appSessionDurationService.getDurationSeconds())
				}
				delay(30_000)
				// Waits for resume again before the next write, so no updates are written while
				// the app is not resumed.
				appLifecycleService.awaitAppResume()
			}
		}
	}
}
