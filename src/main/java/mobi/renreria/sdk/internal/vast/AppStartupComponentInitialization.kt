/*
 * Sets the application context on the service locator, then obtains the VAST media repository,
 * clears its cache and hands it back as the startup result, with no other initializers as
 * dependencies.
 */
package mobi.renreria.sdk.internal.vast

import android.content.Context
import androidx.startup.Initializer
import mobi.renreria.sdk.internal.common.AppServiceLocator

internal class AppStartupComponentInitialization : Initializer<VastMediaRepository> {

    override fun create(context: Context): VastMediaRepository {
        AppServiceLocator.setAppContext(context.applicationContext)

        val vastMediaRepository = VastServiceLocator.vastMediaRepository // initialize the component
        vastMediaRepository.clearCache()

        return vastMediaRepository
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }
}
