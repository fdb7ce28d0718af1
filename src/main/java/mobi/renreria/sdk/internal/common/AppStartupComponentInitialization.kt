/*
 * Runs at app startup through androidx Startup, storing the application context in the service
 * locator before returning its activity lifecycle service.
 */
package mobi.renreria.sdk.internal.common

import android.content.Context
import androidx.startup.Initializer
import mobi.renreria.sdk.internal.common.service.ActivityLifecycleService

internal class AppStartupComponentInitialization : Initializer<ActivityLifecycleService> {
    override fun create(context: Context): ActivityLifecycleService {
        AppServiceLocator.setAppContext(context.applicationContext)
        return AppServiceLocator.activityLifecycleService
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
