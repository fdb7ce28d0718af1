/*
 * Registers itself once with the Application so every activity's resume and pause is passed to
 * IronSource.onResume and onPause. All other lifecycle events are ignored.
 */
package mobi.renreria.adapter.ironsource.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ironsource.mediationsdk.IronSource

internal object ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    private var isListening = false

    /**
     * Only the first call registers. Later calls do nothing, whatever activity they pass, so the
     * callbacks are never registered twice.
     */
    fun tryStartListening(activity: Activity) {
        if (!isListening) {
            activity.application.registerActivityLifecycleCallbacks(this)
            isListening = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        IronSource.onResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        IronSource.onPause(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
