package mobi.renreria.sdk.internal.common.service

import android.content.res.Configuration
import mobi.renreria.sdk.internal.common.AppServiceLocator

/**
 * Reads the orientation from the application's current configuration on every call.
 */
internal object DeviceOrientationServiceImpl : DeviceOrientationService {
    /**
     * Any other orientation, undefined included, gives false; the application configuration is
     * read, not an activity's.
     */
    override fun isPortrait(): Boolean =
        AppServiceLocator.appContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
