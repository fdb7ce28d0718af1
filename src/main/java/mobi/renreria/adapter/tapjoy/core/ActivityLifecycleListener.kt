/*
 * Forwards app-wide activity start and stop events to Tapjoy. The initializer registers it after a
 * successful connect, and only the first call ever registers because the flag below is never
 * cleared.
 */
package mobi.renreria.adapter.tapjoy.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.tapjoy.Tapjoy

object ActivityLifecycleListener: Application.ActivityLifecycleCallbacks {

    /**
     * Guards against registering twice, which would send every start and stop to Tapjoy twice.
     */
    private var isListening = false

    fun tryStartListening(activity: Activity) {
        if (!isListening) {
            activity.application.registerActivityLifecycleCallbacks(this)
            isListening = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Tapjoy.onActivityStart(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        Tapjoy.onActivityStop(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) { }
}
