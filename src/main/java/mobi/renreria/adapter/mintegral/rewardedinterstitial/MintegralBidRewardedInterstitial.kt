/*
 * Adapts a bid-based Mintegral rewarded video handler to the RewardedInterstitial contract. It
 * loads from the bid markup given at construction. The handler is built once per instance, and
 * init registers this object as its listener, so handler callbacks become
 * RewardedInterstitialListener calls. Load readiness comes from AlwaysReadyToLoadAd. destroy only
 * detaches the listener, so later handler events no longer reach this object.
 */
package mobi.renreria.adapter.mintegral.rewardedinterstitial

import android.app.Activity

import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

internal class MintegralBidRewardedInterstitial(
    activity: Activity,
    private val adm: String,
    unitId: String,
    placementId: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, RewardVideoListener {

    /**
     * The handler takes placementId before unitId, the reverse of this class's constructor order,
     * so swapping them here would silently mix up the two ids.
     */
    private val ad = MBBidRewardVideoHandler(activity, placementId, unitId)

    init {
        ad.setRewardVideoListener(this)
    }

    override fun load() {
        ad.loadFromBid(adm)
    }

    override fun show() {
        ad.showFromBid("1", "")
    }

    override fun destroy() {
        ad.setRewardVideoListener(null)
    }

    override fun onVideoLoadSuccess(id: MBridgeIds) {
        listener.onLoad()
    }

    /**
     * Left empty because load success is reported from onVideoLoadSuccess.
     */
    override fun onLoadSuccess(id: MBridgeIds) {
    }

    override fun onVideoLoadFail(id: MBridgeIds, message: String?) {
        listener.onError()
    }

    override fun onAdShow(id: MBridgeIds) {
        listener.onShow()
        listener.onImpression()
    }

    /**
     * Reward eligibility is sent before onHide, and only when the close info reports a complete
     * view. onHide follows in every case.
     */
    override fun onAdClose(id: MBridgeIds, rewardedInfo: RewardInfo) {
        if (rewardedInfo.isCompleteView) {
            listener.onEligibleForReward()
        }
        listener.onHide()
    }

    override fun onEndcardShow(id: MBridgeIds) {
    }

    override fun onShowFail(id: MBridgeIds, message: String?) {
        listener.onError()
    }

    override fun onVideoAdClicked(id: MBridgeIds) {
        listener.onClick()
    }

    override fun onVideoComplete(id: MBridgeIds) {
        listener.onRewardedVideoCompleted()
    }

}
