/*
 * Adapts a bidding rewarded video from the com.facebook.ads SDK to the RewardedInterstitial
 * contract. load() passes the auction payload to one SDK ad object. The SDK's listener callbacks
 * arrive on this same object, which relays them to the injected listener.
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

class FBBidRewardedInterstitial(
    activity: Activity,
    placementId: String,
    private val adm: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, RewardedVideoAdListener {

    /**
     * Created once per adapter from the placement id; load, show and destroy all act on this
     * single instance.
     */
    private val rewardedVideoAd: RewardedVideoAd = RewardedVideoAd(activity, placementId)

    override fun load() {
        // The bid payload adm goes in through withBid, and this object is registered as the
        // callback listener, so load, error, click and reward events reach the overrides below.
        rewardedVideoAd.loadAd(
            rewardedVideoAd.buildLoadAdConfig()
                .withBid(adm)
                .withAdListener(this)
                .build()
        )
    }

    override fun show() {
        rewardedVideoAd.show()
        // onShow fires as soon as the SDK show() call returns, not from an SDK callback.
        listener.onShow()
    }

    override fun destroy() {
        rewardedVideoAd.destroy()
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        // Ad and AdError details are dropped, so the listener learns only that a failure happened.
        listener.onError()
    }

    override fun onAdLoaded(ad: Ad?) {
        listener.onLoad()
    }

    override fun onAdClicked(ad: Ad?) {
        listener.onClick()
    }

    override fun onRewardedVideoCompleted() {
        // Completion is forwarded first, then reward eligibility.
        listener.onRewardedVideoCompleted()
        listener.onEligibleForReward()
    }

    override fun onLoggingImpression(ad: Ad?) {
        listener.onImpression()
    }

    override fun onRewardedVideoClosed() {
        listener.onHide()
    }
}
