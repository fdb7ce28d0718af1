/*
 * Bridges Chartboost's rewarded-video delegate callbacks for one location to the SDK's
 * RewardedInterstitialListener. The constructor registers the instance with
 * ChartboostFullscreenAdManager. load() then asks the manager to load the location, and the next
 * cache or failure callback answers it. A cached ad is remembered, so a repeated load() reports
 * onLoad at once until a display clears it. Completion reports both a finished video and reward
 * eligibility. The reward amount is ignored, and dismissal only reports a hide.
 */
package mobi.renreria.adapter.chartboost.rewardedinterstitial

import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError

import mobi.renreria.adapter.chartboost.core.ChartboostFullscreenAdManager
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

internal class ChartboostRewardedInterstitial(
    private val location: String,
    private val listener: RewardedInterstitialListener
) : ChartboostDelegate(), RewardedInterstitial {

    // Set while a load() call is waiting for a cache result.
    private var notifyWhenAdLoadStatusAvailable = false
    /**
     * Set by the cache callback and cleared on display, so load() can answer without a new request
     * while an ad is ready.
     */
    private var isLoaded = false
    /**
     * Holds what registering this delegate for the location returned at construction; destroy()
     * forces it to false.
     */
    override var isAdLoadOperationAvailable = ChartboostFullscreenAdManager.tryAddRewardedListener(location, this)
        private set

    override fun load() {
        if (isLoaded) {
            listener.onLoad()
        } else {
            notifyWhenAdLoadStatusAvailable = true
            ChartboostFullscreenAdManager.loadRewarded(location)
        }
    }

    override fun didCacheRewardedVideo(location: String?) {
        super.didCacheRewardedVideo(location)
        isLoaded = true
        if (notifyWhenAdLoadStatusAvailable) {
            listener.onLoad()
            notifyWhenAdLoadStatusAvailable = false
        }
    }

    override fun didFailToLoadRewardedVideo(location: String?, error: CBError.CBImpressionError?) {
        super.didFailToLoadRewardedVideo(location, error)
        if (notifyWhenAdLoadStatusAvailable) {
            listener.onError()
            notifyWhenAdLoadStatusAvailable = false
        }
    }

    override fun didDisplayRewardedVideo(location: String?) {
        super.didDisplayRewardedVideo(location)
        isLoaded = false
        listener.onShow()
        listener.onImpression()
    }

    /**
     * The reward value from Chartboost is not forwarded; the listener only learns that a reward is
     * earned.
     */
    override fun didCompleteRewardedVideo(location: String?, reward: Int) {
        super.didCompleteRewardedVideo(location, reward)
        listener.onRewardedVideoCompleted()
        listener.onEligibleForReward()
    }

    override fun didDismissRewardedVideo(location: String?) {
        super.didDismissRewardedVideo(location)
        listener.onHide()
    }

    override fun didClickRewardedVideo(location: String?) {
        super.didClickRewardedVideo(location)
        listener.onClick()
    }

    override fun show() {
        ChartboostFullscreenAdManager.showRewarded(location, this)
    }

    override fun destroy() {
        ChartboostFullscreenAdManager.removeRewardedListener(location, this)
        isAdLoadOperationAvailable = false
    }
}
