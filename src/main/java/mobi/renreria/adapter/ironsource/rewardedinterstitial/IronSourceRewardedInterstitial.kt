/*
 * Adapts one IronSource demand-only rewarded video instance to the SDK's RewardedInterstitial
 * contract and relays IronSource callbacks to a RewardedInterstitialListener. On construction it
 * registers itself with IronSourceRewardedInterstitialManager under its instance id, and the
 * result of that registration becomes isAdLoadOperationAvailable. Loading and showing both go
 * through the manager. destroy undoes the registration, clears the flag and drops the activity.
 */
package mobi.renreria.adapter.ironsource.rewardedinterstitial

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LifecycleObserver

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener

import mobi.renreria.adapter.ironsource.core.IronSourceInitializer
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class IronSourceRewardedInterstitial(
    private var activity: Activity?,
    private val instanceId: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, LifecycleObserver, ISDemandOnlyRewardedVideoListener {

    private var adLoadOperationAvailable = false

    init {
        // The flag holds whatever tryAddListener returns; only destroy changes it afterwards,
        // resetting it to false.
        adLoadOperationAvailable = IronSourceRewardedInterstitialManager.tryAddListener(instanceId, this)
    }

    val ENABLE_LOGS: Boolean = IronSourceInitializer.ENABLE_LOGS
    val TAG: String? = IronSourceRewardedInterstitial::class.simpleName

    override val isAdLoadOperationAvailable: Boolean
        get() = adLoadOperationAvailable

    override fun load() {
        // This does nothing once destroy has set activity to null, so a destroyed adapter never
        // starts a load.
        activity?.let {
            IronSourceRewardedInterstitialManager.load(it, instanceId)
        }
    }

    override fun show() {
        IronSourceRewardedInterstitialManager.show(instanceId, this)
    }

    override fun destroy() {
        IronSourceRewardedInterstitialManager.removeListener(instanceId, this)
        adLoadOperationAvailable = false
        activity = null
    }


    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        // The anonymous object's enclosingMethod is the callback running here, so the log line
        // names the event without a hard-coded string.
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onLoad()
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // The IronSourceError is dropped; the listener only learns that a failure happened.
        listener.onError()
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // Opening is reported as both a show and an impression, in that order.
        listener.onShow()
        listener.onImpression()
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onHide()
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // A show failure goes to the same onError as a load failure, so the listener cannot tell
        // them apart.
        listener.onError()
    }

    override fun onRewardedVideoAdClicked(instanceId: String) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onClick()
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onEligibleForReward()
    }

}
