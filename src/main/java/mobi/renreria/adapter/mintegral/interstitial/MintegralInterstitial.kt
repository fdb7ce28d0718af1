/*
 * Wraps a Mintegral interstitial video handler in the SDK's Interstitial contract and passes the
 * handler's callbacks on to an InterstitialListener. load builds a handler for the placement and
 * unit and registers this object on it. show plays the ad, and destroy unregisters and releases
 * the unit claim. Load results, show, impression, click, completion or skip, and close reach the
 * listener only through the callbacks below.
 */
package mobi.renreria.adapter.mintegral.interstitial

import android.app.Activity
import android.util.Log
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import mobi.renreria.adapter.mintegral.core.MintegralInitializer
import mobi.renreria.adapter.mintegral.core.tryLock
import mobi.renreria.adapter.mintegral.core.tryRelease
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

internal class MintegralInterstitial(
    private val activity: Activity,
    private val placementId: String,
    private val unitId: String,
    private val listener: InterstitialListener
) : Interstitial, InterstitialVideoListener {
    private val TAG = javaClass.simpleName
    private var ad: MBInterstitialVideoHandler? = null
    /**
     * Set once at construction from tryLock with the unit id and this instance. Afterwards only
     * destroy changes it, setting it to false.
     */
    override var isAdLoadOperationAvailable = tryLock(unitId, this)
        private set

    override fun load() {
        // The anonymous object's enclosingMethod resolves to the current method, so the log line
        // names the call, here "load".
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // Every call builds a new handler and replaces the stored one. The listener is attached
        // before load is called.
        ad = MBInterstitialVideoHandler(activity, placementId, unitId).apply {
            setInterstitialVideoListener(this@MintegralInterstitial)
            load()
        }
    }

    override fun show() {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // If load was never called, ad is null and nothing happens.
        ad?.show()
    }

    override fun destroy() {
        // Clearing the listener stops handler callbacks from reaching the SDK listener after
        // teardown.
        ad?.setInterstitialVideoListener(null)
        isAdLoadOperationAvailable = false
        tryRelease(unitId, this)
    }

    /**
     * Only logs; onVideoLoadSuccess reports readiness.
     */
    override fun onLoadSuccess(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onVideoLoadSuccess(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onLoad()
    }

    /**
     * Both load and show failures map to onError, and the error text is dropped.
     */
    override fun onVideoLoadFail(id: MBridgeIds, error: String?) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onError()
    }

    override fun onAdShow(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // Each show yields onShow followed immediately by onImpression.
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdClose(id: MBridgeIds, rewardedInfo: RewardInfo) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // A fully watched ad reports onComplete and any other close reports onSkip. onHide follows
        // in both cases.
        if (rewardedInfo.isCompleteView)
            listener.onComplete()
        else
            listener.onSkip()
        listener.onHide()
    }

    override fun onShowFail(id: MBridgeIds, error: String?) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onError()
    }

    override fun onVideoAdClicked(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onClick()
    }

    override fun onVideoComplete(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onAdCloseWithIVReward(id: MBridgeIds, rewardedInfo: RewardInfo) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onEndcardShow(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }
}
