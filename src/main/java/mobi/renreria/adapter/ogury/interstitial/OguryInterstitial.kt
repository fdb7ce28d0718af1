/*
 * Adapts an Ogury interstitial to the SDK's Interstitial. load() and show() drive the Ogury ad,
 * and its listener callbacks are forwarded as InterstitialListener events. Load availability
 * always reports ready through AlwaysReadyToLoadAd. Each entry point logs its own method name when
 * the ENABLE_LOGS flag shared from OguryInitializer is on.
 */
package mobi.renreria.adapter.ogury.interstitial

import android.app.Activity
import android.util.Log
import com.ogury.core.OguryError
import com.ogury.ed.OguryInterstitialAd
import com.ogury.ed.OguryInterstitialAdListener
import mobi.renreria.adapter.ogury.core.OguryInitializer
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class OguryInterstitial(
    activity: Activity,
    adUnitId: String,
    private val listener: InterstitialListener,
) : Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd, OguryInterstitialAdListener {
    val ENABLE_LOGS = OguryInitializer.ENABLE_LOGS
    val TAG = OguryInterstitial::class.simpleName

    private val interstitial = OguryInterstitialAd(activity, adUnitId).apply {
        setListener(this@OguryInterstitial)
    }

    override fun load() {
        // The anonymous object's enclosing method yields the current method's name for the log
        // line, for example "load".
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // An ad that is already loaded is reported at once instead of being requested again, so a
        // repeat load() still yields onLoad.
        if (interstitial.isLoaded) {
            listener.onLoad()
        } else {
            interstitial.load()
        }
    }

    override fun show() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        interstitial.show()
    }

    override fun destroy() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // Detaching the listener stops further Ogury callbacks from reaching the SDK listener.
        interstitial.setListener(null)
    }

    // region Callbacks
    override fun onAdLoaded() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onLoad()
    }

    /**
     * A display counts as both a show and an impression.
     */
    override fun onAdDisplayed() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdClicked() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onClick()
    }

    override fun onAdClosed() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onHide()
    }

    /**
     * The OguryError's content is not passed on; the listener learns only that an error occurred.
     */
    override fun onAdError(error: OguryError) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onError()
    }
    // endregion
}
