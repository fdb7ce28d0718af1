/*
 * Adapts a VAST full-screen ad built from bid markup to the Interstitial interface: construction
 * creates a VastFullscreenAd wired to the listener, and load, show and destroy forward to it.
 */
package mobi.renreria.adapter.renreria.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.vast.VastFullscreenAd

class VastBidInterstitial(
    activity: Activity,
    adm: String,
    private val listener: InterstitialListener,
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {
    /**
     * Created eagerly with the constructor; arguments are positional, so the listener references
     * must keep VastFullscreenAd's parameter order, and unlike the static variant, onSkip is also
     * forwarded.
     */
    private val vastFullscreenAd = VastFullscreenAd(
        activity,
        adm,
        true,
        listener::onLoad,
        listener::onShow,
        listener::onImpression,
        listener::onSkip,
        listener::onComplete,
        listener::onClick,
        listener::onHide,
        listener::onError
    )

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
