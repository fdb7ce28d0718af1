/*
 * Adapts Smaato's interstitial API to the host Interstitial interface. load() asks Smaato for an
 * ad and registers this object as the event listener. The loaded InterstitialAd arrives in
 * onAdLoaded and is kept for show(), which displays it on the stored activity. Each callback is
 * forwarded to the host listener, and request failures, display errors and TTL expiry all map to
 * onError. destroy() clears both the ad and the listener, so later callbacks do nothing.
 */
package mobi.renreria.adapter.smaato.interstitial

import android.app.Activity
import com.smaato.sdk.interstitial.EventListener
import com.smaato.sdk.interstitial.InterstitialAd
import com.smaato.sdk.interstitial.InterstitialError
import com.smaato.sdk.interstitial.InterstitialRequestError
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

class SmaatoInterstitial (
    private val activity: Activity,
    private val adSpaceId: String,
    listener: InterstitialListener
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, EventListener {

    /**
     * This is nullable so destroy() can detach it; every callback uses a safe call.
     */
    private var _listener: InterstitialListener? = listener
    private var ad: InterstitialAd? = null

    override fun load() = com.smaato.sdk.interstitial.Interstitial.loadAd(adSpaceId, this)

    /**
     * Until onAdLoaded has run, or after destroy(), ad is null and show() does nothing.
     */
    override fun show() {
        ad?.showAd(activity)
    }

    override fun destroy() {
        ad = null
        _listener = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        this.ad = ad
        _listener?.onLoad()
    }
    override fun onAdFailedToLoad(error: InterstitialRequestError) {
        _listener?.onError()
    }
    override fun onAdError(ad: InterstitialAd, error: InterstitialError) {
        _listener?.onError()
    }
    override fun onAdOpened(ad: InterstitialAd) {
        _listener?.onShow()
    }
    override fun onAdClosed(ad: InterstitialAd) {
        _listener?.onHide()
    }
    override fun onAdClicked(ad: InterstitialAd) {
        _listener?.onClick()
    }
    override fun onAdImpression(ad: InterstitialAd) {
        _listener?.onImpression()
    }
    override fun onAdTTLExpired(ad: InterstitialAd) {
        _listener?.onError()
    }
}
