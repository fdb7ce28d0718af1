/*
 * Wraps a Pangle reward video ad as a RewardedInterstitial, with the same load, cache, show and
 * destroy flow as the plain interstitial. load requests an ad for the code id, the loaded ad gets
 * this object as its interaction listener, and onLoad is sent once the video is cached. Reward
 * eligibility is granted when the video completes; the SDK's reward verification and skip
 * callbacks are ignored.
 */
package mobi.renreria.adapter.pangle.rewardedinterstitial

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

internal class PangleRewardedInterstitial(
    private val activity: Activity,
    private val codeId: String,
    listener: RewardedInterstitialListener,
) :
    RewardedInterstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener {

    private val adNative: TTAdNative =
        TTAdSdk.getAdManager().createAdNative(activity)

    private var ad: TTRewardVideoAd? = null

    /**
     * Cleared by destroy so that later SDK callbacks are dropped.
     */
    private var _listener: RewardedInterstitialListener? = listener

    override fun load() {
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .build()

        adNative.loadRewardVideoAd(adSlot, this)
    }

    override fun show() {
        // Does nothing before an ad arrives or after destroy.
        ad?.showRewardVideoAd(activity)
    }

    override fun destroy() {
        _listener = null
        // Unhooks this object from the ad before releasing it.
        ad?.setRewardAdInteractionListener(null)
        ad = null
    }

    override fun onError(code: Int, message: String?) {
        // Load failures and, through onVideoError, playback failures both reach the same
        // argument-free onError.
        _listener?.onError()
    }

    // OnLoad

    override fun onRewardVideoAdLoad(loadedAd: TTRewardVideoAd?) {
        // A null loadedAd resets ad to null, leaving show inert.
        ad = loadedAd?.apply {
            setRewardAdInteractionListener(this@PangleRewardedInterstitial)
        }
    }

    override fun onRewardVideoCached() {
        // Caching, not the load callback, marks the ad ready for the caller.
        _listener?.onLoad()
    }

    // Interstitial

    override fun onAdShow() {
        // One SDK show event becomes both onShow and onImpression.
        _listener?.apply {
            onShow()
            onImpression()
        }
    }

    override fun onAdVideoBarClick() {
        _listener?.onClick()
    }

    override fun onAdClose() {
        _listener?.onHide()
    }

    override fun onVideoComplete() {
        // Completion is the only trigger for the reward: the listener hears that the video
        // completed and then that the user is eligible.
        _listener?.apply {
            onRewardedVideoCompleted()
            onEligibleForReward()
        }
    }

    override fun onVideoError() {
        _listener?.onError()
    }

    /**
     * A skipped video sends no event, so the user gets no reward and no skip notice.
     */
    override fun onSkippedVideo() {}

    /**
     * The SDK's verified flag, amount and name are ignored; the reward rests on onVideoComplete
     * alone.
     */
    override fun onRewardVerify(verified: Boolean, amount: Int, name: String?) {}
}
