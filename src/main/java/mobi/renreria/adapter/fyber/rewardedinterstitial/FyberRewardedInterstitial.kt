/*
 * Wraps one Fyber fullscreen ad spot as a RewardedInterstitial. Construction creates the spot,
 * attaches a fullscreen controller, and registers this object for request, display and reward
 * callbacks. Each callback is forwarded to RewardedInterstitialListener. load() requests an ad for
 * adSpotId, or reports onLoad at once if one is already ready. show() displays it on the stored
 * activity, and destroy() releases the spot. Apart from the reward callback and its registration,
 * this mirrors the plain interstitial adapter. Load availability always comes from
 * AlwaysReadyToLoadAd.
 */
package mobi.renreria.adapter.fyber.rewardedinterstitial

import android.app.Activity
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

internal class FyberRewardedInterstitial(
    private val activity: Activity,
    private val adSpotId: String,
    private val listener: RewardedInterstitialListener,
) : RewardedInterstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    InneractiveAdSpot.RequestListener,
    InneractiveFullscreenAdEventsListener,
    InneractiveFullScreenAdRewardedListener {

    /**
     * Registered for reward events as well as display events, and must be built before ad, whose
     * initializer attaches it.
     */
    private val controller = InneractiveFullscreenUnitController().apply {
        setEventsListener(this@FyberRewardedInterstitial)
        setRewardedListener(this@FyberRewardedInterstitial)
    }
    private val ad = InneractiveAdSpotManager.get().createSpot().apply {
        addUnitController(controller)
        setRequestListener(this@FyberRewardedInterstitial)
    }

    override fun load() {
        // A spot that is still ready from an earlier request is reported as loaded without
        // fetching again.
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
     * The Fyber error code is discarded, and only a bare onError is sent.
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
     * These two browser and external-app notices have no listener counterpart and do nothing.
     */
    override fun onAdWillOpenExternalApp(p0: InneractiveAdSpot?) = Unit

    override fun onAdWillCloseInternalBrowser(p0: InneractiveAdSpot?) = Unit

    /**
     * A display-time error is forwarded through the same onError used for failed requests.
     */
    override fun onAdEnteredErrorState(p0: InneractiveAdSpot?, p1: InneractiveUnitController.AdDisplayError?) {
        listener.onError()
    }

    override fun onAdDismissed(p0: InneractiveAdSpot?) {
        listener.onHide()
    }

    /**
     * Reward eligibility is reported separately from onHide, in whatever order Fyber delivers the
     * two callbacks.
     */
    override fun onAdRewarded(p0: InneractiveAdSpot?) {
        listener.onEligibleForReward()
    }
}
