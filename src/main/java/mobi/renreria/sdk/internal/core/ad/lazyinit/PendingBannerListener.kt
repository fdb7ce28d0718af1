/*
 * Banner controller that rejects any listener assigned to it with the activity-destroyed error and
 * never keeps it.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import mobi.renreria.sdk.internal.BannerController
import mobi.renreria.sdk.publisher.BannerListener

internal class PendingBannerListener : BannerController {

    override var listener: BannerListener? = null
        set(value) {
            value?.onAdLoadFailed(activityDestroyedError)
            field = null
        }

    override fun destroy() {
        // do nothing
    }
}
