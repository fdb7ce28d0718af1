/*
 * Adapts a callback-driven rewarded interstitial into coroutine form. The wrapped ad is built with
 * a listener whose callbacks each launch a main-dispatcher coroutine that emits a matching event
 * into a shared flow, exposed as event. Errors are also kept in a state flow holding the latest
 * one. load() subscribes for the first load-or-failure event before starting the load and turns it
 * into a Boolean, while show() only triggers the ad. After destroy(), callbacks no longer produce
 * events and a pending load() ends in cancellation.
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
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialClicked
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialDismissed
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialExpired
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialFailed
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialHidden
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialImpressed
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialLoaded
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialRewarded
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent.RewardedInterstitialShown
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class SuspendableRewardedInterstitialImpl(
    /**
     * Predicted price in micro dollars
     */
    override val priceMicroDollars: Long?,
    /**
     * Ad network the ad came from
     */
    override val network: LoadedAd.AdNetwork2,
    /**
     * Ad unit id on which the ad is loaded
     */
    override val adUnitId: String,
    /**
     * Impression-level data of the ad
     */
    override val ilrd: RenreriaImpressionData,
    /**
     * Block to initialize [rewardedInterstitial] with listener.
     */
    createRewardedInterstitial: (RewardedInterstitialListener) -> RewardedInterstitial
) : SuspendableRewardedInterstitial {

    /**
     * All listener emits and the load() waiter run in this main-thread scope, and cancelling it in
     * destroy() is what stops them.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Rewarded interstitial type object that will be proxied
     */
    private val rewardedInterstitial: RewardedInterstitial = createRewardedInterstitial(object : RewardedInterstitialListener {
        // The callback returns at once and the emit runs later on the main thread. The shared flow
        // keeps no replay, so an event emitted while nothing collects event is lost.
        override fun onClick(clickType: ClickType) {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialClicked(clickType)) }
        }

        override fun onEligibleForReward() {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialRewarded) }
        }

        override fun onError(error: RenreriaAdError) {
            // The Failed event reaches collectors of event before lastErrorState changes. A
            // repeated error equal to the stored one leaves the state flow unchanged.
            coroutineScope.launch {
                eventFlow.emit(RewardedInterstitialFailed(error))
                lastErrorState.value = error
            }
        }

        override fun onHide() {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialExpired) }
        }

        override fun onImpression() {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialImpressed) }
        }

        override fun onLoad() {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialLoaded) }
        }

        override fun onRewardedVideoCompleted() {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialDismissed) }
        }

        override fun onRewardedVideoStarted() {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialHidden) }
        }

        override fun onShow() {
            coroutineScope.launch { eventFlow.emit(RewardedInterstitialShown) }
        }
    })

    /**
     * Internal event flow
     */
    private val eventFlow = MutableSharedFlow<SuspendableRewardedInterstitialEvent>()

    /**
     * Public event flow
     */
    override val event: SharedFlow<SuspendableRewardedInterstitialEvent> = eventFlow

    /**
     * Last error reported through [RewardedInterstitialListener.onError]
     */
    private val lastErrorState = MutableStateFlow<RenreriaAdError?>(null)

    /**
     * Public last error flow
     */
    override val lastErrorEvent: StateFlow<RenreriaAdError?> = lastErrorState

    /**
     * The scope is cancelled first, so callbacks fired while the wrapped ad is torn down launch
     * coroutines that never run. Any load() still waiting gets a CancellationException from
     * await().
     */
    override fun destroy() {
        coroutineScope.cancel()
        rewardedInterstitial.destroy()
    }

    /**
     * Read from the wrapped ad on each access; nothing is cached here.
     */
    override val isAdLoadOperationAvailable: Boolean
        get() = rewardedInterstitial.isAdLoadOperationAvailable

    override suspend fun load(): Boolean {
        // The waiter is started before load() so it is dispatched ahead of any emit the listener
        // launches in response, since event keeps no past values. It belongs to the class scope,
        // not the caller's, so cancelling the caller leaves it waiting until a matching event or
        // destroy().
        val evtJob = coroutineScope.async {
            event.first { it is RewardedInterstitialLoaded || it is RewardedInterstitialFailed }
        }
        rewardedInterstitial.load()
        // Only the first Loaded or Failed event counts. For example, if the ad reports onError and
        // then onLoad, the first match is Failed and this returns false.
        return evtJob.await() is RewardedInterstitialLoaded
    }

    /**
     * Returns without waiting; the outcome of showing arrives only through event and
     * lastErrorEvent.
     */
    override fun show() {
        rewardedInterstitial.show()
    }
}
