/*
 * Shows a Fyber banner through an ad spot with a view unit controller attached. This object
 * listens both to request results from the spot and to display events from the controller. A
 * successful request reports a load, takes a view from BannerContainer, binds the ad into it and
 * reports a show. destroy() detaches and destroys the spot and hands the view back.
 */
package mobi.renreria.adapter.fyber.banner

import android.view.ViewGroup

import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController

import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.adapter.BannerListener

class FyberBanner(
    private val container: BannerContainer,
    private val adSpotId: String,
    private val listener: BannerListener
) :
    Banner,
    InneractiveAdSpot.RequestListener,
    InneractiveAdViewEventsListener {

    /**
     * Built before the spot so that it is ready to be attached there. Impression, click and
     * display-error events come back to this object.
     */
    private val controller: InneractiveAdViewUnitController = InneractiveAdViewUnitController().apply {
        eventsListener = this@FyberBanner
    }

    /**
     * Spot obtained from the shared manager; request success or failure is delivered to this
     * object.
     */
    private val banner = InneractiveAdSpotManager
        .get()
        .createSpot()
        .apply {
            addUnitController(controller)
            setRequestListener(this@FyberBanner)
        }

    /**
     * The container taken on a successful request. It is null before that and again after
     * destroy(), so destroy() releases it at most once.
     */
    private var viewGroup: ViewGroup? = null

    override fun load() {
        // An already-ready spot reports onLoad at once, with no new request and no container
        // taken.
        if (banner.isReady) listener.onLoad()
        else banner.requestAd(InneractiveAdRequest(adSpotId))
    }

    override fun destroy() {
        // The request listener is cleared before destroy so that a late request result no longer
        // reaches this adapter.
        banner.setRequestListener(null)
        banner.destroy()
        viewGroup?.let(container::releaseBannerContainer)
        viewGroup = null
    }

    override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?) {
        // Order on success is onLoad, acquire container, bind view, then onShow. The banner is
        // displayed with no separate show call.
        listener.onLoad()

        val adView = container.acquireBannerContainer()
        viewGroup = adView

        controller.bindView(adView)

        listener.onShow()
    }

    override fun onInneractiveFailedAdRequest(
        adSpot: InneractiveAdSpot?,
        errorCode: InneractiveErrorCode?
    ) {
        // A failed request and a display error both surface as the same onError.
        listener.onError()
    }

    override fun onAdImpression(adSpot: InneractiveAdSpot?) {
        listener.onImpression()
    }

    override fun onAdClicked(adSpot: InneractiveAdSpot?) {
        listener.onClick()
    }

    /**
     * External-app, browser, expand, resize and collapse events are not forwarded.
     */
    override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?) {}

    override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot?) {}

    override fun onAdEnteredErrorState(
        adSpot: InneractiveAdSpot?,
        displayError: InneractiveUnitController.AdDisplayError?
    ) {
        listener.onError()
    }

    override fun onAdExpanded(adSpot: InneractiveAdSpot?) {}

    override fun onAdResized(adSpot: InneractiveAdSpot?) {}

    override fun onAdCollapsed(adSpot: InneractiveAdSpot?) {}
}
