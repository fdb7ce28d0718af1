/*
 * Wraps one Tapjoy placement as an interstitial. load fetches the placement and requests content,
 * show displays it, and Tapjoy's placement callbacks are relayed to the listener on the main
 * dispatcher. Only the first instance per placement name gets the registry lock, and
 * isAdLoadOperationAvailable reports whether this instance holds it. destroy drops the listener
 * and placement, frees the lock and cancels the scope, so callbacks arriving afterwards reach
 * nobody.
 */
package mobi.renreria.adapter.tapjoy.interstitial

import android.util.Log

import androidx.lifecycle.LifecycleObserver

import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import mobi.renreria.adapter.tapjoy.core.TapjoyInitializer
import mobi.renreria.adapter.tapjoy.core.tryLock
import mobi.renreria.adapter.tapjoy.core.tryRelease
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener

class TapjoyInterstitial(
    private val placementName: String,
    listener: InterstitialListener
) : Interstitial, LifecycleObserver, TJPlacementListener {

    private val TAG = TapjoyInterstitial::class.simpleName
    private val ENABLE_LOGS = TapjoyInitializer.ENABLE_LOGS

    private var ad: TJPlacement? = null

    /**
     * Claimed at construction. A second instance with the same name gets false until the first is
     * destroyed.
     */
    private var adLoadAvailable = tryLock(placementName, this)
    override val isAdLoadOperationAvailable: Boolean get() = adLoadAvailable

    /**
     * Nullable so that destroy can detach it. Every callback calls it through ?. and does nothing
     * once it is null.
     */
    private var _listener: InterstitialListener? = listener
    private val coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Moves callback work onto the main dispatcher. Once destroy has cancelled the scope, blocks
     * launched here no longer run.
     */
    private fun toMainThread(f: () -> Unit) {
        coroutineScopeMain.launch { f() }
    }

    override fun load() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
        // A new placement object is fetched on every load, with this instance as its listener and
        // the mediation tags set on it.
        ad = Tapjoy.getPlacement(placementName, this).apply {
            mediationName = "Renreria"
            adapterVersion = "1.2.2"
        }
        // After destroy the listener is null and nothing is done. Content that is already cached
        // is reported as loaded right away. A new request reports its result later, through
        // onContentReady or onRequestFailure.
        _listener?.let { listener ->
            ad?.let { ad ->
                if (ad.isContentReady) {
                    listener.onLoad()
                } else {
                    // Without a Tapjoy connection no request is made, and the error is reported
                    // right away.
                    if (Tapjoy.isConnected()) {
                        ad.requestContent()
                    } else {
                        listener.onError()
                    }
                }
            }
        }
    }

    override fun show() {
        ad?.showContent()
    }

    override fun destroy() {
        ad = null
        _listener = null
        adLoadAvailable = false
        // The flag is cleared first. The registry ignores this call if a different holder owns the
        // name.
        tryRelease(placementName, this)
        coroutineScopeMain.cancel()
    }

    /**
     * Only logs. The load itself is reported from onContentReady.
     */
    override fun onRequestSuccess(placement: TJPlacement?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        if (ENABLE_LOGS) Log.i(TAG,
            "${object {}.javaClass.enclosingMethod!!.name}" +
                    "params: ${placement?.name} ${error?.message}"
        )
        toMainThread {
            _listener?.onError()
        }
    }

    override fun onContentReady(placement: TJPlacement?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
        toMainThread {
            _listener?.onLoad()
        }
    }

    override fun onContentShow(placement: TJPlacement?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
        toMainThread {
            _listener?.onShow()
            // A single content show reports both the show and the impression.
            _listener?.onImpression()
        }
    }

    override fun onContentDismiss(placement: TJPlacement?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
        toMainThread {
            _listener?.onHide()
        }
    }

    /**
     * Purchase and reward requests are only logged and are never passed to the interstitial
     * listener.
     */
    override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
    }

    override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
    }

    override fun onClick(placement: TJPlacement?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
        toMainThread {
            _listener?.onClick()
        }
    }
}
