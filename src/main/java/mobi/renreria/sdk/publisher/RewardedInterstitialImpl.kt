/*
 * Serves a rewarded interstitial placement from a cache of ads, checking a show cap and passing
 * each outcome to a publisher listener. load waits up to two seconds for the cache to report an
 * ad, reports the result through the throttle and notifies the listener. show takes the next
 * cached ad, reports it, then suspends in the internal show until the ad hides or reports an
 * error, and destroys the ad afterwards. Every coroutine runs in one scope on the main dispatcher;
 * destroy cancels that scope and then tears down the repository and the cap manager.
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
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitial
import mobi.renreria.sdk.internal.core.ad.suspendable.SuspendableRewardedInterstitialEvent
import mobi.renreria.sdk.internal.core.contextualsignaling.MutableContextualSignals
import mobi.renreria.sdk.internal.core.ilrd.RenreriaAdToDisplayILRDImpl
import mobi.renreria.sdk.internal.core.reporting.AdEventReporter

/**
 * The constructor arguments are consumed by the bid update rate, the cache repository and the
 * report throttle; only adCap and listener stay exposed as properties.
 */
internal class RewardedInterstitialImpl(
    adPlacementTypeContextualSignals: MutableContextualSignals,
    waterfallAdSource: WaterfallAdSource<SuspendableRewardedInterstitial>,
    isBiddingEnabled: Boolean,
    bidAdSource: BidAdSource<SuspendableRewardedInterstitial>,
    externalBidSource: BidAdSource<SuspendableRewardedInterstitial>,
    cacheSize: Int,
    minBidUpdateRateMillis: Long,
    maxBidUpdateRateMillis: Long,
    abTestId: Long?,
    placementId: Int,
    internal val adCap: AdCapManager,
    adEventReporter: AdEventReporter,
    internal val listener: RewardedInterstitialListener
) : RenreriaRewardedAd {
    /**
     * Once destroy has cancelled this scope, later launches from load or show start already
     * cancelled, so their bodies never run and the listener gets no callback.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * show calls incrementUpdateCount after each display, and the repository reads
     * calculateUpdateMillis through a lambda, so the interval is recomputed on every read instead
     * of being fixed.
     */
    private val bidUpdateRate = BidUpdateRate(
        minUpdateRateMillis = minBidUpdateRateMillis,
        maxUpdateRateMillis = maxBidUpdateRateMillis
    )

    /**
     * The two trailing lambdas are called by the repository on demand: one supplies the current
     * bid update interval, the other wraps each loaded ad in a CacheableRewardedInterstitialAd.
     */
    internal val cachedAdRepository = CachedAdRepository(
        waterfallAdSource,
        bidAdSource,
        externalBidSource,
        adPlacementTypeContextualSignals,
        isBiddingEnabled,
        cacheSize,
        30,
        adCap,
        5_000L,
        { bidUpdateRate.calculateUpdateMillis() },
        { CacheableRewardedInterstitialAd(it) }
    )
    /**
     * load reports through reportLoad, while show uses reportLoadAndClear.
     */
    internal val adRequestResponseEvent = AdReportThrottle(adEventReporter, placementId, abTestId)
    /**
     * It is given the same scope that destroy cancels.
     */
    private val _adToDisplayILRD = RenreriaAdToDisplayILRDImpl(scope, cachedAdRepository)

    override val adToDisplayILRD: RenreriaImpressionData? get() = _adToDisplayILRD.adToDisplayILRD
    override val adToDisplayInfo: RenreriaAdToDisplayInfoApi.Info? get() = cachedAdRepository.adToDisplayInfo()

    /**
     * A load call made while this job is still active is ignored and produces no extra callback.
     */
    private var lastLoadJob: Job? = null
    private var lastShowJob: Job? = null

    /**
     * Cancelling first also cancels any running show coroutine, whose finally block then destroys
     * the ad being displayed.
     */
    override fun destroy() {
        scope.cancel()
        cachedAdRepository.destroy()
        adCap.destroy()
    }

    /**
     * Reads the flow's current value without waiting, unlike load.
     */
    override val isAdLoaded: Boolean
        get() = cachedAdRepository.cacheAvailable.value

    override fun load() {
        // The check is != true so that both a null job and a finished one allow a new launch.
        if (lastLoadJob?.isActive != true) lastLoadJob = scope.launch {
            if (adCap.remainingFlow.value == 0) {
                listener.onAdLoadFailed(RenreriaAdError("Ad cap reached"))
                return@launch
            }

            var loadTimeMillis: Long? = null

            // The timeout turns into null and so false. For example, if the cache fills 700 ms
            // after the call, loadTimeMillis is 700; if it has not filled by 2000 ms, the failure
            // is reported with time 0 and no ad.
            val hasAdLoaded = withTimeoutOrNull(2000) {
                val startTimeMillis = System.currentTimeMillis()
                cachedAdRepository.cacheAvailable.first { it }
                loadTimeMillis = System.currentTimeMillis() - startTimeMillis
                true
            } ?: false

            if (hasAdLoaded) {
                // The repository's queue state is read once the cache reports available and serves
                // as the ad for both the report and the network name.
                val loadedAd = cachedAdRepository.queueState

                adRequestResponseEvent.reportLoad(
                    loadTimeMillis = loadTimeMillis ?: 0,
                    ad = loadedAd
                )
                listener.onAdLoadSuccess(RenreriaAd(networkName = loadedAd.networkName))
            } else {
                adRequestResponseEvent.reportLoad(
                    loadTimeMillis = 0,
                    ad = null
                )
                listener.onAdLoadFailed(RenreriaAdError("No ads loaded yet"))
            }
        }
    }

    override fun setAdToDisplayILRDChangedListener(listener: RenreriaAdToDisplayILRD.Listener?) {
        _adToDisplayILRD.setAdToDisplayILRDChangedListener(listener)
    }

    override fun show() {
        // A second show is rejected while the first is still running, and the running show is left
        // untouched.
        if (lastShowJob?.isActive == true) {
            listener.onAdShowFailed(RenreriaAdError("Ad is already displaying"))
            return
        }
        lastShowJob = scope.launch {
            // Checked inside the coroutine on the main dispatcher, right before an ad is taken
            // from the cache, so a show already counted by incrementAdShowCount is seen.
            if (adCap.remainingFlow.value == 0) {
                listener.onAdShowFailed(RenreriaAdError("Ad cap reached"))
                return@launch
            }
            // A null result means the cache was empty; it is still reported, with no ad, before
            // the failure callback.
            val suspendableAd = cachedAdRepository.getNextCachedAd()
            if (suspendableAd == null) {
                adRequestResponseEvent.reportLoadAndClear(
                    loadTimeMillis = 0,
                    ad = null
                )
                listener.onAdShowFailed(RenreriaAdError("No ads loaded yet"))
                return@launch
            }

            adRequestResponseEvent.reportLoadAndClear(loadTimeMillis = 0, ad = suspendableAd)
            // finally ensures the ad is destroyed even when show throws or the job is cancelled.
            try {
                show(suspendableAd)
            } finally {
                suspendableAd.destroy()
            }
        }
    }

    /**
     * coroutineScope returns only after its children end, which is why the lifecycle job is
     * cancelled below.
     */
    internal suspend fun show(
        ad: SuspendableRewardedInterstitial,
    ) = coroutineScope {
        // Set only by the Expired branch of the collector; it stops a second onAdHidden after the
        // suspension below ends.
        var isHideEventSent = false
        // Once either callback sets it to true it stays true, so the wait below passes even if it
        // was set before the wait began.
        val hideOrErrorEvent = MutableStateFlow(false)
        // The tracker is a child of this scope, so a cancellation of show also stops both of its
        // collectors.
        val lifecycleJob = trackAdLifecycle(
            scope = this,
            ad = ad,
            onHide = {
                isHideEventSent = true
                hideOrErrorEvent.value = true
            },
            onLastError = { hideOrErrorEvent.value = true }
        )

        ad.show()
        // This counts once per show call, whether or not a Shown event follows.
        bidUpdateRate.incrementUpdateCount()
        // Suspends until the ad is hidden or reports an error
        hideOrErrorEvent.first { it }
        // The event collector would otherwise keep running for as long as the ad's flow does, and
        // coroutineScope would never return.
        lifecycleJob.cancel()

        // When the ad ends through its last error instead of an Expired event, the publisher still
        // gets exactly one onAdHidden, so it can resume its own flow either way.
        if (!isHideEventSent) listener.onAdHidden(RenreriaAd(ad.networkName))
    }

    /**
     * Launches two children under one returned job: one maps ad events to listener calls, the
     * other waits for the ad's last error.
     */
    private fun trackAdLifecycle(
        scope: CoroutineScope,
        ad: SuspendableRewardedInterstitial,
        onHide: () -> Unit,
        onLastError: () -> Unit
    ): Job = scope.launch {
        launch {
            // The network name is read once and reused for every event.
            val network = ad.networkName
            ad.event.collect {
                val renreriaAd = RenreriaAd(networkName = network)
                when (it) {
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialShown -> {
                        // The cap is counted only when the ad reports it was shown, not when show
                        // is called.
                        adCap.incrementAdShowCount()
                        listener.onAdShowSuccess(renreriaAd)
                    }

                    is SuspendableRewardedInterstitialEvent.RewardedInterstitialClicked -> listener.onAdClicked(renreriaAd)
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialRewarded -> listener.onUserRewarded(renreriaAd)
                    // The suspendable ad emits Hidden for the video start and Dismissed for its end.
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialHidden -> listener.onRewardedVideoStarted(renreriaAd)
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialDismissed -> listener.onRewardedVideoCompleted(renreriaAd)
                    // The listener is told first; onHide then releases show's wait.
                    SuspendableRewardedInterstitialEvent.RewardedInterstitialExpired -> {
                        listener.onAdHidden(renreriaAd)
                        onHide()
                    }

                    else -> Unit
                }
            }
        }

        launch {
            // Only the arrival of a non-null error matters; the error itself is not passed on.
            ad.lastErrorEvent.first { it != null }
            onLastError()
        }
    }
}
