/*
 * Adapts a callback-driven interstitial to coroutines and flows. Each listener callback launches a
 * coroutine on the main dispatcher that emits a matching event into one shared flow. Errors are
 * also kept as the latest value of a state flow. load() suspends until the first load or failure
 * event that arrives after it subscribes, and destroy() cancels the scope so that events not yet
 * emitted are dropped.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.adapter.RenreriaAdError
import mobi.renreria.sdk.internal.adapter.ClickType
import mobi.renreria.sdk.internal.adapter.Interstitial
import mobi.renreria.sdk.internal.adapter.InterstitialListener
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class SuspendableInterstitialImpl(
    override val priceMicroDollars: Long?,
    override val network: LoadedAd.AdNetwork2,
    override val adUnitId: String,
    override val ilrd: RenreriaImpressionData,
    createInterstitial: (InterstitialListener) -> Interstitial,
) : SuspendableInterstitial {

    /**
     * Every emission and the load() waiter run on the main thread, and destroy() cancels this
     * scope, after which new launches do not run their blocks.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val interstitial: Interstitial = createInterstitial(
        object : InterstitialListener {
            override fun onClick(clickType: ClickType) {
                scope.launch {
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialClicked(clickType))
                }
            }

            override fun onComplete() {
                scope.launch {
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialDismissed)
                }
            }

            override fun onError(error: RenreriaAdError) {
                scope.launch {
                    // The failure is emitted first, so lastErrorEvent changes only after every
                    // current collector of event has received it.
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialFailed(error))
                    mutableLastErrorEvent.value = error
                }
            }

            // onHide is reported as InterstitialExpired and onSkip as InterstitialHidden, so
            // consumers match on these event types.
            override fun onHide() {
                scope.launch {
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialExpired)
                }
            }

            override fun onImpression() {
                scope.launch {
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialImpressed)
                }
            }

            override fun onLoad() {
                scope.launch {
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialLoaded)
                }
            }

            override fun onShow() {
                scope.launch {
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialShown)
                }
            }

            override fun onSkip() {
                scope.launch {
                    eventFlow.emit(SuspendableInterstitialEvent.InterstitialHidden)
                }
            }
        }
    )

    /**
     * This flow has no replay and no buffer: an event emitted while nobody collects is lost, and
     * emit suspends until each collector takes it.
     */
    private val eventFlow = MutableSharedFlow<SuspendableInterstitialEvent>()
    override val event: SharedFlow<SuspendableInterstitialEvent> = eventFlow

    private val mutableLastErrorEvent = MutableStateFlow<RenreriaAdError?>(null)
    override val lastErrorEvent: StateFlow<RenreriaAdError?> = mutableLastErrorEvent

    override fun destroy() {
        // The scope is cancelled before the ad is destroyed, so callbacks fired during destroy
        // emit nothing.
        scope.cancel()
        interstitial.destroy()
    }

    override val isAdLoadOperationAvailable: Boolean
        get() = interstitial.isAdLoadOperationAvailable

    override suspend fun load(): Boolean {
        // Start waiting for the load result before triggering the load
        val evtJob = scope.async {
            // The wait ends at the first InterstitialLoaded or InterstitialFailed, and other
            // events are skipped.
            event.first { it is SuspendableInterstitialEvent.InterstitialLoaded || it is SuspendableInterstitialEvent.InterstitialFailed }
        }
        interstitial.load()
        // Returns true only for InterstitialLoaded; if destroy() cancels the scope first, await
        // throws CancellationException instead.
        return evtJob.await() is SuspendableInterstitialEvent.InterstitialLoaded
    }

    override fun show() {
        // Returns at once; the outcome is reported only through event and lastErrorEvent.
        interstitial.show()
    }
}
