/*
 * Non-bid Mintegral rewarded interstitial. It builds a handler on load and forwards the handler's
 * callbacks to the RewardedInterstitialListener. When MintegralInitializer.ENABLE_LOGS is set, it
 * logs each step. Load availability is decided by tryLock on the unit id at construction. destroy
 * clears it and calls tryRelease with the same unit id and instance, so each created object should
 * end with destroy. show has no effect until load has stored a handler.
 */
package mobi.renreria.adapter.mintegral.rewardedinterstitial

import android.app.Activity
import android.util.Log

import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

import mobi.renreria.adapter.mintegral.core.MintegralInitializer
import mobi.renreria.adapter.mintegral.core.tryLock
import mobi.renreria.adapter.mintegral.core.tryRelease
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

internal class MintegralRewardedInterstitial(
    private val activity: Activity,
    private val placementId: String,
    private val unitId: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, RewardVideoListener {

    private val TAG = this::class.java.simpleName

    /**
     * Fixed at construction from tryLock(unitId, this). Only destroy changes it afterwards, and
     * then only to false.
     */
    override var isAdLoadOperationAvailable = tryLock(unitId, this)
        private set

    private var ad: MBRewardVideoHandler? = null

    override fun load() {
        // The log message is the current method's name, read through an anonymous object's
        // enclosingMethod, tagged with the class's simple name.
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // Each call creates and registers a new handler and stores it only after load() is issued.
        // show and destroy act on the most recent handler.
        val ad = MBRewardVideoHandler(activity, placementId, unitId)
        ad.setRewardVideoListener(this)
        ad.load()
        this.ad = ad
    }

    override fun show() {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // Before any load the field is null, so this call is skipped.
        ad?.show("1", "")
    }

    override fun destroy() {
        // Detach callbacks first, then mark loading unavailable, then call tryRelease with the
        // same key and instance given to tryLock.
        ad?.setRewardVideoListener(null)
        isAdLoadOperationAvailable = false
        tryRelease(unitId, this)
    }

    override fun onVideoLoadSuccess(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onLoad()
    }

    override fun onLoadSuccess(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onVideoLoadFail(id: MBridgeIds, message: String?) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onError()
    }

    override fun onAdShow(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onShow()
        listener.onImpression()
    }

    /**
     * Eligibility precedes onHide and needs a complete view. onHide is sent regardless.
     */
    override fun onAdClose(id: MBridgeIds, rewardedInfo: RewardInfo) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        if (rewardedInfo.isCompleteView) {
            listener.onEligibleForReward()
        }
        listener.onHide()
    }

    override fun onEndcardShow(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
    }

    override fun onShowFail(id: MBridgeIds, message: String?) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onError()
    }

    override fun onVideoAdClicked(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onClick()
    }

    override fun onVideoComplete(id: MBridgeIds) {
        if (MintegralInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onRewardedVideoCompleted()
    }

}
