/*
 * Wraps a SuspendableBanner so that optional callbacks run on its lifecycle. Load start and
 * destroy are intercepted directly, while loaded, shown, impression, click and failure are seen by
 * collecting the wrapped banner's event flow on the main dispatcher. Every property delegates to
 * the wrapped banner, so the wrapper holds no ad state beyond its own coroutine scope.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable.decorated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.adapter.RenreriaAdError
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class DecoratedSuspendableBanner(
    private val onLoad: (() -> Unit)?= null,
    private val onShow: (() -> Unit)? = null,
    private val onImpression: (() -> Unit)? = null,
    private val onClick: (() -> Unit)? = null,
    private val onError: ((RenreriaAdError) -> Unit)? = null,
    private val onDestroy: (() -> Unit)? = null,
    private val onStartLoad: (() -> Unit)? = null,
    private val banner: SuspendableBanner
) : SuspendableBanner {

    /**
     * onDestroy runs first. Cancelling the scope then stops event forwarding before the wrapped
     * banner is destroyed, so any events that destruction emits reach no callback.
     */
    override fun destroy() {
        onDestroy?.invoke()
        scope.cancel()
        banner.destroy()
    }

    /**
     * onStartLoad fires before the wrapped load suspends, so it runs even when the load later
     * fails.
     */
    override suspend fun load(): Boolean {
        onStartLoad?.invoke()
        return banner.load()
    }

    override val adUnitId: String?
        get() = banner.adUnitId
    override val event: SharedFlow<SuspendableBannerEvent>
        get() = banner.event
    override val ilrd: RenreriaImpressionData
        get() = banner.ilrd
    override val lastErrorEvent: StateFlow<RenreriaAdError?>
        get() = banner.lastErrorEvent
    override val network: LoadedAd.AdNetwork2?
        get() = banner.network
    override val priceMicroDollars: Long?
        get() = banner.priceMicroDollars

    /**
     * This must stay above the init block: property initializers and init run in declaration
     * order, so moving it below would leave scope null when init launches.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        // Forwards the wrapped banner's events to the optional callbacks
        scope.launch {
            // Here event is this wrapper's getter, so collection subscribes to banner.event. As a
            // SharedFlow, it delivers to this collector only its replay cache and later emissions.
            event.collect {
                // The branches cover all five subtypes of the sealed event class.
                when (it) {
                    SuspendableBannerEvent.BannerClicked -> { onClick?.invoke() }
                    is SuspendableBannerEvent.BannerFailed -> onError?.invoke(it.error)
                    SuspendableBannerEvent.BannerImpressed -> onImpression?.invoke()
                    SuspendableBannerEvent.BannerLoaded -> onLoad?.invoke()
                    SuspendableBannerEvent.BannerShown -> onShow?.invoke()
                }
            }
        }
    }
}
