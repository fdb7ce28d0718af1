/*
 * Wraps a Mintegral bid interstitial video handler and turns its callbacks into
 * InterstitialListener events. The factory supplies the bid markup, which load passes to
 * loadFromBid. show then calls showFromBid, and destroy detaches this object from the handler so
 * it receives no further events.
 */
package mobi.renreria.adapter.mintegral.interstitial

import android.app.Activity
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class MintegralBidInterstitial(
    activity: Activity,
    private val adm: String,
    unitId: String,
    placementId: String,
    private val listener: InterstitialListener
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, InterstitialVideoListener {
    private val ad = MBBidInterstitialVideoHandler(activity, placementId, unitId).apply {
        setInterstitialVideoListener(this@MintegralBidInterstitial)
    }

    override fun load() = ad.loadFromBid(adm)

    override fun show() = ad.showFromBid()

    override fun destroy() = ad.setInterstitialVideoListener(null)

    override fun onLoadSuccess(id: MBridgeIds) {}

    /**
     * Readiness is reported when the video has loaded; onLoadSuccess is left empty and reports
     * nothing.
     */
    override fun onVideoLoadSuccess(id: MBridgeIds) = listener.onLoad()

    override fun onVideoLoadFail(id: MBridgeIds, message: String?) = listener.onError()

    /**
     * Each show is reported as both a show and an impression, in that order.
     */
    override fun onAdShow(id: MBridgeIds) {
        listener.onShow()
        listener.onImpression()
    }

    /**
     * A fully viewed ad reports onComplete and any other close reports onSkip; onHide follows in
     * both cases, after that outcome.
     */
    override fun onAdClose(id: MBridgeIds, rewardedInfo: RewardInfo) {
        if (rewardedInfo.isCompleteView) {
            listener.onComplete()
        } else {
            listener.onSkip()
        }

        listener.onHide()
    }

    override fun onShowFail(id: MBridgeIds, message: String?) = listener.onError()

    override fun onVideoAdClicked(id: MBridgeIds) = listener.onClick()

    override fun onVideoComplete(id: MBridgeIds) {}

    override fun onEndcardShow(id: MBridgeIds) {}

    override fun onAdCloseWithIVReward(id: MBridgeIds, rewardedInfo: RewardInfo) {}
}
