/*
 * Banner controller for a failed setup that rejects every listener assigned to it instead of
 * storing it.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.BannerController
import mobi.renreria.sdk.publisher.RenreriaAdError
import mobi.renreria.sdk.publisher.BannerListener

internal class ErrorBannerListener(private val errorMessage: String) : BannerController {

    override var listener: BannerListener? = null
        set(value) {
            // Logs with forced logging, then reports the same message as a load failure; storing
            // null keeps the getter null.
            RenreriaLogger.error(msg = errorMessage, forceLogging = true)
            value?.onAdLoadFailed(RenreriaAdError(errorMessage))
            field = null
        }

    override fun destroy() {
        // do nothing
    }
}
