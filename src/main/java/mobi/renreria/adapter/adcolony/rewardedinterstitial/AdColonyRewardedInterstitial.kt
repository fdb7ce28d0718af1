/*
 * Adapts an AdColony interstitial to the RewardedInterstitial contract. load() starts a
 * main-dispatcher coroutine that takes the shared adLoadMutex and requests an ad, and the fill or
 * no-fill callback releases it. A filled ad is kept until show() registers this object as
 * AdColony's reward listener and displays it, while open, close, click and reward callbacks are
 * forwarded to the listener. needToUnlockAdLoadMutex makes each lock be released only once,
 * whether by a callback or by destroy().
 */
package mobi.renreria.adapter.adcolony.rewardedinterstitial

import android.util.Log

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.adcolony.sdk.AdColonyZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import mobi.renreria.adapter.adcolony.core.AdColonyInitializer
import mobi.renreria.adapter.adcolony.core.adLoadMutex
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

internal class AdColonyRewardedInterstitial constructor(
    private val zoneId: String,

    private val listener: RewardedInterstitialListener,

    private val adm: String? = null
) : AdColonyInterstitialListener(),
    RewardedInterstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    AdColonyRewardListener {

    /**
     * Gates every Log.i call below, each of which logs the current method's name through an
     * anonymous object's enclosingMethod.
     */
    val ENABLE_LOGS = AdColonyInitializer.ENABLE_LOGS

    val TAG = AdColonyRewardedInterstitial::class.java.simpleName

    /**
     * Cancelled in destroy(); onRequestFilled checks isActive to tell whether the owner has been
     * destroyed.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var ad: AdColonyInterstitial? = null

    // True while this instance holds the shared ad load mutex
    private var needToUnlockAdLoadMutex: Boolean = false
    override fun load() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        scope.launch {
            // Suspends while another loader holds the shared mutex, so requests sharing it run one
            // at a time.
            adLoadMutex.lock()
            needToUnlockAdLoadMutex = true
            // Options carry "adm" only when adm is non-null; otherwise null is passed.
            AdColony.requestInterstitial(
                zoneId,
                this@AdColonyRewardedInterstitial,
                adm?.let { AdColonyAdOptions().setOption("adm", adm) }
            )
        }
    }

    override fun onRequestFilled(ad: AdColonyInterstitial?) {
        // Unlocks before the isActive check so a late fill still frees the mutex for other
        // loaders.
        if (needToUnlockAdLoadMutex) {
            adLoadMutex.unlock()
            needToUnlockAdLoadMutex = false
        }
        // After destroy() a late fill is destroyed rather than stored or reported.
        if (!scope.isActive) {
            ad?.destroy()
            return
        }
        // A null ad changes nothing and sends no listener callback.
        if (ad != null) {
            this.ad = ad
            listener.onLoad()
        }
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        super.onRequestNotFilled(zone)
        if (needToUnlockAdLoadMutex) {
            adLoadMutex.unlock()
            needToUnlockAdLoadMutex = false
        }
        listener.onError()
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onExpiring(ad: AdColonyInterstitial) {
        super.onExpiring(ad)
        // Expiry is reported as an error; the stored ad is left in place.
        listener.onError()
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun show() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // The reward listener is set on the AdColony object rather than on the ad, so it is
        // registered at show time for the instance being shown.
        AdColony.setRewardListener(this)
        // Does nothing if no ad has been filled.
        ad?.show()
    }

    override fun onOpened(ad: AdColonyInterstitial) {
        super.onOpened(ad)
        listener.onShow()
        listener.onImpression()
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onClosed(ad: AdColonyInterstitial) {
        super.onClosed(ad)
        listener.onHide()
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onClicked(ad: AdColonyInterstitial) {
        super.onClicked(ad)
        listener.onClick()
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onReward(reward: AdColonyReward?) {
        // Filters by zone because the reward listener is not tied to one ad; a null reward fails
        // the comparison.
        if (reward?.zoneID == zoneId) {
            listener.onEligibleForReward()
        }
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }


    override fun destroy() {
        // Frees a mutex still held by a pending request; a later fill then sees the flag false and
        // does not unlock twice.
        if (needToUnlockAdLoadMutex) {
            adLoadMutex.unlock()
            needToUnlockAdLoadMutex = false
        }
        scope.cancel()
        ad?.destroy()
        ad = null
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }
}
