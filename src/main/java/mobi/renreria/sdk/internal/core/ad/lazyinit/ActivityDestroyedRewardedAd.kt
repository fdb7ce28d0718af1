/*
 * Rewarded counterpart of the destroyed-activity placeholder: it holds no ad, reports isAdLoaded
 * as false, ignores ILRD listeners and destroy, and turns every load or show into the shared
 * activity-destroyed error.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import mobi.renreria.sdk.publisher.RenreriaAdToDisplayILRD
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayInfoApi
import mobi.renreria.sdk.publisher.RenreriaImpressionData
import mobi.renreria.sdk.publisher.RenreriaRewardedAd
import mobi.renreria.sdk.publisher.RewardedInterstitialListener

internal class ActivityDestroyedRewardedAd(
    private val listener: RewardedInterstitialListener?,
) : RenreriaRewardedAd {
    override val adToDisplayILRD: RenreriaImpressionData?
        get() = null
    override val adToDisplayInfo: RenreriaAdToDisplayInfoApi.Info? = null
    override val isAdLoaded: Boolean = false

    init {
        // Notifies the listener during construction, before any call from the caller; a listener
        // passed as null simply hears nothing.
        listener?.onAdLoadFailed(activityDestroyedError)
    }

    override fun destroy() {
        // do nothing
    }

    override fun load() {
        listener?.onAdLoadFailed(activityDestroyedError)
    }

    override fun setAdToDisplayILRDChangedListener(listener: RenreriaAdToDisplayILRD.Listener?) {
        // do nothing
    }

    override fun show() {
        listener?.onAdShowFailed(activityDestroyedError)
    }
}
