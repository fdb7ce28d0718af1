/*
 * Wraps a callback-based Banner so its loading can be awaited and its callbacks observed as flows.
 * Each listener callback launches a coroutine on a main-thread scope that emits the matching
 * event, and errors also update a state flow. load() waits on the event flow for the first loaded
 * or failed event, and destroy() cancels that scope before destroying the banner.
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
import mobi.renreria.sdk.internal.adapter.Banner
import mobi.renreria.sdk.internal.adapter.BannerListener
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent.BannerClicked
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent.BannerFailed
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent.BannerImpressed
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent.BannerLoaded
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent.BannerShown
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class SuspendableBannerImpl(
  override val priceMicroDollars: Long?,
  override val network: LoadedAd.AdNetwork2,
  override val adUnitId: String,
  override val ilrd: RenreriaImpressionData,
  createBanner: (BannerListener) -> Banner,
) : SuspendableBanner {

  private val scope = CoroutineScope(Dispatchers.Main)

  private val banner = createBanner(object : BannerListener {

    override fun onClick() {
      scope.launch {
        eventFlow.emit(BannerClicked)
      }
    }


    override fun onError(error: RenreriaAdError) {
      scope.launch {
        eventFlow.emit(BannerFailed(error))
        // Set after the emit, so lastErrorEvent keeps the error for observers that missed the
        // event.
        lastErrorState.value = error
      }
    }


    override fun onImpression() {
      scope.launch {
        eventFlow.emit(BannerImpressed)
      }
    }


    override fun onLoad() {
      scope.launch {
        eventFlow.emit(BannerLoaded)
      }
    }


    override fun onShow() {
      scope.launch {
        eventFlow.emit(BannerShown)
      }
    }
  })

  /**
   * Has no replay or buffer, so an event emitted while nobody collects is lost, and otherwise emit
   * suspends until every subscriber has taken it.
   */
  private val eventFlow = MutableSharedFlow<SuspendableBannerEvent>()
  override val event: SharedFlow<SuspendableBannerEvent> = eventFlow

  private val lastErrorState: MutableStateFlow<RenreriaAdError?> = MutableStateFlow(null)
  override val lastErrorEvent: StateFlow<RenreriaAdError?> = lastErrorState

  /**
   * Cancelling first stops pending emissions and makes a load still awaiting its outcome fail with
   * a CancellationException.
   */
  override fun destroy() {
    scope.cancel()
    banner.destroy()
  }


  /**
   * Returns true only when the first outcome event is BannerLoaded, while clicks, impressions and
   * shows are skipped by the filter.
   */
  override suspend fun load(): Boolean {
    val deferred = scope.async {
      return@async event.first {
        (it is BannerLoaded) || (it is BannerFailed)
      }
    }
    // Called only after the collecting coroutine has been launched, so the wait for an outcome is
    // already scheduled when loading starts.
    banner.load()
    return deferred.await() is BannerLoaded
  }
}
