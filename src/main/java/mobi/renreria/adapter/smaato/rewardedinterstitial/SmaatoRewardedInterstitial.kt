/*
 * Adapts Smaato's rewarded interstitial API to the host RewardedInterstitial interface. load()
 * requests an ad with this object as the listener, and onAdLoaded keeps the ad so show() can
 * display it. Unlike the plain interstitial, show() needs no activity. Smaato callbacks map
 * one-to-one onto the host listener, with onAdStarted reported as onShow and onAdReward as
 * onEligibleForReward. destroy() drops the ad and the listener, so later callbacks do nothing.
 */
package mobi.renreria.adapter.smaato.rewardedinterstitial

import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedError
import com.smaato.sdk.rewarded.RewardedInterstitialAd
import com.smaato.sdk.rewarded.RewardedRequestError
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class SmaatoRewardedInterstitial(
    private val adSpaceId: String,
    listener: RewardedInterstitialListener
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, EventListener {

    private var _listener: RewardedInterstitialListener? = listener
    private var ad: RewardedInterstitialAd? = null

    override fun load() = com.smaato.sdk.rewarded.RewardedInterstitial.loadAd(adSpaceId, this)

    override fun show() {
        // If no ad has loaded, or after destroy(), the safe call makes this a no-op.
        ad?.showAd()
    }

    override fun destroy() {
        ad = null
        _listener = null
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        this.ad = ad
        _listener?.onLoad()
    }
    override fun onAdFailedToLoad(error: RewardedRequestError) { _listener?.onError() }
    override fun onAdError(ad: RewardedInterstitialAd, error: RewardedError) { _listener?.onError() }
    override fun onAdStarted(ad: RewardedInterstitialAd) { _listener?.onShow() }
    override fun onAdClosed(ad: RewardedInterstitialAd) { _listener?.onHide() }
    override fun onAdClicked(ad: RewardedInterstitialAd) { _listener?.onClick() }
    /**
     * The reward signal is forwarded as soon as Smaato reports it, independent of when the ad
     * closes.
     */
    override fun onAdReward(ad: RewardedInterstitialAd) { _listener?.onEligibleForReward() }
    override fun onAdTTLExpired(ad: RewardedInterstitialAd) { _listener?.onError() }
}
