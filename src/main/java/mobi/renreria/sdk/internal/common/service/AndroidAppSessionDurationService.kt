package mobi.renreria.sdk.internal.common.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import mobi.renreria.sdk.internal.common.utcNowEpochMillis

internal object AndroidAppSessionDurationService : AppSessionDurationService {

    /**
     * Only whole seconds are kept; each interval is truncated, e.g. 1999 ms adds 1 and the
     * remainder is lost.
     */
    private var durationSeconds: Long = 0L

    /**
     * Counting starts at object creation, so time before first access is not included.
     */
    private var activeStartTime: Long = utcNowEpochMillis()

    /**
     * A [LifecycleObserver] that allows us to keep track of the time the app spends in the foreground.
     */
    @Suppress("UNUSED")
    private val processLifecycleObserver = object : LifecycleObserver {

        /**
         * Called when App enters foreground.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onEnterForeground() {
            activeStartTime = utcNowEpochMillis()
        }

        /**
         * Called when App enters background.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onEnterBackground() {
            // Closes the foreground interval so background time is never counted.
            updateDuration()
        }
    }

    /**
     * Observe App process lifecycle, so we know when this app session is ended in [processLifecycleObserver]
     */
    init {
        with(ProcessLifecycleOwner.get()) {
            lifecycle.addObserver(processLifecycleObserver)
        }
    }

    private fun updateDuration() {
        val now = utcNowEpochMillis()
        // Example: start 10000, now 13500 adds 3 seconds, then the start moves to 13500 so no time
        // is counted twice.
        durationSeconds += (now - activeStartTime) / 1000
        activeStartTime = now
    }

    /**
     * @return accumulated duration of this app session in seconds
     */
    override suspend fun getDurationSeconds(): Long {
        // Calling this while backgrounded still adds the time since the last stop, since the start
        // was reset at that stop.
        updateDuration()
        return durationSeconds
    }
}
