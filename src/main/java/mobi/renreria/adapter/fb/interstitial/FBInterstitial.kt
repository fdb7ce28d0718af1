/*
 * Wraps an Audience Network interstitial for a plain placement, with no bid payload, and relays
 * its callbacks to an InterstitialListener. One InterstitialAd is created with the object. Load
 * registers this object as its listener, show displays the ad and destroy releases it. Load
 * readiness is delegated to AlwaysReadyToLoadAd.
 */
package mobi.renreria.adapter.fb.interstitial

import android.app.Activity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class FBInterstitial(
    activity: Activity,
    placementId: String,
    private val listener: InterstitialListener,
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, InterstitialAdListener {

    private val interstitialAd = InterstitialAd(activity, placementId)

    override fun load() {
        // Without withAdListener(this), none of the callbacks below would fire for this ad.
        val loadAdConfig = interstitialAd.buildLoadAdConfig()
            .withAdListener(this)
            .build()
        interstitialAd.loadAd(loadAdConfig)
    }

    override fun show() {
        interstitialAd.show()
    }

    override fun destroy() {
        interstitialAd.destroy()
    }

    /**
     * The Ad and AdError details are dropped, so listener.onError carries no cause.
     */
    override fun onError(ad: Ad?, error: AdError?) {
        listener.onError()
    }

    override fun onAdLoaded(ad: Ad?) {
        listener.onLoad()
    }

    override fun onAdClicked(ad: Ad?) {
        listener.onClick()
    }

    /**
     * The impression is reported when the SDK logs it, separately from onShow.
     */
    override fun onLoggingImpression(ad: Ad?) {
        listener.onImpression()
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
        listener.onShow()
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        listener.onHide()
    }
}
