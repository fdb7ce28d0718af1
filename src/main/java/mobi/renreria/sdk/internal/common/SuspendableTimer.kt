package mobi.renreria.sdk.internal.common

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A countdown that counts only while resumed: pause keeps the time left, resume continues from
 * it. Meant to be driven from the main thread.
 */
internal class SuspendableTimer : Destroyable {
    /**
     * Jobs and field updates run on the main thread, so the fields need no locking while callers
     * are on it too.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Time still to count, or null when no countdown is set or it has already run out.
     */
    private var remainingMillis: Long? = null
    /**
     * Read from elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock
     * changes.
     */
    private var runningSinceMillis = 0L
    private var countdownJob: Job? = null
    private val timedOut = MutableStateFlow(false)

    /**
     * Sets a new countdown of [millis]; with [auto] it starts counting at once, otherwise it
     * waits for resume.
     */
    fun reset(millis: Long, auto: Boolean) {
        // The old job is cancelled before the new time is set, so a stale countdown cannot raise
        // timedOut for the new one.
        countdownJob?.cancel()
        countdownJob = null
        remainingMillis = millis
        // Clearing the flag makes awaitTimeout wait for this countdown, not return on the previous
        // one.
        timedOut.value = false
        if (auto) resume()
    }

    /**
     * Continues counting; does nothing while already counting or when no countdown is set.
     */
    fun resume() {
        val millis = remainingMillis ?: return
        // The guard keeps a second resume from starting a parallel countdown.
        if (countdownJob != null) return
        runningSinceMillis = SystemClock.elapsedRealtime()
        countdownJob = scope.launch {
            delay(millis)
            countdownJob = null
            remainingMillis = null
            timedOut.value = true
        }
    }

    /**
     * Stops counting and keeps the time left for the next resume.
     */
    fun pause() {
        val job = countdownJob ?: return
        job.cancel()
        countdownJob = null
        val elapsed = SystemClock.elapsedRealtime() - runningSinceMillis
        // With 5000 left and 1200 elapsed, 3800 remain; an overrun gives 0, and the next resume
        // then times out at once.
        remainingMillis = remainingMillis?.let { (it - elapsed).coerceAtLeast(0L) }
    }

    /**
     * Suspends until the current countdown runs out; returns at once if it already has.
     */
    suspend fun awaitTimeout() {
        // StateFlow hands the current value to new collectors, so a true flag returns immediately.
        timedOut.first { it }
    }

    override fun destroy() {
        // Stops a running countdown; timedOut is not set, so a pending awaitTimeout keeps waiting.
        scope.cancel()
        countdownJob = null
    }
}
