/*
 * Serves interstitial ads from a cached-ad repository and runs all load and show work as
 * coroutines in one main-dispatcher scope. load() waits up to two seconds for the cache to report
 * an available ad, reports the result through the throttled reporter and tells the listener.
 * show() takes the next cached ad, displays it, waits until the ad expires or reports its first
 * error, and then destroys it. Both calls check the ad cap first, and destroy() cancels the shared
 * scope along with any running load or show.
 */
package mobi.renreria.sdk.publisher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import mobi.renreria.sdk.internal.AdReportThrottle
import mobi.renreria.sdk.internal.adToDisplayInfo
import mobi.renreria.sdk.internal.core.ad.AdCapManager
import mobi.renreria.sdk.internal.core.ad.networkName
import mobi.renreria.sdk.internal.core.ad.baseinterstitial.BidUpdateRate
import mobi.renreria.sdk.internal.core.ad.baseinterstitial.CachedAdRepository
import mobi.renreria.sdk.internal.core.ad.source.bid.BidAdSource
import mobi.renreria.sdk.internal.core.ad.source.waterfall.WaterfallAdSource
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableInterstitialEvent
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.ilrd.RenreriaAdToDisplayILRDImpl
import mobi.renreria.sdk.internal.core.reporting.AdEventReporter

