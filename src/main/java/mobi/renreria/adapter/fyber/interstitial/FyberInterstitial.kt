/*
 * Adapts one Fyber fullscreen ad spot to the SDK's Interstitial contract. Construction creates the
 * spot, attaches a fullscreen controller and registers this object as both request and events
 * listener, so Fyber's callbacks arrive here and are forwarded to InterstitialListener. load()
 * fetches an ad for adSpotId, show() displays it on the stored activity through the controller,
 * and destroy() releases the spot. Load availability is delegated to AlwaysReadyToLoadAd.
 */
package mobi.renreria.adapter.fyber.interstitial

import android.app.Activity
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class FyberInterstitial(
    private val activity: Activity,
    private val adSpotId: String,
    private val listener: InterstitialListener,
) : Interstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    InneractiveAdSpot.RequestListener,
    InneractiveFullscreenAdEventsListener {

    /**
     * Declared before ad because ad's initializer attaches this controller. Keep this order if the
     * properties are moved.
     */
    private val controller = InneractiveFullscreenUnitController().apply {
        setEventsListener(this@FyberInterstitial)
    }
    private val ad = InneractiveAdSpotManager.get().createSpot().apply {
        addUnitController(controller)
        setRequestListener(this@FyberInterstitial)
    }

    override fun load() {
        // If the spot already holds a ready ad, no new request is made and onLoad fires at once.
        if (ad.isReady) {
            listener.onLoad()
        } else {
            ad.requestAd(InneractiveAdRequest(adSpotId))
        }
    }

    override fun show() {
        controller.show(activity)
    }

    override fun destroy() {
        ad.destroy()
    }

    override fun onInneractiveSuccessfulAdRequest(p0: InneractiveAdSpot?) {
        listener.onLoad()
    }

    /**
     * The error code is dropped, so the listener learns only that the request failed.
     */
    override fun onInneractiveFailedAdRequest(p0: InneractiveAdSpot?, p1: InneractiveErrorCode?) {
        listener.onError()
    }

    /**
     * Fyber reports no separate display event, so the impression also stands for the show.
     */
    override fun onAdImpression(p0: InneractiveAdSpot?) {
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdClicked(p0: InneractiveAdSpot?) {
        listener.onClick()
    }

    /**
     * No listener method matches leaving for an external app, so this event is ignored.
     */
    override fun onAdWillOpenExternalApp(p0: InneractiveAdSpot?) = Unit

    override fun onAdWillCloseInternalBrowser(p0: InneractiveAdSpot?) = Unit

    /**
     * Display failures reach the same onError as load failures, so the listener cannot tell the
     * two apart.
     */
    override fun onAdEnteredErrorState(p0: InneractiveAdSpot?, p1: InneractiveUnitController.AdDisplayError?) {
        listener.onError()
    }

    /**
     * Dismissal maps to onHide.
     */
    override fun onAdDismissed(p0: InneractiveAdSpot?) {
        listener.onHide()
    }
}
