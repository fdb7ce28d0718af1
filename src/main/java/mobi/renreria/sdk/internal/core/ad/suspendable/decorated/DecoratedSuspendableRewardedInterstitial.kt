/*
 * Wraps a SuspendableRewardedInterstitial and forwards every property, load, show and destroy to
 * it. A coroutine on the main dispatcher collects the wrapped ad's event flow and calls the
 * optional callback that matches each event. Two event types are handled as no-ops. onStartLoad
 * and onDestroy run directly inside load and destroy, ahead of the wrapped call. Collection
 * continues until destroy cancels the scope.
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
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class DecoratedSuspendableRewardedInterstitial(
    onLoad: (() -> Unit)? = null,
    onShow: (() -> Unit)? = null,
    onImpression: (() -> Unit)? = null,
    onReward: (() -> Unit)? = null,
    onHide: (() -> Unit)? = null,
    onClick: ((ClickType) -> Unit)? = null,
    onError: ((RenreriaAdError) -> Unit)? = null,
    private val onDestroy: (() -> Unit)? = null,
    private val onStartLoad: (() -> Unit)? = null,
    rewardedInterstitial: SuspendableRewardedInterstitial,
) : SuspendableRewardedInterstitial {

    /**
     * This is declared ahead of init because the collector reads event through this field, and
     * initializers run in declaration order.
     */
    private val delegate: SuspendableRewardedInterstitial = rewardedInterstitial
    /**
     * Because the scope uses the main dispatcher, every event callback runs on the main thread,
     * whatever thread the wrapped ad emits on.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        scope.launch {
            event.collect { event ->
                when (event) {
                    // Expiry is reported through onHide, since there is no expiry-specific
                    // callback.
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialExpired -> onHide?.invoke()
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialImpressed -> onImpression?.invoke()
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialLoaded -> onLoad?.invoke()
                    // The reward event maps directly onto onReward and passes no reward details
                    // along.
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialRewarded -> onReward?.invoke()
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialShown -> onShow?.invoke()
                    is SuspendableRewardedInterstitialEvent.RewardedInterstitialClicked -> onClick?.invoke(event.clickType)
                    is SuspendableRewardedInterstitialEvent.RewardedInterstitialFailed -> onError?.invoke(event.error)
                    // Video start (Hidden) and video completion (Dismissed) have no callback here.
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialHidden,
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialDismissed -> Unit
                }
            }
        }
    }

    override val adUnitId: String?
        get() = delegate.adUnitId
    override val event: SharedFlow<SuspendableRewardedInterstitialEvent>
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
     * onStartLoad runs before the wrapped load suspends, even if that load later returns false;
     * the result is the wrapped ad's own.
     */
    override suspend fun load(): Boolean {
        onStartLoad?.invoke()
        return delegate.load()
    }

    /**
     * The call is only forwarded; onShow comes later from the Shown event.
     */
    override fun show() {
        delegate.show()
    }

    override fun destroy() {
        onDestroy?.invoke()
        // This stops the collector before the wrapped ad is destroyed and after onDestroy has run,
        // so callbacks stop once the cancellation takes effect.
        scope.cancel()
        delegate.destroy()
    }
}
