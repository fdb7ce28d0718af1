/*
 * Adapts a static full-screen ad built from bid markup to the Interstitial interface: construction
 * creates a StaticFullscreenAd whose events go straight to the listener, and load, show and
 * destroy just forward to it.
 */
package mobi.renreria.adapter.renreria.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.staticrenderer.StaticFullscreenAd

class StaticBidInterstitial(
    activity: Activity,
    adm: String,
    private val listener: InterstitialListener,
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {

    /**
     * Created eagerly with the constructor, so activity and adm are bound once; the listener
     * method references are positional and must stay in StaticFullscreenAd's parameter order.
     */
    private val staticFullscreenAd = StaticFullscreenAd(
        activity,
        adm,
        listener::onLoad,
        listener::onShow,
        listener::onImpression,
        listener::onComplete,
        listener::onClick,
        listener::onHide,
        listener::onError,
    )

    override fun destroy() {
        staticFullscreenAd.destroy()
    }

    override fun load() {
        staticFullscreenAd.load()
    }

    override fun show() {
        staticFullscreenAd.show()
    }
}
