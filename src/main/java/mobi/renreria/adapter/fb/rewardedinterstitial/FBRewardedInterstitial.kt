/*
 * Adapts a non-bidding rewarded video from the com.facebook.ads SDK to the RewardedInterstitial
 * contract. It mirrors the bidding adapter, except that the load config carries no bid payload.
 * SDK callbacks land on this object and are relayed to the injected listener.
 */
package mobi.renreria.adapter.fb.rewardedinterstitial

import android.app.Activity

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class FBRewardedInterstitial(
    activity: Activity,
    placementId: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, RewardedVideoAdListener {

    /**
     * A single SDK ad per adapter, built from the placement id at construction.
     */
    private val rewardedVideoAd: RewardedVideoAd = RewardedVideoAd(activity, placementId)

    override fun load() {
        // Only this object is set as the listener, so all SDK events flow through the overrides
        // below.
        rewardedVideoAd.loadAd(
            rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(this)
                .build()
        )
    }

    override fun show() {
        rewardedVideoAd.show()
        // onShow is reported right after show() returns, without waiting for an SDK callback.
        listener.onShow()
    }

    override fun destroy() {
        rewardedVideoAd.destroy()
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        // Error details are discarded; the listener gets a bare onError.
        listener.onError()
    }

    override fun onAdLoaded(ad: Ad?) {
        listener.onLoad()
    }

    override fun onAdClicked(ad: Ad?) {
        listener.onClick()
    }

    override fun onRewardedVideoCompleted() {
        listener.onRewardedVideoCompleted()
        // Completion is forwarded first, then reward eligibility.
        listener.onEligibleForReward()
    }

    override fun onLoggingImpression(ad: Ad?) {
        listener.onImpression()
    }

    override fun onRewardedVideoClosed() {
        listener.onHide()
    }
}
