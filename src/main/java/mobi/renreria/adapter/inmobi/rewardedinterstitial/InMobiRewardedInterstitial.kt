/*
 * Wraps an InMobi SDK interstitial as a rewarded interstitial for the renreria SDK. The SDK ad is
 * built with this wrapper as its event listener. The load and show calls go straight to it, and
 * each SDK callback runs its base implementation before calling the matching
 * RewardedInterstitialListener method. Load-readiness checks are delegated to AlwaysReadyToLoadAd,
 * and destroy detaches the wrapper from further callbacks.
 */
package mobi.renreria.adapter.inmobi.rewardedinterstitial

import android.app.Activity

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class InMobiRewardedInterstitial(
    activity: Activity,
    adId: Long,
    private val listener: RewardedInterstitialListener
) : InterstitialAdEventListener(), RewardedInterstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd {
    /**
     * The same InMobiInterstitial class as the plain adapter; only the reward callback below sets
     * this wrapper apart.
     */
    private val ad =
        InMobiInterstitial(activity, adId, this)

    override fun show() {
        ad.show()
    }

    override fun load() {
        ad.load()
    }

    override fun destroy() {
        // Swap in a no-op listener so no further callbacks reach this adapter
        ad.setListener(object : InterstitialAdEventListener() {})
    }

    /**
     * Every failure path, from payload creation through display, ends in a bare onError with the
     * status dropped.
     */
    override fun onRequestPayloadCreationFailed(p0: InMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(p0)
        listener.onError()
    }

    override fun onAdLoadSucceeded(p0: InMobiInterstitial, p1: AdMetaInfo) {
        super.onAdLoadSucceeded(p0, p1)
        listener.onLoad()
    }

    override fun onAdFetchFailed(p0: InMobiInterstitial, p1: InMobiAdRequestStatus) {
        super.onAdFetchFailed(p0, p1)
        listener.onError()
    }

    override fun onAdLoadFailed(p0: InMobiInterstitial, p1: InMobiAdRequestStatus) {
        super.onAdLoadFailed(p0, p1)
        listener.onError()
    }

    /**
     * The listener receives onShow and then onImpression from this single callback.
     */
    override fun onAdDisplayed(p0: InMobiInterstitial, p1: AdMetaInfo) {
        super.onAdDisplayed(p0, p1)
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdDisplayFailed(p0: InMobiInterstitial) {
        super.onAdDisplayFailed(p0)
        listener.onError()
    }

    /**
     * An unlocked reward maps to onEligibleForReward; the reward map p1 is not passed on.
     */
    override fun onRewardsUnlocked(p0: InMobiInterstitial, p1: MutableMap<Any, Any>?) {
        super.onRewardsUnlocked(p0, p1)
        listener.onEligibleForReward()
    }

    override fun onAdClicked(p0: InMobiInterstitial, p1: MutableMap<Any, Any?>?) {
        super.onAdClicked(p0, p1)
        listener.onClick()
    }

    override fun onAdDismissed(p0: InMobiInterstitial) {
        super.onAdDismissed(p0)
        listener.onHide()
    }
}
