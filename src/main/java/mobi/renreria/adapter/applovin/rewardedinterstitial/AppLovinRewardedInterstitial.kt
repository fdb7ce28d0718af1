/*
 * Adapts an AppLovin incentivized interstitial to the Renreria rewarded interstitial contract by
 * making one object both the ad and every AppLovin listener it registers. load preloads through
 * the AppLovin handler, whose load callbacks become onLoad or onError, and show displays the ad
 * while display, click and playback callbacks are forwarded. All forwarding goes through a
 * nullable listener, so once destroy clears it every later callback is silently dropped.
 */
package mobi.renreria.adapter.applovin.rewardedinterstitial

import android.app.Activity

import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdk

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

/**
 * Renreria adapter for displaying [RewardedInterstitial] ads from AppLovin.
 */
internal class AppLovinRewardedInterstitial(
    private val activity: Activity,
    zoneId: String,
    listener: RewardedInterstitialListener,
    applovinSdk: AppLovinSdk,
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    AppLovinAdLoadListener,
    AppLovinAdDisplayListener,
    AppLovinAdClickListener,
    AppLovinAdVideoPlaybackListener {

    /**
     * Internal [RewardedInterstitialListener] instance.
     */
    private var _listener: RewardedInterstitialListener? = listener

    /**
     * AppLovin's [AppLovinIncentivizedInterstitial] instance.
     */
    private val adHandler: AppLovinIncentivizedInterstitial =
        AppLovinIncentivizedInterstitial.create(zoneId, applovinSdk)

    override fun load() {
        // Passing this instance makes adReceived or failedToReceiveAd the only path by which load
        // results reach the Renreria listener.
        adHandler.preload(this)
    }

    override fun show() {
        // This instance is handed in three listener slots; the null slot gets nothing, so the
        // reward is signalled only from videoPlaybackEnded.
        adHandler.show(activity, null, this, this, this)
    }

    override fun destroy() {
        _listener = null
    }

    override fun adReceived(ad: AppLovinAd?) {
        _listener?.onLoad()
    }

    override fun failedToReceiveAd(errorCode: Int) {
        // The AppLovin error code is dropped; the listener only learns that loading failed.
        _listener?.onError()
    }

    override fun adDisplayed(ad: AppLovinAd?) {
        // Display is reported as both show and impression at the same moment.
        _listener?.onShow()
        _listener?.onImpression()
    }

    override fun adHidden(ad: AppLovinAd?) {
        _listener?.onHide()
    }

    override fun adClicked(ad: AppLovinAd?) {
        _listener?.onClick()
    }

    override fun videoPlaybackBegan(ad: AppLovinAd?) {
        _listener?.onRewardedVideoStarted()
    }

    override fun videoPlaybackEnded(ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean) {
        // Completion is reported whenever playback ends, and percentViewed is ignored: ending at
        // 60% with fullyWatched false fires onRewardedVideoCompleted but not onEligibleForReward.
        _listener?.onRewardedVideoCompleted()
        if (fullyWatched) {
            _listener?.onEligibleForReward()
        }
    }
}
