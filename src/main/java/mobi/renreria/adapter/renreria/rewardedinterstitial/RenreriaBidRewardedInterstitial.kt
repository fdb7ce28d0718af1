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
     * Every VAST callback goes straight to the listener, and network changes are not watched, so
     * this class adds no state of its own.
     */
    private val vastFullscreenAd = VastFullscreenAd(
        activity = activity,
        adm = adm,
        listenNetworkChange = false,
        onLoad = listener::onLoad,
        onShow = listener::onShow,
        onImpression = listener::onImpression,
        onEligibleForReward = listener::onEligibleForReward,
        onClick = listener::onClick,
        onHide = listener::onHide,
        onError = listener::onError,
        reporterErrorMapping = null,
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
