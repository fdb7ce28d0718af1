/*
 * Wraps a Yandex Mobile Ads RewardedAd behind the SDK's RewardedInterstitial interface and turns
 * its callbacks into RewardedInterstitialListener calls. The adapter is the ad's event listener,
 * so load, show and destroy go straight to the ad and the results come back through the overrides
 * below. Unlike the plain interstitial, a reward event is also forwarded.
 */
package mobi.renreria.adapter.yandex.rewardedinterstitial

import android.app.Activity
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class YandexRewardedInterstitial(
    activity: Activity,
    blockId: String,
    private val listener: RewardedInterstitialListener,
) : RewardedAdEventListener(), RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {
    private val ad = RewardedAd(activity).also {
        it.blockId = blockId
        it.rewardedAdEventListener = this
    }

    override fun load() {
        ad.loadAd(AdRequest.builder().build())
    }

    override fun show() {
        ad.show()
    }

    override fun destroy() {
        ad.destroy()
    }

    /**
     * Closing is ignored; only a dismissal reports onHide.
     */
    override fun onAdClosed() {}
    override fun onAdDismissed() {
        listener.onHide()
    }

    override fun onAdFailedToLoad(error: AdRequestError?) {
        listener.onError()
    }

    override fun onAdLeftApplication() {
        listener.onClick()
    }

    override fun onAdLoaded() {
        listener.onLoad()
    }

    /**
     * Both opening and leaving the application report onClick, so the listener may get a click
     * from either event.
     */
    override fun onAdOpened() {
        listener.onClick()
    }

    override fun onAdShown() {
        listener.onShow()
        listener.onImpression()
    }

    /**
     * The reward's content is not passed on; the listener only learns that the user qualified for
     * it.
     */
    override fun onRewarded(reward: Reward) {
        listener.onEligibleForReward()
    }
}
