/*
 * Wraps another SuspendableInterstitial and forwards every property, load, show and destroy to it.
 * A coroutine on the main dispatcher collects the wrapped ad's event flow and calls the optional
 * callback that matches each event. onStartLoad and onDestroy are not driven by events; they run
 * directly inside load and destroy, before the wrapped call. Collection continues until destroy
 * cancels the scope.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable.decorated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.adapter.RenreriaAdError
import mobi.renreria.sdk.internal.adapter.ClickType
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitialEvent
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class DecoratedSuspendableInterstitial(
    onLoad: (() -> Unit)? = null,
    onShow: (() -> Unit)? = null,
    onImpression: (() -> Unit)? = null,
    onSkip: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onHide: (() -> Unit)? = null,
    onClick: ((ClickType) -> Unit)? = null,
    onError: ((RenreriaAdError) -> Unit)? = null,
    private val onDestroy: (() -> Unit)? = null,
    private val onStartLoad: (() -> Unit)? = null,
    interstitial: SuspendableInterstitial,
) : SuspendableInterstitial {

    /**
     * This must be declared before the init block, because initializers run in declaration order
     * and the collector reads event through this field.
     */
    private val delegate: SuspendableInterstitial = interstitial
    /**
     * Because the scope uses the main dispatcher, every event callback runs on the main thread,
     * whatever thread the wrapped ad emits on.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        scope.launch {
            event.collect { event ->
                when (event) {
                    is SuspendableInterstitialEvent.InterstitialClicked -> onClick?.invoke(event.clickType)
                    SuspendableInterstitialEvent.InterstitialLoaded -> onLoad?.invoke()
                    is SuspendableInterstitialEvent.InterstitialFailed -> onError?.invoke(event.error)
                    // The adapter's onComplete arrives as Dismissed and its onSkip as Hidden.
                    SuspendableInterstitialEvent.InterstitialDismissed -> onComplete?.invoke()
                    // Expiry has no callback of its own and is reported through onHide.
                    SuspendableInterstitialEvent.InterstitialExpired -> onHide?.invoke()
                    SuspendableInterstitialEvent.InterstitialImpressed -> onImpression?.invoke()
                    SuspendableInterstitialEvent.InterstitialShown -> onShow?.invoke()
                    SuspendableInterstitialEvent.InterstitialHidden -> onSkip?.invoke()
                }
            }
        }
    }

    override val adUnitId: String?
        get() = delegate.adUnitId
    override val event: SharedFlow<SuspendableInterstitialEvent>
        get() = delegate.event
    override val ilrd: RenreriaImpressionData
        get() = delegate.ilrd
    override val priceMicroDollars: Long?
        get() = delegate.priceMicroDollars
    override val network: LoadedAd.AdNetwork2?
        get() = delegate.network
    override val lastErrorEvent: StateFlow<RenreriaAdError?>
        get() = delegate.lastErrorEvent
    override val isAdLoadOperationAvailable: Boolean
        get() = delegate.isAdLoadOperationAvailable

    /**
     * onStartLoad fires before the wrapped load starts, even if that load then returns false; the
     * Boolean result comes straight from the wrapped ad.
     */
    override suspend fun load(): Boolean {
        onStartLoad?.invoke()
        return delegate.load()
    }

    /**
     * There is no callback here; onShow fires later, when the wrapped ad emits its Shown event.
     */
    override fun show() {
        delegate.show()
    }

    override fun destroy() {
        onDestroy?.invoke()
        // This ends the event collector before the wrapped ad is torn down, after onDestroy has
        // already run, so callbacks stop once the cancellation takes effect.
        scope.cancel()
        delegate.destroy()
    }
}
