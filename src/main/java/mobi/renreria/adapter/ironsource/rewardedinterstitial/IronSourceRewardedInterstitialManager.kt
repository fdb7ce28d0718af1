/*
 * Bridges IronSource demand-only rewarded video callbacks to per-ad listeners and runs every
 * forwarded callback on the main thread. Listeners are registered per instance id through
 * tryAddListener, and load results are routed to the listeners of that id. Calling show records
 * one listener as the displaying ad, and opened, closed, show-failed, clicked and rewarded events
 * all go to that listener whatever id IronSource reports. The two lambdas given to listener
 * install this object or the no-op listener as IronSource's single callback target.
 */
package mobi.renreria.adapter.ironsource.rewardedinterstitial

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.AutoSubscribeListener

object IronSourceRewardedInterstitialManager : ISDemandOnlyRewardedVideoListener {
    /**
     * Set only by show and cleared by removeListener when that same listener is removed; null
     * means show-phase events are dropped.
     */
    private var currentDisplayingAd: ISDemandOnlyRewardedVideoListener? = null

    private var scope = CoroutineScope(Dispatchers.Main)

    // Runs the callback on the main thread.
    private fun onMain(f: () -> Unit) {
        scope.launch {
            f()
        }
    }

    /**
     * Cancelling drops forwarded callbacks that have not run yet, and the fresh scope lets later
     * events be delivered again.
     */
    internal fun resetScope() {
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Main)
    }

    private val listener = AutoSubscribeListener<String, ISDemandOnlyRewardedVideoListener>(
        { IronSource.setISDemandOnlyRewardedVideoListener(this) },
        { IronSource.setISDemandOnlyRewardedVideoListener(noopIronsourceListener) }
    )

    internal val noopIronsourceListener = object : ISDemandOnlyRewardedVideoListener {
        override fun onRewardedVideoAdClosed(id: String?) {}

        override fun onRewardedVideoAdOpened(id: String?) {}

        override fun onRewardedVideoAdShowFailed(
            id: String?,
            error: IronSourceError?
        ) {
        }

        override fun onRewardedVideoAdClicked(id: String?) {}

        override fun onRewardedVideoAdLoadSuccess(id: String?) {}

        override fun onRewardedVideoAdLoadFailed(
            id: String?,
            error: IronSourceError?
        ) {
        }

        override fun onRewardedVideoAdRewarded(id: String?) {}
    }

    /**
     * Returns false without adding when the id already has a listener, so a second caller for the
     * same id gets false.
     */
    fun tryAddListener(id: String, listener: ISDemandOnlyRewardedVideoListener): Boolean {
        if (this.listener.hasListeners(id)) return false
        else {
            this.listener.addListener(id, listener)
            return true
        }
    }

    fun removeListener(id: String, listener: ISDemandOnlyRewardedVideoListener) {
        this.listener.removeListener(id, listener)
        // Compared with ==, so only removing the displaying listener itself stops show events from
        // reaching it.
        if (currentDisplayingAd == listener) currentDisplayingAd = null
    }

    fun load(activity: Activity, id: String) {
        IronSource.loadISDemandOnlyRewardedVideo(activity, id)
    }

    /**
     * A later show replaces the previous listener, so events from the earlier ad then reach the
     * new one.
     */
    fun show(id: String, currentDisplayingAd: ISDemandOnlyRewardedVideoListener) {
        this.currentDisplayingAd = currentDisplayingAd
        IronSource.showISDemandOnlyRewardedVideo(id)
    }

    override fun onRewardedVideoAdLoadSuccess(id: String) {
        onMain {
            // Only listeners registered under this id are invoked, and the lookup runs on the main
            // thread rather than inside the IronSource callback.
            listener.invoke(id) {
                it.onRewardedVideoAdLoadSuccess(id)
            }
        }
    }

    override fun onRewardedVideoAdLoadFailed(id: String, error: IronSourceError?) {
        onMain {
            listener.invoke(id) {
                it.onRewardedVideoAdLoadFailed(id, error)
            }
        }
    }

    override fun onRewardedVideoAdOpened(id: String?) {
        onMain {
            // The id is passed through but not used for routing.
            currentDisplayingAd?.onRewardedVideoAdOpened(id)
        }
    }

    override fun onRewardedVideoAdClosed(id: String?) {
        onMain {
            currentDisplayingAd?.onRewardedVideoAdClosed(id)
        }
    }

    override fun onRewardedVideoAdShowFailed(id: String?, error: IronSourceError?) {
        onMain {
            currentDisplayingAd?.onRewardedVideoAdShowFailed(id, error)
        }
    }

    override fun onRewardedVideoAdClicked(id: String?) {
        onMain {
            currentDisplayingAd?.onRewardedVideoAdClicked(id)
        }
    }

    override fun onRewardedVideoAdRewarded(id: String?) {
        onMain {
            currentDisplayingAd?.onRewardedVideoAdRewarded(id)
        }
    }
}