internal class InterstitialImpl(
    adPlacementTypeContextualSignals: MutableContextualSignals,
    waterfallAdSource: WaterfallAdSource<SuspendableInterstitial>,
    isBiddingEnabled: Boolean,
    bidAdSource: BidAdSource<SuspendableInterstitial>,
    externalBidAdSource: BidAdSource<SuspendableInterstitial>,
    cacheSize: Int,
    minBidUpdateRateMillis: Long,
    maxBidUpdateRateMillis: Long,
    abTestId: Long?,
    placementId: Int,

    private val adCap: AdCapManager,

    adEventReporter: AdEventReporter,
    private val listener: InterstitialListener,
) : RenreriaInterstitialAd {

    /**
     * Shared by load, show and the impression-data tracker; after destroy() cancels it, new
     * launches in it do not run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * show() raises its update count after each display, and the repository reads the current rate
     * through the lambda passed below.
     */
    private val bidUpdateRate = BidUpdateRate(minBidUpdateRateMillis, maxBidUpdateRateMillis)
    private val cachedAdRepository = CachedAdRepository(
        waterfallAdSource,
        bidAdSource,
        externalBidAdSource,
        adPlacementTypeContextualSignals,
        isBiddingEnabled,
        cacheSize,
        30,
        adCap,
        5_000,
        { bidUpdateRate.calculateUpdateMillis() },
        ::CacheableInterstitialAd,
    )
    private val adRequestResponseEvent =
        AdReportThrottle(adEventReporter, placementId, abTestId)
    private val _adToDisplayILRD = RenreriaAdToDisplayILRDImpl(scope, cachedAdRepository)
    /**
     * These jobs are kept only to detect a call that is still running.
     */
    private var lastLoadJob: Job? = null
    private var lastShowJob: Job? = null

    /**
     * Returns the parent job of two child collectors, so one cancel stops both the event collector
     * and the error watcher.
     */
    private fun trackAdLifecycle(
        parentScope: CoroutineScope,
        ad: SuspendableInterstitial,
        onHide: () -> Unit,
        onLastError: () -> Unit,
    ): Job = parentScope.launch {
        launch {
            val adNetworkName = ad.networkName

            ad.event.collect { event ->
                val adObject = RenreriaAd(adNetworkName)

                when {
                    // The cap count goes up before the listener hears of the display.
                    event == SuspendableInterstitialEvent.InterstitialShown -> {
                        adCap.incrementAdShowCount()
                        listener.onAdShowSuccess(adObject)
                    }

                    event is SuspendableInterstitialEvent.InterstitialClicked -> {
                        listener.onAdClicked(adObject)
                    }

                    // An expired ad counts as hidden, and onHide sets the flag that stops show()
                    // from sending a second onAdHidden.
                    event == SuspendableInterstitialEvent.InterstitialExpired -> {
                        listener.onAdHidden(adObject)
                        onHide()
                    }
                }
            }
        }
        launch {
            ad.lastErrorEvent.first { it != null } // Ждём первую ошибку рекламы
            // This only ends the wait in show(); onAdHidden for the error path is sent there.
            onLastError()
        }
    }

    /**
     * Running load and show jobs are cancelled first, and then the repository and the cap manager
     * are released.
     */
    override fun destroy() {
        scope.cancel()
        cachedAdRepository.destroy()
        adCap.destroy()
    }

    override val adToDisplayILRD: RenreriaImpressionData?
        get() = _adToDisplayILRD.adToDisplayILRD

    override val adToDisplayInfo: RenreriaAdToDisplayInfoApi.Info?
        get() = cachedAdRepository.adToDisplayInfo()

    override val isAdLoaded: Boolean get() = cachedAdRepository.cacheAvailable.value

    override fun load() {
        // A repeated load is dropped with no callback, because the running job reports the result.
        if (lastLoadJob?.isActive == true) {
            return
        }
        lastLoadJob = scope.launch {
            // With no shows left, the call fails without waiting and without reporting a load.
            if (adCap.remainingFlow.value == 0) {
                listener.onAdLoadFailed(RenreriaAdError("Ad cap reached"))
                return@launch
            }
            var loadTimeMillis: Long? = null
            // On timeout the block returns null, and the comparison turns that into false;
            // loadTimeMillis is set only when the cache becomes available.
            val hasAds = withTimeoutOrNull(2000) {
                val startTimeMillis = System.currentTimeMillis()
                cachedAdRepository.cacheAvailable.first { it }
                loadTimeMillis = System.currentTimeMillis() - startTimeMillis
                true
            } == true
            if (hasAds) {
                val loadedAd = cachedAdRepository.queueState
                adRequestResponseEvent.reportLoad(loadTimeMillis ?: 0, loadedAd)
                listener.onAdLoadSuccess(RenreriaAd(loadedAd.networkName))
            } else {
                // A timeout is reported with zero time and no ad.
                adRequestResponseEvent.reportLoad(0, null)
                listener.onAdLoadFailed(RenreriaAdError("No ads loaded yet"))
            }
        }
    }

    override fun setAdToDisplayILRDChangedListener(listener: RenreriaAdToDisplayILRD.Listener?) {
        _adToDisplayILRD.setAdToDisplayILRDChangedListener(listener)
    }

    override fun show() {
        // Unlike load, a second show while one is running is reported to the listener as a
        // failure.
        if (lastShowJob?.isActive == true) {
            listener.onAdShowFailed(RenreriaAdError("Ad is already displaying"))
            return
        }
        lastShowJob = scope.launch {
            if (adCap.remainingFlow.value == 0) {
                listener.onAdShowFailed(RenreriaAdError("Ad cap reached"))
                return@launch
            }
            val ad = cachedAdRepository.getNextCachedAd()
            if (ad == null) {
                adRequestResponseEvent.reportLoadAndClear(0, null)
                listener.onAdShowFailed(RenreriaAdError("No ads loaded yet"))
            } else {
                adRequestResponseEvent.reportLoadAndClear(0, ad)
                // The finally block destroys the ad even when the job is cancelled, for example by
                // destroy().
                try {
                    show(ad)
                } finally {
                    ad.destroy()
                }
            }
        }
    }

    /**
     * coroutineScope does not return until its children finish, so the tracker job must be
     * cancelled below, or the endless event collection would keep this call waiting.
     */
    private suspend fun show(ad: SuspendableInterstitial) {
        coroutineScope {

            // Both callbacks run on the main dispatcher, so a plain var is enough.
            var isHideEventSent = false
            val hideOrErrorEvent = MutableStateFlow(false)

            val job = trackAdLifecycle(
                parentScope = this@coroutineScope,
                ad = ad,
                onHide = {
                    isHideEventSent = true
                    hideOrErrorEvent.value = true
                },
                onLastError = {
                    hideOrErrorEvent.value = true
                },
            )

            ad.show()
            bidUpdateRate.incrementUpdateCount()
            // The state flow keeps a true value, so this returns at once if the ad was hidden or
            // failed before this point.
            hideOrErrorEvent.first { it }
            job.cancel()

            // After an error, no expired event was seen, so the hidden callback is sent here.
            if (!isHideEventSent) {
                listener.onAdHidden(RenreriaAd(ad.networkName))
            }
        }
    }
}
