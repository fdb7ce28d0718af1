/*
 * Adapts an AdMob interstitial to the SDK's Interstitial, with load readiness delegated to
 * AlwaysReadyToLoadAd. load() requests an ad and keeps it in `ad` on success or clears it on
 * failure. show() attaches a full-screen callback to the held ad and then shows it, and that
 * callback forwards show, impression, hide and error events to the listener. The held ad is single
 * use: it is dropped once shown, once showing fails, or on destroy, so each show needs a fresh
 * load.
 */
package mobi.renreria.adapter.admob.interstitial

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class AdMobInterstitial(
    private val activity: Activity,
    private val adUnitId: String,
    private val listener: InterstitialListener
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {

    /**
     * Non-null only between a successful load and the next show, show failure or destroy.
     */
    private var ad: InterstitialAd? = null

    override fun load() {
        InterstitialAd.load(
            activity,
            adUnitId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    ad = interstitialAd
                    listener.onLoad()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)

                    // Clearing here keeps an ad from an earlier load from being shown after a
                    // failed reload.
                    ad = null
                    listener.onError()
                }
            },
        )
    }

    override fun show() {
        // The callback is attached before show() so that the show and dismiss events are caught.
        ad?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                listener.onHide()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                listener.onError()
                // Dropping the ad makes a retry of show() do nothing until load() succeeds again.
                ad = null
            }

            // Impression is reported together with show. The ad is then dropped, so a second
            // show() has no effect.
            override fun onAdShowedFullScreenContent() {
                listener.onShow()
                listener.onImpression()
                ad = null
            }
        }

        // With no ad held, both safe calls do nothing and the listener hears nothing.
        ad?.show(activity)
    }

    override fun destroy() {
        // Swap in an empty callback so no further events reach the listener.
        ad?.fullScreenContentCallback = object : FullScreenContentCallback() {}
        ad = null
    }
}
