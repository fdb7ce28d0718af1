/*
 * Adapts a MyTarget RewardedAd to the SDK's RewardedInterstitial contract. It forwards load, show
 * and destroy to the wrapped ad and turns the ad's callbacks, received through the listener set at
 * construction, into RewardedInterstitialListener calls. Unlike the interstitial wrapper it keeps
 * no state, so a dismissal always reports only onHide.
 */
package mobi.renreria.adapter.mytarget.rewardedinterstitial

import android.app.Activity

import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

/**
 * Wrapper around MyTarget RewardedInterstitial interface.
 */
internal class MyTargetRewardedInterstitial(
    activity: Activity,
    slotId: Int,
    private val bidId: String?,
    private val listener: RewardedInterstitialListener,
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    RewardedAd.RewardedAdListener {

    private val ad = RewardedAd(slotId, activity)

    init {
        ad.setListener(this)
    }

    override fun load() {
        // Bid factories pass a bid id and get loadFromBid, while the plain factory passes null and
        // gets ad.load().
        if (bidId != null) {
            ad.loadFromBid(bidId)
        } else {
            ad.load()
        }
    }

    override fun show() {
        ad.show()
    }

    override fun destroy() {
        ad.destroy()
    }

    override fun onLoad(rewardedAd: RewardedAd) {
        listener.onLoad()
    }

    override fun onNoAd(reason: String, rewardedAd: RewardedAd) {
        listener.onError()
    }

    override fun onClick(rewardedAd: RewardedAd) {
        listener.onClick()
    }

    override fun onDismiss(rewardedAd: RewardedAd) {
        listener.onHide()
    }

    /**
     * The Reward value is not passed on, so the listener learns only that the user qualifies.
     */
    override fun onReward(reward: Reward, rewardedAd: RewardedAd) {
        listener.onEligibleForReward()
    }

    override fun onDisplay(rewardedAd: RewardedAd) {
        listener.onShow()
        listener.onImpression()
    }
}
