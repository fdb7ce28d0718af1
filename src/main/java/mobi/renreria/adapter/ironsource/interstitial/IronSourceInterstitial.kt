/*
 * Bridges IronSource demand-only interstitial callbacks for one instance id to an
 * InterstitialListener, with loading and showing routed through IronSourceInterstitialManager.
 * Construction registers the object with the manager under its id, and destroy unregisters it and
 * drops the activity. Each SDK callback is logged when enabled, then mapped to listener calls.
 */
package mobi.renreria.adapter.ironsource.interstitial

import android.app.Activity
import android.util.Log

import androidx.lifecycle.LifecycleObserver

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener

import mobi.renreria.adapter.ironsource.core.IronSourceInitializer
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

class IronSourceInterstitial(
    private var activity: Activity?,
    private val instanceId: String,
    private val listener: InterstitialListener
) : Interstitial, LifecycleObserver, ISDemandOnlyInterstitialListener {

    /**
     * Set once at construction from whether the manager accepted this object as the listener for
     * instanceId; destroy sets it back to false.
     */
    override var isAdLoadOperationAvailable: Boolean = IronSourceInterstitialManager.tryAddListener(instanceId, this)
        private set
    val ENABLE_LOGS = IronSourceInitializer.ENABLE_LOGS
    val TAG = IronSourceInterstitial::class.simpleName

    override fun load() {
        // Uses the held activity only while it is non-null, so a call after destroy is silently
        // skipped.
        activity?.let { IronSourceInterstitialManager.load(it, instanceId) }
    }

    override fun show() {
        IronSourceInterstitialManager.show(instanceId, this)
    }

    override fun destroy() {
        // Passes this object so the manager can remove this particular registration for
        // instanceId.
        IronSourceInterstitialManager.removeListener(instanceId, this)
        isAdLoadOperationAvailable = false
        activity = null
    }

    // The anonymous object's enclosing method supplies the callback name for the log line.
    override fun onInterstitialAdReady(instanceId: String?) {
        if (ENABLE_LOGS) Log.i(TAG, "${object{}.javaClass.enclosingMethod.name} id: $instanceId")
        listener.onLoad()
    }

    override fun onInterstitialAdLoadFailed(instanceId: String?, error: IronSourceError?) {
        if (ENABLE_LOGS) Log.i(TAG, "${object{}.javaClass.enclosingMethod.name} id: $instanceId")
        listener.onError()
    }

    override fun onInterstitialAdOpened(instanceId: String?) {
        if (ENABLE_LOGS) Log.i(TAG, object{}.javaClass.enclosingMethod.name)
        // An opened ad is reported to the listener both as a show and as an impression, in that
        // order.
        listener.onShow()
        listener.onImpression()
    }

    override fun onInterstitialAdClosed(instanceId: String?) {
        if (ENABLE_LOGS) Log.i(TAG, object{}.javaClass.enclosingMethod.name)
        listener.onHide()
    }

    override fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?) {
        if (ENABLE_LOGS) Log.i(TAG, object{}.javaClass.enclosingMethod.name)
        // Like a load failure, a show failure reaches the listener as onError; the IronSourceError
        // is not passed on.
        listener.onError()
    }

    override fun onInterstitialAdClicked(instanceId: String?) {
        if (ENABLE_LOGS) Log.i(TAG, object{}.javaClass.enclosingMethod.name)
        listener.onClick()
    }
}
