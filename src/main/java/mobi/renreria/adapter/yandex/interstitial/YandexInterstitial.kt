/*
 * Wraps a Yandex Mobile Ads InterstitialAd behind the SDK's Interstitial interface and turns its
 * event callbacks into InterstitialListener calls. The adapter registers itself as the ad's event
 * listener when it is built. After that, load, show and destroy go straight to the wrapped ad, and
 * the outcomes come back later through the callbacks.
 */
package mobi.renreria.adapter.yandex.interstitial

import android.app.Activity
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.InterstitialAd
import com.yandex.mobile.ads.InterstitialEventListener
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

class YandexInterstitial(
    activity: Activity,
    blockId: String,
    private val listener: InterstitialListener,
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, InterstitialEventListener {
    private val ad = InterstitialAd(activity).also {
        it.blockId = blockId
        // The wrapped ad reports its events to this object, so the overrides below run for as long
        // as the ad exists.
        it.interstitialEventListener = this
    }

    override fun load() {
        // Each load sends a new request built with default settings.
        ad.loadAd(AdRequest.builder().build())
    }

    override fun show() {
        ad.show()
    }

    override fun destroy() {
        ad.destroy()
    }

    /**
     * Closing and opening are not reported; the listener learns of a hide only from
     * onInterstitialDismissed.
     */
    override fun onAdClosed() {}
    override fun onAdOpened() {}
    override fun onAdLeftApplication() {
        listener.onClick()
    }

    override fun onInterstitialDismissed() {
        listener.onHide()
    }

    override fun onInterstitialFailedToLoad(error: AdRequestError?) {
        listener.onError()
    }

    override fun onInterstitialLoaded() {
        listener.onLoad()
    }

    /**
     * One shown event is reported as a show and then an impression, in that order.
     */
    override fun onInterstitialShown() {
        listener.onShow()
        listener.onImpression()
    }

}
