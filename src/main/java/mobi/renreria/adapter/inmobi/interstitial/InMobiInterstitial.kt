/*
 * Wraps an InMobi SDK interstitial so that the renreria SDK can drive it and receive its events.
 * The wrapper builds the SDK ad with itself as the event listener. Calls to load and show pass
 * straight down to that SDK ad. Each SDK callback comes back through an override here, which runs
 * the base implementation first and then calls the matching InterstitialListener method.
 * Load-readiness checks are delegated to AlwaysReadyToLoadAd. After destroy, the SDK ad still
 * exists, but its callbacks no longer reach the listener.
 */
package mobi.renreria.adapter.inmobi.interstitial

import android.app.Activity

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.listeners.InterstitialAdEventListener

import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

/**
 * Bridges one InMobi interstitial to the renreria listener, acting as the SDK's own event listener.
 * Every failure callback collapses to onError without passing on the status.
 */
class InMobiInterstitial(
    activity: Activity,
    adId: Long,
    private val listener: InterstitialListener
) : InterstitialAdEventListener(), Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {
    /**
     * Built once per wrapper; passing this registers the overrides below as the SDK callbacks
     * until destroy replaces them.
     */
    private val ad =
        com.inmobi.ads.InMobiInterstitial(activity, adId, this)

    override fun load() {
        ad.load()
    }

    override fun show() {
        ad.show()
    }

    override fun destroy() {
        // Swap in a no-op listener so no further callbacks reach this adapter
        ad.setListener(object : InterstitialAdEventListener() {})
    }

    /**
     * Payload creation, fetch, load and display failures all become the same onError call, so the
     * listener cannot tell which stage failed.
     */
    override fun onRequestPayloadCreationFailed(p0: InMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(p0)
        listener.onError()
    }

    override fun onAdLoadSucceeded(p0: com.inmobi.ads.InMobiInterstitial, p1: AdMetaInfo) {
        super.onAdLoadSucceeded(p0, p1)
        listener.onLoad()
    }

    override fun onAdFetchFailed(p0: com.inmobi.ads.InMobiInterstitial, p1: InMobiAdRequestStatus) {
        super.onAdFetchFailed(p0, p1)
        listener.onError()
    }

    override fun onAdLoadFailed(p0: com.inmobi.ads.InMobiInterstitial, p1: InMobiAdRequestStatus) {
        super.onAdLoadFailed(p0, p1)
        listener.onError()
    }

    /**
     * One displayed callback yields two listener calls in fixed order, onShow and then
     * onImpression, so an impression is counted at display time.
     */
    override fun onAdDisplayed(p0: com.inmobi.ads.InMobiInterstitial, p1: AdMetaInfo) {
        super.onAdDisplayed(p0, p1)
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdDisplayFailed(p0: com.inmobi.ads.InMobiInterstitial) {
        super.onAdDisplayFailed(p0)
        listener.onError()
    }

    override fun onAdClicked(p0: com.inmobi.ads.InMobiInterstitial, p1: MutableMap<Any, Any?>?) {
        super.onAdClicked(p0, p1)
        listener.onClick()
    }

    /**
     * Dismissal maps to onHide, so the listener's show/hide pair brackets the time the ad is on
     * screen.
     */
    override fun onAdDismissed(p0: com.inmobi.ads.InMobiInterstitial) {
        super.onAdDismissed(p0)
        listener.onHide()
    }
}
