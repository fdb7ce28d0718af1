/*
 * Routes IronSource demand-only interstitial callbacks to listeners owned by individual ads. Load
 * results (ready, load failed) are dispatched by ad id through an AutoSubscribeListener, whose
 * subscribe lambda installs this object as the SDK's interstitial listener. Show events (opened,
 * closed, show failed, clicked) go only to the listener passed to the latest show call. Every
 * callback is re-posted on a main-dispatcher scope, which resetScope can cancel.
 */
package mobi.renreria.adapter.ironsource.interstitial

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.AutoSubscribeListener

internal object IronSourceInterstitialManager : ISDemandOnlyInterstitialListener {
    /**
     * A var so resetScope can swap in a fresh scope, since a cancelled scope starts no new
     * coroutines.
     */
    private var scope  = CoroutineScope(Dispatchers.Main)

    private fun onMain(f: () -> Unit) {
        scope.launch {
            f()
        }
    }

    /**
     * Drops callbacks that are queued but not yet run, then replaces the scope so later SDK events
     * are still delivered.
     */
    internal fun resetScope() {
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Main)
    }

    private val listener =
        AutoSubscribeListener<String, ISDemandOnlyInterstitialListener>(
            subscribe = {
                IronSource.setISDemandOnlyInterstitialListener(this)
            },
            {
                // Swap in a listener that ignores every event once nobody is subscribed
                IronSource.setISDemandOnlyInterstitialListener(noopIronsourceListener)
            }
        )

    /**
     * Only one slot: a later show replaces it, so show events for an earlier id then reach the
     * newer listener.
     */
    private var currentDisplayingAd: ISDemandOnlyInterstitialListener? = null

    internal val noopIronsourceListener = object : ISDemandOnlyInterstitialListener {
        override fun onInterstitialAdReady(id: String) {

        }

        override fun onInterstitialAdLoadFailed(id: String, error: IronSourceError) {

        }

        override fun onInterstitialAdOpened(id: String) {

        }

        override fun onInterstitialAdClosed(id: String) {

        }

        override fun onInterstitialAdShowFailed(id: String, error: IronSourceError) {

        }

        override fun onInterstitialAdClicked(id: String) {

        }
    }

    /**
     * Allows one listener per id: if id "A" already has one, a second call adds nothing and
     * returns false.
     */
    fun tryAddListener(id: String, listener: ISDemandOnlyInterstitialListener): Boolean {
        if (this.listener.hasListeners(id)) return false
        this.listener.addListener(id, listener)
        return true
    }

    fun removeListener(id: String, listener: ISDemandOnlyInterstitialListener) {
        this.listener.removeListener(id, listener)
        // The slot is cleared only when it holds this same listener, so removing another ad keeps
        // the showing ad's events.
        if (currentDisplayingAd == listener) {
            currentDisplayingAd = null
        }
    }

    fun load(activity: Activity, id: String) {
        IronSource.loadISDemandOnlyInterstitial(activity, id)
    }

    fun show(id: String, currentDisplayingAd: ISDemandOnlyInterstitialListener) {
        // Set before the SDK call so that opened or show-failed callbacks find the listener.
        this.currentDisplayingAd = currentDisplayingAd
        IronSource.showISDemandOnlyInterstitial(id)
    }

    override fun onInterstitialAdReady(id: String) {
        onMain {
            listener.invoke(id) { it.onInterstitialAdReady(id) }
        }
    }

    override fun onInterstitialAdLoadFailed(id: String, error: IronSourceError) {
        onMain {
            listener.invoke(id) { it.onInterstitialAdLoadFailed(id, error) }
        }
    }

    /**
     * Matched by the slot, not by id, so these events reach a listener only after show.
     */
    override fun onInterstitialAdOpened(id: String) {
        onMain {
            currentDisplayingAd?.onInterstitialAdOpened(id)
        }
    }

    override fun onInterstitialAdClosed(id: String) {
        onMain {
            currentDisplayingAd?.onInterstitialAdClosed(id)
        }
    }

    override fun onInterstitialAdShowFailed(id: String, error: IronSourceError) {
        onMain {
            currentDisplayingAd?.onInterstitialAdShowFailed(id, error)
        }
    }

    override fun onInterstitialAdClicked(id: String) {
        onMain {
            currentDisplayingAd?.onInterstitialAdClicked(id)
        }
    }


}
