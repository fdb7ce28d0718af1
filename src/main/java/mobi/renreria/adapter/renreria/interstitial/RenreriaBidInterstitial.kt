/*
 * Shows a bid response's ad markup as a skippable full-screen VAST interstitial. The VAST player
 * is created at construction, and each of its playback events is sent directly to the listener.
 * load(), show() and destroy() pass straight through to that player. Loading is always reported as
 * available through AlwaysReadyToLoadAd.
 */
package mobi.renreria.adapter.renreria.interstitial

import android.app.Activity
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.vast.VastFullscreenAd

internal class RenreriaBidInterstitial(
    activity: Activity,
    adm: String,
    private val listener: InterstitialListener
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {
    /**
     * Built eagerly in the constructor from the bid markup, skippable; every playback event
     * goes straight to the same listener method.
     */
    private val vastFullscreenAd = VastFullscreenAd(
        activity = activity,
        adm = adm,
        allowSkip = true,
        onLoad = listener::onLoad,
        onShow = listener::onShow,
        onImpression = listener::onImpression,
        onSkip = listener::onSkip,
        onComplete = listener::onComplete,
        onClick = listener::onClick,
        onHide = listener::onHide,
        onError = listener::onError
    )

    /**
     * Releases the VAST player that was built at construction. This class keeps no state of its
     * own to clear.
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
