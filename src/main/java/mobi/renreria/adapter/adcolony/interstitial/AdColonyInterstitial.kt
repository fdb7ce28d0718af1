/*
 * Wraps one AdColony interstitial behind the host SDK's Interstitial interface, and also acts as
 * the AdColony listener for its own request. load takes a shared mutex and then requests an ad.
 * Whichever of onRequestFilled, onRequestNotFilled or destroy runs first releases the mutex. A
 * filled ad is kept for show and destroy, and AdColony events are passed on to the listener.
 */
package mobi.renreria.adapter.adcolony.interstitial

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import mobi.renreria.adapter.adcolony.core.adLoadMutex
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

class AdColonyInterstitial(
    private val zoneId: String,
    private val listener: InterstitialListener,
    private val adm: String? = null
) : AdColonyInterstitialListener(), Interstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd {
    /**
     * Runs on the main dispatcher, so load, destroy and the AdColony callbacks that read the flag
     * below all use one thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * True only between taking the mutex in load and its first release, so the mutex is never
     * unlocked twice; a kotlinx Mutex throws if it is unlocked while not locked.
     */
    private var needToUnlockAdLoadMutex = false
    private var ad: com.adcolony.sdk.AdColonyInterstitial? = null

    override fun load() {
        scope.launch {
            // The shared mutex stays locked until AdColony answers this request.
            adLoadMutex.lock()
            needToUnlockAdLoadMutex = true
            // When adm is null, no options object is passed; otherwise the markup goes in under
            // the "adm" option.
            AdColony.requestInterstitial(
                zoneId, this@AdColonyInterstitial,
                adm?.let { AdColonyAdOptions().setOption("adm", it) }
            )
        }
    }

    override fun show() {
        ad?.show()
    }

    override fun destroy() {
        if (needToUnlockAdLoadMutex) {
            adLoadMutex.unlock()
            needToUnlockAdLoadMutex = false
        }
        // Cancelling makes the scope inactive, which onRequestFilled checks for a fill that
        // arrives late.
        scope.cancel()
        ad?.destroy()
        ad = null
    }

    override fun onRequestFilled(ad: com.adcolony.sdk.AdColonyInterstitial?) {
        if (needToUnlockAdLoadMutex) {
            adLoadMutex.unlock()
            needToUnlockAdLoadMutex = false
        }

        // A fill that arrives after destroy is destroyed at once and is neither kept nor reported.
        if (!scope.isActive) {
            ad?.destroy()
            return
        }
        // A null ad produces neither onLoad nor onError.
        ad?.let {
            this.ad = it
            listener.onLoad()
        }
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        super.onRequestNotFilled(zone)
        if (needToUnlockAdLoadMutex) {
            adLoadMutex.unlock()
            needToUnlockAdLoadMutex = false
        }
        listener.onError()
    }

    /**
     * An ad that expires is reported as an error, even after onLoad.
     */
    override fun onExpiring(ad: com.adcolony.sdk.AdColonyInterstitial) {
        super.onExpiring(ad)
        listener.onError()
    }

    override fun onOpened(ad: com.adcolony.sdk.AdColonyInterstitial) {
        super.onOpened(ad)
        // Opening reports both show and impression, in that order.
        listener.onShow()
        listener.onImpression()
    }

    override fun onClosed(ad: com.adcolony.sdk.AdColonyInterstitial) {
        super.onClosed(ad)
        listener.onHide()
    }

    override fun onClicked(ad: com.adcolony.sdk.AdColonyInterstitial) {
        super.onClicked(ad)
        listener.onClick()
    }
}
