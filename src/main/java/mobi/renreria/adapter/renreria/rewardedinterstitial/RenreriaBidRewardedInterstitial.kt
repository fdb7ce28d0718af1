package mobi.renreria.adapter.renreria.rewardedinterstitial

import android.app.Activity

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.vast.VastFullscreenAd

/**
 * Wraps one VAST fullscreen ad built from the bid markup. Loading is never gated, because
 * availability is delegated to AlwaysReadyToLoadAd.
 */
internal class RenreriaBidRewardedInterstitial(
    activity: Activity,
    adm: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {

    /**
     * Every VAST callback goes straight to the listener, and skipping is not allowed, so this class
     * adds no state of its own. A video played to its end makes the user eligible for the reward.
     */
    private val vastFullscreenAd = VastFullscreenAd(
        activity = activity,
        adm = adm,
        allowSkip = false,
        onLoad = listener::onLoad,
        onShow = listener::onShow,
        onImpression = listener::onImpression,
        onSkip = null,
        onComplete = listener::onEligibleForReward,
        onClick = listener::onClick,
        onHide = listener::onHide,
        onError = listener::onError,
    )

    /**
     * Only forwards to the VAST ad. The listener reference is kept and not cleared here.
     */
    override fun destroy() {
        vastFullscreenAd.destroy()
    }

    override fun load() {
        vastFullscreenAd.load()
    }

    override fun show() {
        vastFullscreenAd.show()
    }
}
