package mobi.renreria.sdk.internal.common.service

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Registers activity lifecycle callbacks on the application and keeps the resumed activity.
 */
internal class ActivityLifecycleServiceImpl(app: Application) : ActivityLifecycleService {

    /**
     * Null while no activity is between its resume and its pause.
     */
    private val resumedActivity = MutableStateFlow<Activity?>(null)

    override val currentResumedActivity: StateFlow<Activity?> = resumedActivity

    init {
        // Only resumes after this registration are seen; an activity already resumed reads as null
        // until it resumes again.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity.value = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Only the activity that is held is cleared, so a late pause of another one
                // does not hide the resumed one.
                if (resumedActivity.value === activity) resumedActivity.value = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    override suspend fun awaitActivityResume(activity: Activity) {
        // Matches by identity; returns at once if that activity is already held, and never returns
        // if it does not resume.
        resumedActivity.first { it === activity }
    }
}
