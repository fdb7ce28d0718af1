/*
 * Wraps one Unity Ads placement as a RewardedInterstitial, with the same manager-based
 * registration, load and show flow as the plain interstitial. Only the finish mapping differs: a
 * completed ad reports onEligibleForReward, and a skipped ad reports no outcome. Construction
 * registers the instance through tryAddListener, which sets isAdLoadOperationAvailable. destroy
 * unregisters it and clears that flag.
 */
package mobi.renreria.adapter.unityads.rewardedinterstitial

import android.app.Activity
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import mobi.renreria.adapter.unityads.core.UnityAdsInterstitialManager
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class UnityAdsRewardedInterstitial(
    private val activity: Activity,
    private val placementId: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, IUnityAdsListener {

    /**
     * Set from tryAddListener at construction; destroy is the only place that changes it
     * afterwards.
     */
    private var adLoadOperationAvailable = UnityAdsInterstitialManager.tryAddListener(placementId, this)

    override val isAdLoadOperationAvailable: Boolean
        get() = adLoadOperationAvailable

    override fun load() {
        UnityAdsInterstitialManager.load(placementId)
    }

    override fun show() {
        UnityAdsInterstitialManager.show(activity, placementId, this)
    }

    override fun destroy() {
        UnityAdsInterstitialManager.removeListener(placementId, this)
        adLoadOperationAvailable = false
    }

    override fun onUnityAdsReady(placementId: String?) {
        listener.onLoad()
    }

    override fun onUnityAdsStart(placementId: String?) {
        listener.onShow()
        listener.onImpression()
    }

    override fun onUnityAdsFinish(placementId: String?, showResult: UnityAds.FinishState?) {
        // SKIPPED and null both fall into else, so neither gives a reward or an error, only the
        // onHide below.
        when (showResult) {
            UnityAds.FinishState.COMPLETED -> listener.onEligibleForReward()
            UnityAds.FinishState.ERROR -> listener.onError()
            else -> Unit
        }
        // Runs for every finish, after any reward or error event.
        listener.onHide()
    }

    /**
     * Reports onError whatever the error kind or message.
     */
    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        listener.onError()
    }

}
