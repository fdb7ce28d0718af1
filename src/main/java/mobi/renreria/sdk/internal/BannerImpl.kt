/*
 * Keeps one banner slot filled: it shows a preloaded backup banner, swaps in a new one on each
 * refresh, and loads the next backup ahead of time. The refresh loop in restartBannerRefresh waits
 * for a banner in backupBannerFlow, hides and destroys the current one, shows the new one, and
 * schedules the next backup load. Backups come from loadNewBanner, which uses only bids, or
 * interleaves waterfall ad units with the best bid by price. A load error on the shown banner
 * restarts the loop, while an error on a stored backup discards it and loads a replacement. All
 * coroutines run in one Main-dispatcher scope that destroy cancels.
 */
package mobi.renreria.sdk.internal

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import mobi.renreria.sdk.internal.common.service.ActivityLifecycleService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.core.ad.AdCapManager
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.networkName
import mobi.renreria.sdk.internal.core.ad.toNetwork
import mobi.renreria.sdk.internal.core.ad.source.bid.BidAdSource
import mobi.renreria.sdk.internal.core.ad.source.bid.PricedBidAd
import mobi.renreria.sdk.internal.core.ad.source.waterfall.WaterfallAdSource
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBanner
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableBannerEvent
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.reporting.AdEventReport
import mobi.renreria.sdk.internal.core.reporting.AdEventReporter
import mobi.renreria.sdk.publisher.RenreriaAd
import mobi.renreria.sdk.publisher.RenreriaAdError
import mobi.renreria.sdk.publisher.BannerListener
import mobi.renreria.sdk.publisher.decorate

