/*
 * Keeps a cache of ready interstitial ads filled by two producer loops, bidding and waterfall,
 * which start at construction on a main-thread scope. Each bid round fetches from two bid sources
 * in parallel, hands the higher-priced bid to the queue, and records in the contextual signals
 * whether that bid was rejected. The waterfall loop loads items one at a time and restarts from
 * the first item after a success. Both producers suspend while the ad cap reports zero remaining.
 * Consumers poll ads and observe availability and impression data through the queue, and destroy
 * cancels the producers before releasing the queue.
 */
package mobi.renreria.sdk.internal.core.ad.baseinterstitial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.service.AppLifecycleService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.core.ad.AdCapManager
import mobi.renreria.sdk.internal.core.ad.source.bid.BidAdSource
import mobi.renreria.sdk.internal.core.ad.source.bid.PricedBidAd
import mobi.renreria.sdk.internal.core.ad.source.waterfall.WaterfallAdSource
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.publisher.RenreriaImpressionData

internal class CachedAdRepository<SuspendableAd : Destroyable, C : BaseInterstitialAd>(
    private val waterfallAdSource: WaterfallAdSource<SuspendableAd>,
    private val renreriaBidAdSource: BidAdSource<SuspendableAd>,
    private val externalBidAdSource: BidAdSource<SuspendableAd>,
    private val mutableAdPlacementTypeContextualSignals: MutableContextualSignals,
    isBiddingEnabled: Boolean,
    cacheSize: Int,
    preCachedAdLifetimeMinutes: Int,
    private val adCap: AdCapManager,
    private val bidLoadTimeoutMillis: Long,
    private val calculateBidUpdateRateMillis: suspend () -> Long,
    private val createCacheableAd: suspend (SuspendableAd) -> C,
    connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService,
    private val appLifecycleService: AppLifecycleService = AppServiceLocator.appLifecycleService,
) : Destroyable {

    /**
     * This scope owns both producer loops, so cancelling it in destroy stops all enqueueing.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val queue =
        CachedAdQueue<C>(cacheSize, preCachedAdLifetimeMinutes, connectionStatusService, appLifecycleService)

    val cacheAvailable: StateFlow<Boolean> = queue.hasCachedAd

    init {
        // The first enqueueBid call suspends this coroutine, so the waterfall loop only starts
        // after the first bid round finishes, including its waits on the ad cap and app resume.
        scope.launch {
            if (isBiddingEnabled) {
                enqueueBid()
                launch {
                    while (true) {
                        // The interval is recomputed before every round, so the bid refresh rate
                        // can change at runtime.
                        delay(calculateBidUpdateRateMillis())
                        enqueueBid()
                    }
                }
            }
            if (waterfallAdSource.hasNext()) {
                // Only failures increment this counter and successes never reset it, so every
                // tenth failure, consecutive or not, causes a 1000 ms pause.
                var enqueueFails = 0
                launch {
                    while (true) {
                        // Lets the endless loop stop at the top of each iteration once the scope
                        // is cancelled.
                        ensureActive()
                        val enqueued = enqueueWaterfallItem()
                        if (!enqueued) {
                            enqueueFails++
                        }
                        if (enqueueFails >= 10) {
                            enqueueFails = 0
                            delay(1000)
                        }
                    }
                }
            }
        }
    }

    override fun destroy() {
        scope.cancel()
        queue.destroy()
    }

    val impressionData: StateFlow<RenreriaImpressionData?> get() = queue.impressionDataFlow
    val queueState get() = queue.peekFirstAd()

    fun getNextCachedAd(): C? =
        queue.pollAd()

    private suspend fun enqueueBid() {
        // Wait until the ad cap no longer reports zero remaining ads
        adCap.remainingFlow.first {
            // A null value passes, so the wait only blocks while the remaining count is exactly 0.
            // For example, 0 keeps waiting, while 3 or null continues.
            it == null || it != 0
        }
        appLifecycleService.awaitAppResume()
        // Both fetches run as children of this scope, so if one fails the other is cancelled and
        // the error propagates out of enqueueBid.
        coroutineScope {
            val renreriaBidRequestJob = async { renreriaBidAdSource.fetchBid() }
            val externalBidRequestJob = async { externalBidAdSource.fetchBid() }
            val renreriaBid = renreriaBidRequestJob.await()
            val externalBid = externalBidRequestJob.await()
            // When both sources return no bid, the round ends without touching the queue or the
            // signals.
            val winningBid = pickHigherBid(renreriaBid, externalBid) ?: return@coroutineScope
            queue.enqueueBidAd(
                price = winningBid.priceMicroDollars,
                loadTimeoutMillis = bidLoadTimeoutMillis,
            ) {
                createCacheableAd(winningBid.createBidAd())
            }.not().let {
                // The argument is true when the queue did not accept the bid ad.
                mutableAdPlacementTypeContextualSignals.setWaterfallWinner(it)
            }
        }
    }

    private suspend fun enqueueWaterfallItem(): Boolean {
        // Wait until the ad cap no longer reports zero remaining ads
        adCap.remainingFlow.first {
            it == null || it != 0
        }
        val waterfallAd = waterfallAdSource.loadCurrent() ?: return false
        val enqueued = queue.enqueueWaterfallAd(
            price = waterfallAd.priceMicroDollars,
            priority = waterfallAd.priority,
            loadTimeoutMillis = waterfallAd.loadTimeoutMillis,
        ) {
            createCacheableAd(
                waterfallAd.createWaterfallAd()
            )
        }
        // After a success, the waterfall starts again from its first item. After a failure, it
        // moves on to the next one.
        if (enqueued) {
            waterfallAdSource.loadFirst()
        } else {
            waterfallAdSource.loadNext()
        }
        return enqueued
    }

    private fun pickHigherBid(
        renreriaBid: PricedBidAd<SuspendableAd>?,
        externalBid: PricedBidAd<SuspendableAd>?,
    ): PricedBidAd<SuspendableAd>? =
        if ((renreriaBid?.priceMicroDollars ?: 0L) < (externalBid?.priceMicroDollars ?: 0L))
            externalBid
        else
            renreriaBid
}
