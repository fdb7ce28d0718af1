package mobi.renreria.sdk.internal.common.service

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

/**
 * This service can be used to keep track of the activity history of the host app.
 */
internal interface ActivityLifecycleService {

    /**
     * Call this method to monitor and await show/hide events for activities. This method returns at once while
     * the [activity] is the resumed one, otherwise as soon as it is resumed AGAIN.
     */
    suspend fun awaitActivityResume(activity: Activity)

    /**
     * Null when no activity is currently resumed.
     */
    val currentResumedActivity: StateFlow<Activity?>
}
