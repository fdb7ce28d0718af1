/*
 * Wraps one Vungle placement as a rewarded interstitial and turns Vungle's load and play callbacks
 * into events on the SDK listener. The object passes itself to Vungle as both the load and the
 * play callback: load() goes through Vungle.loadAd and show() through Vungle.playAd. The listener
 * sits in a nullable field that destroy() clears, after which every callback does nothing.
 */
package mobi.renreria.adapter.vungle.rewardedinterstitial

import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class VungleRewardedInterstitial(
    private val placementId: String,
    listener: RewardedInterstitialListener,
) : RewardedInterstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    LoadAdCallback,
    PlayAdCallback {

    /**
     * Nullable so destroy() can detach the listener; each callback uses a safe call, so Vungle
     * callbacks arriving after destroy are dropped.
     */
    private var _listener: RewardedInterstitialListener? = listener

    override fun load() {
        Vungle.loadAd(placementId, this)
    }

    override fun show() {
        Vungle.playAd(placementId, null, this)
    }

    override fun destroy() {
        _listener = null
    }

    override fun onAdLoad(id: String?) {
        _listener?.onLoad()
    }

    override fun onError(id: String?, exception: VungleException?) {
        _listener?.onError()
    }

    /**
     * The start of playback is reported as both show and impression, in that order.
     */
    override fun onAdStart(id: String?) {
        _listener?.onShow()
        _listener?.onImpression()
    }

    override fun onAdEnd(id: String?) {
        // ignored
    }

    /**
     * The reward goes out only when Vungle reports the ad as completed, and always before hide;
     * hide is sent whether or not it completed.
     */
    override fun onAdEnd(id: String?, completed: Boolean, isCTAClicked: Boolean) {
        if (completed) {
            _listener?.onEligibleForReward()
        }
        _listener?.onHide()
    }

    override fun onAdClick(id: String?) {
        _listener?.onClick()
    }

    override fun onAdLeftApplication(id: String?) {
        // ignored
    }

    override fun onAdRewarded(id: String?) {
        // ignored
    }

    override fun onAdViewed(id: String?) {
        // ignored
    }

}
