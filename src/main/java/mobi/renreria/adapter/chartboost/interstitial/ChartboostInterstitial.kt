/*
 * Bridges Chartboost's interstitial delegate callbacks for one location to the SDK's
 * InterstitialListener. The constructor registers the instance with ChartboostFullscreenAdManager.
 * load() then asks the manager to load the location, and the next cache or failure callback
 * answers it. A cached ad is remembered, so a repeated load() reports onLoad at once until a
 * display clears it. On dismissal a skip is reported unless completion came first, then a hide.
 * destroy() unregisters the delegate and marks loading unavailable.
 */
package mobi.renreria.adapter.chartboost.interstitial

import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError

import mobi.renreria.adapter.chartboost.core.ChartboostFullscreenAdManager
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class ChartboostInterstitial(
    private val location: String,
    private val listener: InterstitialListener
) : ChartboostDelegate(), Interstitial {

    // Set while a load() call is waiting for a cache result.
    private var notifyWhenAdLoadStatusAvailable = false
    /**
     * Set by the cache callback and cleared on display, so load() can answer without a new request
     * while an ad is ready.
     */
    private var isLoaded = false
    /**
     * Set by the completion callback and never cleared on this instance.
     */
    private var isComplete = false
    /**
     * Holds what registering this delegate for the location returned at construction; destroy()
     * forces it to false.
     */
    override var isAdLoadOperationAvailable = ChartboostFullscreenAdManager.tryAddInterstitialListener(location, this)
        private set

    override fun load() {
        if (isLoaded) {
            listener.onLoad()
        } else {
            notifyWhenAdLoadStatusAvailable = true
            ChartboostFullscreenAdManager.loadInterstitial(location)
        }
    }

    override fun didCacheInterstitial(location: String?) {
        super.didCacheInterstitial(location)
        isLoaded = true
        if (notifyWhenAdLoadStatusAvailable) {
            listener.onLoad()
            notifyWhenAdLoadStatusAvailable = false
        }
    }

    override fun didFailToLoadInterstitial(location: String?, error: CBError.CBImpressionError?) {
        super.didFailToLoadInterstitial(location, error)
        if (notifyWhenAdLoadStatusAvailable) {
            listener.onError()
            notifyWhenAdLoadStatusAvailable = false
        }
    }

    override fun didDisplayInterstitial(location: String?) {
        super.didDisplayInterstitial(location)
        isLoaded = false
        listener.onShow()
        listener.onImpression()
    }

    override fun didCompleteInterstitial(location: String?) {
        super.didCompleteInterstitial(location)
        isComplete = true
        listener.onComplete()
    }

    override fun didDismissInterstitial(location: String?) {
        super.didDismissInterstitial(location)
        // Dismissed before completion gives onSkip then onHide; after completion only onHide.
        if (!isComplete) listener.onSkip()
        listener.onHide()
    }

    override fun didClickInterstitial(location: String?) {
        super.didClickInterstitial(location)
        listener.onClick()
    }

    override fun show() {
        ChartboostFullscreenAdManager.showInterstitial(location, this)
    }

    override fun destroy() {
        ChartboostFullscreenAdManager.removeInterstitialListener(location, this)
        isAdLoadOperationAvailable = false
    }
}
