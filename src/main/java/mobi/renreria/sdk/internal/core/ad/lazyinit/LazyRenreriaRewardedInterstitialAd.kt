/*
 * Wraps a rewarded ad whose creation waits on a placement lookup launched on the main dispatcher
 * at construction. Once a placement is found, the real ad is built and given the saved ILRD
 * listener. Until then, property reads give null or false, and load and show report a placement
 * error. destroy cancels the scope and destroys the inner ad if one exists.
 */
package mobi.renreria.sdk.internal.core.ad.lazyinit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.core.api.config.Placement
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.publisher.Renreria
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayILRD
import mobi.renreria.sdk.publisher.RenreriaAdToDisplayInfoApi
import mobi.renreria.sdk.publisher.RenreriaImpressionData
import mobi.renreria.sdk.publisher.RenreriaRewardedAd
import mobi.renreria.sdk.publisher.RewardedInterstitialListener

internal class LazyRenreriaRewardedInterstitialAd(
    private val placementName: String,
    private val listener: RewardedInterstitialListener?,
    private val createRenreriaRewardedInterstitialAd: (Placement, RewardedInterstitialListener?) -> RenreriaRewardedAd,
) : RenreriaRewardedAd {
    /**
     * Stays null until the lookup finds a placement, and for good if it finds none.
     */
    private var rewardedAd: RenreriaRewardedAd? = null

    /**
     * Kept so a listener set before the inner ad exists is applied when it is created.
     */
    private var ilrdListener: RenreriaAdToDisplayILRD.Listener? = null

    private val scope = CoroutineScope(Dispatchers.Main)

    private val adCreationJob = scope.launch {
        Renreria.tryGetPlacement(placementName, PlacementType.Rewarded)?.let {
            rewardedAd = createRenreriaRewardedInterstitialAd(it, listener)
            applyIlrdListener()
        }
    }

    override fun destroy() {
        scope.cancel()
        rewardedAd?.destroy()
    }

    override val adToDisplayILRD: RenreriaImpressionData?
        get() = rewardedAd?.adToDisplayILRD

    override val adToDisplayInfo: RenreriaAdToDisplayInfoApi.Info?
        get() = rewardedAd?.adToDisplayInfo

    override val isAdLoaded: Boolean
        get() = rewardedAd?.isAdLoaded ?: false

    override fun load() {
        scope.launch {
            // Without an inner ad, the error depends on the lookup: a still-active job gives the
            // not-initialized message, a finished one the invalid-placement message.
            rewardedAd?.load() ?: run {
                listener?.onAdLoadFailed(createPlacementError(adCreationJob.isActive))
            }
        }
    }

    override fun setAdToDisplayILRDChangedListener(listener: RenreriaAdToDisplayILRD.Listener?) {
        ilrdListener = listener
        applyIlrdListener()
    }

    override fun show() {
        scope.launch {
            rewardedAd?.show() ?: run {
                listener?.onAdShowFailed(createPlacementError(adCreationJob.isActive))
            }
        }
    }

    private fun applyIlrdListener() {
        rewardedAd?.setAdToDisplayILRDChangedListener(ilrdListener)
    }
}
