/*
 * Adapts a Tapjoy placement to the RewardedInterstitial contract. load fetches the placement,
 * registers this object as its placement and video listener, and starts loading; show displays it;
 * destroy tears it down. Tapjoy callbacks are relayed to the stored listener through a
 * main-dispatcher coroutine scope, and video completion is mapped to reward eligibility. destroy
 * nulls the placement and listener and cancels the scope, so later callbacks reach no one. load
 * must run before show, or show does nothing.
 */
package mobi.renreria.adapter.tapjoy.rewardedinterstitial

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.adapter.tapjoy.core.TapjoyInitializer
import mobi.renreria.adapter.tapjoy.core.tryLock
import mobi.renreria.adapter.tapjoy.core.tryRelease
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

    internal class TapjoyRewardedInterstitial(
        placementName: String,
        listener: RewardedInterstitialListener
    ) : RewardedInterstitial,
        LifecycleObserver,
        TJPlacementListener, TJPlacementVideoListener {

        private val TAG = TapjoyRewardedInterstitial::class.simpleName
        private val ENABLE_LOGS = TapjoyInitializer.ENABLE_LOGS
        private val placementName: String

        private var ad: TJPlacement? = null
        private var adLoadAvailable = false
        private var _listener: RewardedInterstitialListener? = null

        init {
            this.placementName = placementName
            this._listener = listener
            // Load availability is decided once here from tryLock on this placement name and
            // instance, exposed through isAdLoadOperationAvailable, and set to false by destroy.
            adLoadAvailable = tryLock(placementName, this)
        }

        override val isAdLoadOperationAvailable: Boolean
            get() = adLoadAvailable

        /**
         * One scope per instance, cancelled in destroy; after that, blocks launched by
         * toMainThread never run, so the instance cannot be reused.
         */
        private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

        private fun toMainThread(block: () -> Unit) {
            coroutineScopeMain.launch {
                block()
            }
        }

        override fun load() {
            if (ENABLE_LOGS) {
                // The anonymous object's enclosing method is the current method, so each log line
                // names the method being run.
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }

            // Passing this makes the instance the placement listener, so request outcomes come
            // back through onContentReady and onRequestFailure.
            val ad = Tapjoy.getPlacement(
                placementName,
                this@TapjoyRewardedInterstitial
            )

            ad.setMediationName("Renreria")
            ad.setAdapterVersion("1.2.2")
            this.ad = ad

            val listener = this@TapjoyRewardedInterstitial._listener

            ad?.let { ad ->
                listener?.let { listener ->
                    ad.setVideoListener(this)
                    // Cached content reports onLoad at once on the calling thread; a connected SDK
                    // starts a request whose result arrives later by callback; otherwise the load
                    // fails immediately. If destroy has already nulled the listener, the placement
                    // is stored but none of this runs.
                    if (ad.isContentReady) {
                        listener.onLoad()
                    } else if (Tapjoy.isConnected()) {
                        ad.requestContent()
                    } else {
                        listener.onError()
                    }
                }
            }
        }

        override fun show() {
            // Does nothing before load or after destroy, since ad is null then.
            this.ad?.showContent()
        }

        override fun destroy() {
            ad = null
            _listener = null
            adLoadAvailable = false

            // Uses the same name and instance that init passed to tryLock.
            tryRelease(placementName, this)

            coroutineScopeMain.cancel()
        }

        override fun onRequestSuccess(placement: TJPlacement?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }
        }

        override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }

            // The null-safe call covers a listener cleared by destroy before the block runs.
            toMainThread {
                _listener?.onError()
            }
        }

        override fun onContentReady(placement: TJPlacement?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }

            toMainThread {
                _listener?.onLoad()
            }
        }

        override fun onContentShow(placement: TJPlacement?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }

            // Both events are sent together, in this order, when the content is shown.
            toMainThread {
                _listener?.onShow()
                _listener?.onImpression()
            }
        }

        override fun onContentDismiss(placement: TJPlacement?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }

            toMainThread {
                _listener?.onHide()
            }
        }

        override fun onPurchaseRequest(
            placement: TJPlacement?,
            request: TJActionRequest?,
            productId: String?
        ) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }
        }

        override fun onRewardRequest(
            placement: TJPlacement?,
            request: TJActionRequest?,
            itemId: String?,
            quantity: Int
        ) {
            // Reward requests are only logged; reward eligibility is reported from
            // onVideoComplete.
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }
        }

        override fun onClick(placement: TJPlacement?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }

            toMainThread {
                _listener?.onClick()
            }
        }

        override fun onVideoStart(placement: TJPlacement?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }
        }

        override fun onVideoError(placement: TJPlacement?, errorMessage: String?) {
            if (ENABLE_LOGS) {
                // Video errors are only logged and are not forwarded to the listener.
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }
        }

        override fun onVideoComplete(placement: TJPlacement?) {
            if (ENABLE_LOGS) {
                Log.i(TAG, object {}.javaClass.enclosingMethod!!.name)
            }

            // This is the only place onEligibleForReward is sent.
            toMainThread {
                _listener?.onEligibleForReward()
            }
        }

    }
