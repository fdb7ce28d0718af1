/*
 * Runs a timer only while the given activity is the resumed one and the banner container is
 * visible. The two flows are combined on the main dispatcher, and each combined value pauses or
 * resumes the timer. waitForTimeout restarts the timer and suspends until it expires. destroy
 * stops both the collection and the timer.
 */
package mobi.renreria.sdk.internal

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.SuspendableTimer
import mobi.renreria.sdk.internal.common.service.ActivityLifecycleService

internal class BannerSuspendableTimer(
    private val activity: Activity,
    bannerContainerVisibility: StateFlow<Boolean>,
    activityLifecycleService: ActivityLifecycleService,
) : Destroyable {
    /**
     * Remembers the latest combined state so that a freshly reset timer can start in the matching
     * running or paused state.
     */
    private var resumed: Boolean = false
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val timer = SuspendableTimer()

    init {
        scope.launch {
            combine(
                activityLifecycleService.currentResumedActivity,
                bannerContainerVisibility
            ) { resumedActivity, visible ->
                resumedActivity == activity && visible
            }.collect {
                resumed = it
                timer.updateTimer(it)
            }
        }
    }

    override fun destroy() {
        scope.cancel()
        timer.destroy()
    }

    private fun SuspendableTimer.updateTimer(resume: Boolean) {
        if (resume) {
            resume()
        } else {
            pause()
        }
    }

    suspend fun waitForTimeout(millis: Long) {
        timer.apply {
            // After the reset, the cached resumed flag decides whether the countdown starts now or
            // waits until the banner becomes visible.
            reset(millis, auto = false)
            updateTimer(resumed)
            awaitTimeout()
        }
    }
}