internal class BannerImpl(
    private val activity: Activity,
    private val adPlacementTypeContextualSignals: MutableContextualSignals,
    private val waterfallAdSource: WaterfallAdSource<SuspendableBanner>,
    isBiddingEnabled: Boolean,
    internal val renreriaBidAdSource: BidAdSource<SuspendableBanner>,
    internal val externalBidAdSource: BidAdSource<SuspendableBanner>,
    private val bannerVisibility: StateFlow<Boolean>,
    private val refreshSeconds: Int,
    private val bidAdLoadTimeoutMillis: Long,
    private val connectionStatusService: ConnectionStatusService,
    private val activityLifecycleService: ActivityLifecycleService,
    private val abTestId: Long?,
    private val placementId: Int,
    private val adCap: AdCapManager,
    private val adEventReporter: AdEventReporter,
) : BannerController {
    private val logTag = "RenreriaWaterfallBanner"
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * hasNext() is read once at construction, so canLoad and biddingOnly stay fixed even after the
     * waterfall advances.
     */
    private val canLoad = (isBiddingEnabled || waterfallAdSource.hasNext())
    private val biddingOnly = isBiddingEnabled && !waterfallAdSource.hasNext()

    /**
     * Holds the decorated listener, or null when nothing can load; the overridden listener
     * property reads and writes this field.
     */
    private var bannerListener: BannerListener? = null
    private var refreshJob: Job? = null
    private var backupLoadJob: Job? = null
    private var backupPreserveJob: Job? = null

    /**
     * This block runs before the properties declared below it are initialized;
     * restartBannerRefresh only launches a coroutine, and the coroutine body is the code that
     * reads them.
     */
    init {
        if (canLoad) {
            restartBannerRefresh()
        }
    }

    private val refreshTimer = BannerSuspendableTimer(activity, bannerVisibility, activityLifecycleService)

    /**
     * auto-refresh interval
     */
    private val refreshMillis = refreshSeconds * 1000L

    /**
     * delay before the next backup banner starts loading once a banner is shown
     */
    private val backupDelayMillis = (refreshMillis - 10_000).coerceAtLeast(0L)

    /**
     * Holds at most one loaded banner that has not been shown yet; null means there is none, which
     * lets loadBackupBannerIfAbsent start a new load.
     */
    private val backupBannerFlow = MutableStateFlow<SuspendableBanner?>(null)

    private var currentBanner: SuspendableBanner? = null
    private var showJob: Job? = null

    private val backupTimer = BannerSuspendableTimer(activity, bannerVisibility, activityLifecycleService)

    override var listener: BannerListener?
        get() = bannerListener
        set(listener) {
            // When nothing can load, the listener is not stored at all; it only receives the
            // single failure call below.
            bannerListener = (if (canLoad && listener != null) listener.decorate() else null)
            if (!canLoad && listener != null) {
                listener.onAdLoadFailed(RenreriaAdError("No ad sources: bidding is disabled, waterfall ad units are absent"))
            }
        }

    override fun destroy() {
        // The scope is cancelled first, so the show and preserve coroutines cannot restart the
        // refresh or reload a backup while the banners are being destroyed.
        scope.cancel()
        adCap.destroy()
        clearCurrentBanner()
        refreshTimer.destroy()
        clearBackupBanner()
        backupTimer.destroy()
    }

    internal fun restartBannerRefresh() {
        refreshJob?.cancel()
        // Each pass blocks until a backup exists, so how often banners change depends on the load
        // time plus the refresh wait.
        refreshJob = scope.launch {
            while (true) {
                ensureActive()
                awaitBackupBanner().also {
                    hideCurrentBanner()
                    showNewBanner(it)
                    // With refreshSeconds = 30, refreshMillis is 30000 and the backup load waits
                    // 20000 ms, starting about 10 s before the next swap; with 5 s the delay is
                    // clamped to 0.
                    loadBackupBannerIfAbsent(delayLoadMillis = backupDelayMillis)
                }
                RenreriaLogger.info(logTag, "Banner refresh in $refreshSeconds sec")
                refreshTimer.waitForTimeout(refreshMillis)
            }
        }
    }

    private fun showNewBanner(banner: SuspendableBanner) {
        // The banner shown here is the one that loaded, so both outcomes are reported together.
        listener?.onAdLoadSuccess(RenreriaAd(banner.networkName))
        listener?.onAdShowSuccess(RenreriaAd(banner.networkName))
        adCap.incrementAdShowCount()
        currentBanner = banner
        // Cancelling the old showJob stops the click and error collectors of the banner being
        // replaced.
        showJob?.cancel()
        showJob = scope.launch {
            // Clicks are collected in their own coroutine, so a banner that never errors still has
            // its clicks forwarded until it is hidden.
            launch {
                banner.event
                    .filter { it == SuspendableBannerEvent.BannerClicked }
                    .collect { listener?.onAdClicked(RenreriaAd(banner.networkName)) }
            }
            // An error on the shown banner restarts the loop, which swaps in the next backup as
            // soon as one is ready instead of waiting out the refresh timer.
            banner.lastErrorEvent.first { it != null }
            restartBannerRefresh()
        }
    }

    private fun hideCurrentBanner() {
        // onAdHidden fires only when a banner was actually showing, so the first pass skips it.
        currentBanner?.let {
            listener?.onAdHidden(RenreriaAd(it.networkName))
        }
        clearCurrentBanner()
    }

    private fun clearCurrentBanner() {
        // The job is cancelled before destroy so its collectors don't react to events from the
        // destroyed banner.
        showJob?.cancel()
        currentBanner?.destroy()
        currentBanner = null
    }

    private fun clearBackupBanner() {
        // The preserve job is cancelled first; otherwise an error from the destroyed banner could
        // trigger another reload.
        backupPreserveJob?.cancel()
        backupBannerFlow.value?.destroy()
        backupBannerFlow.value = null
    }

    private suspend fun awaitBackupBanner(): SuspendableBanner {
        // If a delayed backup load is already running, this call doesn't start a second one and
        // waits for that job's result.
        loadBackupBannerIfAbsent()
        return backupBannerFlow.mapNotNull { it }.first().also {
            // Ownership moves to the caller: the backup's error watcher stops, and clearing the
            // flow lets the next backup load begin.
            backupPreserveJob?.cancel()
            backupBannerFlow.value = null
        }
    }

    private suspend fun loadNewBanner(): SuspendableBanner {
        return if (biddingOnly) {
            tryLoadNewBannerFromBidOnly()
        } else {
            // biddingOnly = false
            tryLoadNewBannerFromWfOrBid()
        }
    }

    private suspend fun tryLoadNewBannerFromBidOnly(): SuspendableBanner {
        // This retries without limit; a round with no bid, or a bid that fails to load, waits 30 s
        // before requesting a fresh bid.
        return coroutineScope {
            var banner: SuspendableBanner? = null
            while (banner == null) {
                ensureActive()
                val bid = requestBid()
                banner = bid?.let { loadOrDestroyBanner(bidAdLoadTimeoutMillis, it.createBidAd) }
                if (banner == null) {
                    delay(30_000)
                }
            }
            banner
        }
    }

    /**
     * goes through the consecutive waterfall ad units and the bid, loads one by one
     * but stops and returns once an ad is loaded
     */
    private suspend fun tryLoadNewBannerFromWfOrBid(): SuspendableBanner {
        return coroutineScope {
            // A single bid is requested for the whole call; the waterfall is reset to its first
            // entry.
            val bid = requestBid()
            waterfallAdSource.loadFirst()
            var recentBidLoadFailed = false
            var failedLoads = 0
            val maxFailedLoads = 10
            var banner: SuspendableBanner? = null
            while (banner == null) {
                ensureActive()
                // With no waterfall entry at all, only bids are left to load.
                val wf = waterfallAdSource.loadCurrent() ?: return@coroutineScope tryLoadNewBannerFromBidOnly()
                // The bid is tried when it is at least as high as the current waterfall entry. For
                // example, with waterfall 500 and bid 800 the bid loads first; if it fails,
                // recentBidLoadFailed keeps it out for the rest of this call.
                if (bid != null && !recentBidLoadFailed && wf.priceMicroDollars <= bid.priceMicroDollars) {
                    // bid
                    banner = loadOrDestroyBanner(bidAdLoadTimeoutMillis, bid.createBidAd)
                    recentBidLoadFailed = banner == null
                } else {
                    // waterfall
                    banner = loadOrDestroyBanner(wf.loadTimeoutMillis, wf.createWaterfallAd)
                    if (banner == null) {
                        // Only waterfall failures advance the source and count toward the pause; a
                        // failed bid just falls back to the same waterfall entry.
                        waterfallAdSource.loadNext()
                        failedLoads++
                    }
                }

                // After every 10 failed waterfall loads the loop pauses 1 s, then the count starts
                // again from 0.
                if (banner == null && failedLoads >= maxFailedLoads) {
                    failedLoads = 0
                    RenreriaLogger.info(logTag, "delaying for: 1000ms as $maxFailedLoads ads have failed to load")
                    delay(1000L)
                }
            }
            banner
        }
    }

    private fun loadBackupBannerIfAbsent(delayLoadMillis: Long = 0) {
        // The guard keeps at most one backup in storage or in flight.
        if (backupBannerFlow.value == null && backupLoadJob?.isActive != true) {
            backupLoadJob = scope.launch {
                backupTimer.waitForTimeout(delayLoadMillis)
                // Loading waits until the cap's remaining value is null or nonzero; an ad request
                // is reported only after that point.
                adCap.remainingFlow.first { it == null || it != 0 }
                adEventReporter.reportAdRequest(AdEventReport(placementId, null, null), abTestId)
                val loadStartMillis = System.currentTimeMillis()
                // The response report carries the elapsed time measured across every retry inside
                // loadNewBanner, not just the final load.
                loadNewBanner().also {
                    val loadEndMillis = System.currentTimeMillis()
                    adEventReporter.reportAdResponse(
                        loadEndMillis - loadStartMillis,
                        AdEventReport(
                            placementId,
                            it.adUnitId,
                            it.network?.toNetwork(),
                        ),
                        abTestId,
                    )
                    adPlacementTypeContextualSignals.setWaterfallWinner(it.network is LoadedAd.AdNetwork2.AdRequestParams)
                    preserveBackupBanner(it)
                }
            }
        }
    }

    private fun preserveBackupBanner(banner: SuspendableBanner) {
        backupBannerFlow.value = banner
        backupPreserveJob?.cancel()
        // A stored backup that later reports an error is destroyed and replaced immediately, with
        // no delay.
        backupPreserveJob = scope.launch {
            banner.lastErrorEvent.first { it != null }
            clearBackupBanner()
            loadBackupBannerIfAbsent()
        }
    }

    /**
     * requests bids from both bid sources
     * @return the higher priced bid, null if no bid source returned a bid
     */
    private suspend fun requestBid(): PricedBidAd<SuspendableBanner>? {
        // Both fetches run in parallel; inside coroutineScope, an exception in either one cancels
        // the other and propagates to the caller.
        return coroutineScope {
            val renreriaBid = async { renreriaBidAdSource.fetchBid() }
            val externalBid = async { externalBidAdSource.fetchBid() }
            higherBid(renreriaBid.await(), externalBid.await())
        }
    }

    /**
     * creates a banner and loads it within [loadTimeoutMillis], destroys it if it didn't load
     * @return
     * null if:
     * - the banner could not be created
     * - the banner load resulted in an error
     * - the banner load didn't complete within [loadTimeoutMillis]
     */
    private suspend fun loadOrDestroyBanner(
        loadTimeoutMillis: Long, createBanner: suspend () -> SuspendableBanner?
    ): SuspendableBanner? {
        // An exception thrown while creating the banner is treated the same as a null banner.
        val banner = try {
            createBanner.invoke()
        } catch (e: Exception) {
            null
        }
        if (banner == null) {
            return null
        }
        var isOk = false
        try {
            // The timeout starts only after the activity resumes and a connection exists, so it
            // limits the load itself, not the waits.
            activityLifecycleService.awaitActivityResume(activity)
            connectionStatusService.awaitConnection()
            isOk = withTimeout(loadTimeoutMillis) {
                banner.load()
            }
        } catch (timeoutException: TimeoutCancellationException) {
            RenreriaLogger.info(
                logTag, "onLoadFailedTimeout() network: ${
                    banner.networkName
                }, id: ${banner.adUnitId}"
            )
        } finally {
            // The finally block also destroys the banner when load() returns false, throws another
            // exception, or the coroutine is cancelled.
            if (!isOk) {
                banner.destroy()
            }
        }
        return if (isOk) banner else null
    }

    internal fun higherBid(
        renreriaBid: PricedBidAd<SuspendableBanner>?,
        externalBid: PricedBidAd<SuspendableBanner>?
    ): PricedBidAd<SuspendableBanner>? {
        // A missing bid counts as price 0. On equal prices the Renreria bid is returned, and if both
        // are null the result is null.
        val renreriaPrice = renreriaBid?.priceMicroDollars ?: 0L
        // For example, Renreria 1200000 and external 1500000 return the external bid, while
        // 1500000 against 1500000 returns the Renreria bid.
        val externalPrice = externalBid?.priceMicroDollars ?: 0L
        // "less than" as higher priced bid wins
        return if (renreriaPrice < externalPrice) externalBid else renreriaBid
    }
}
