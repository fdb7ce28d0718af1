package mobi.renreria.sdk.internal.core.ad.baseinterstitial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.common.service.AppLifecycleService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.publisher.RenreriaImpressionData

/**
 * Base implementation for a queue that combines a bid item and waterfall items
 */
internal class CachedAdQueue<T : BaseInterstitialAd>(
    private val maxCapacity: Int,
    private val cachedAdLifetimeMinutes: Int,
    private val connectionStatusService: ConnectionStatusService,
    private val appLifecycleService: AppLifecycleService,
) : Destroyable {

    private var metered = false

    private val scope = CoroutineScope(Dispatchers.Main)
    private val items = mutableListOf<BidAdEntry<T>>()
    private val itemJobs = mutableMapOf<BidAdEntry<T>, Job>()

    private val availableCount = MutableStateFlow(items.count())

    private val impressionData = MutableStateFlow<RenreriaImpressionData?>(null)

    val impressionDataFlow: StateFlow<RenreriaImpressionData?> = impressionData

    val hasCachedAd = availableCount
        .map { items.size != 0 }
        .stateIn(scope, SharingStarted.Eagerly, initialValue = false)

    // Enqueue bid ad queue

    private val enqueuing = MutableStateFlow(false)

    // Enqueue waterfall ad queue

    private val pendingEnqueueCount = MutableStateFlow(0)

    init {
        scope.launch {
            // A null status is treated as metered, so capacity stays at one until a connection
            // type is known.
            connectionStatusService.currentConnectionInfoEvent.collect { status ->
                setMetered(status == null || status.isMetered)
            }
        }
    }

    private fun setMetered(value: Boolean) {
        metered = value
        updateAvailableCount()
    }

    private fun updateAvailableCount() {
        // A metered or unknown connection caps the queue at one ad. If items already exceed the
        // cap, the count is clamped to 0 rather than going negative.
        val capacity = if (metered) 1 else maxCapacity
        availableCount.value =  maxOf(0, capacity - items.count())
    }

    private fun updateImpressionData() {
        impressionData.value = items.firstOrNull()?.ad?.ilrd
    }

    override fun destroy() {
        scope.cancel()
        // The jobs do not need individual cancellation here because scope.cancel() has already
        // cancelled them all.
        itemJobs.clear()
        items.forEach { it.ad.destroy() }
        items.clear()
        impressionData.value = null
    }

    fun peekFirstAd(): LoadedAd? {
        return items.firstOrNull()?.ad
    }

    fun pollAd(): T? {
        if (items.isEmpty()) return null
        val item = items.removeAt(0)
        cancelItemJob(item)
        updateAvailableCount()
        // Impression data follows the new head item, or becomes null once the queue is empty.
        updateImpressionData()
        return item.ad
    }

    private fun cancelItemJob(item: BidAdEntry<T>) {
        itemJobs[item]?.cancel()
        itemJobs.remove(item)
    }

    private fun removeItemAndDestroy(item: BidAdEntry<T>?) {
        if (item == null) return
        cancelItemJob(item)
        items.remove(item)
        item.ad.destroy()
        updateAvailableCount()
        updateImpressionData()
    }

    private fun addQueueItem(item: BidAdEntry<T>) {
        items.add(item)
        // Sorting relies on the ordering of BidAdEntry, so the head is the ad polled and reported,
        // and the tail is the one replaced when full.
        items.sort()
        // Both child jobs are held under one parent job, so cancelling the item's entry stops the
        // expiry timer and the error watcher together.
        itemJobs[item] = scope.launch {
            launch {
                // Remove on expire
                delay(cachedAdLifetimeMinutes * 1000 * 60L)
                removeItemAndDestroy(item)
            }
            launch {
                // Remove on error
                item.ad.lastErrorEvent.first { error -> error != null }
                removeItemAndDestroy(item)
            }
        }
        updateAvailableCount()
        updateImpressionData()
    }

    /**
     * Create a new bid item and load it
     *
     * If the queue is full, replaces the last item; an existing bid item is always replaced
     */
    suspend fun enqueueBidAd(
        price: Long,
        loadTimeoutMillis: Long,
        createBidAd: suspend () -> T?
    ): Boolean {
        // Bid enqueues run one at a time. The loop re-checks the flag because several waiters can
        // wake on the same false value.
        while (enqueuing.value) {
            enqueuing.first { !it }
        }
        val creator = scope.async {
            // If there's an existing bid item, the new bid item must not have a lower price to replace it.
            // If the queue is full, the new bid item must not have a lower price than the last item.
            val prevBidAd = items.firstOrNull { it.isBid }
            // An equal price still replaces the existing bid, so the newest bid wins ties.
            if (prevBidAd != null && prevBidAd.price > price) return@async false
            val avail = availableCount.value
            val lastWaterfallAd = items.lastOrNull()
            // A full queue only accepts a bid priced at least as high as the tail item it would
            // evict.
            if (lastWaterfallAd != null && lastWaterfallAd.price > price && avail == 0) {
                return@async false
            }
            // Replace:
            // 0) The bid item if it exists.
            // 1) The last item if the queue is full.
            val adToReplace = prevBidAd
                ?: items.lastOrNull()?.takeIf { availableCount.value == 0 }
            // Create ad
            val ad = try {
                createBidAd()
            } catch (err: Exception) {

                return@async false
            }
            if (ad == null) return@async false
            // Load ad and destroy it if failed
            if (!loadOrDestroyAd(ad, loadTimeoutMillis)) return@async false
            // Replace
            removeItemAndDestroy(adToReplace)
            addQueueItem(BidAdEntry(ad, true, price, 0))
            true
        }
        try {
            enqueuing.value = true
            return creator.await()
        } finally {
            enqueuing.value = false
        }
    }

    /**
     * Create a new waterfall item and load it if there is space
     */
    suspend fun enqueueWaterfallAd(
        price: Long,
        priority: Int,
        loadTimeoutMillis: Long,
        createWaterfallAd: suspend () -> T?
    ): Boolean {
        // Wait while the number of pending requests is greater than or equal to the available space
        while (pendingEnqueueCount.value >= availableCount.value) {
            // Wakes when available slots exceed requests already in flight, e.g. 3 free with 2
            // pending gives 1. The loop re-checks because another caller can claim the slot first.
            combine(pendingEnqueueCount, availableCount) { pending, available -> available - pending }.first { it > 0 }
        }
        val creator = scope.async {
            // Create ad
            val ad = try {
                createWaterfallAd()
            } catch (err: Exception) {
                return@async false
            }
            if (ad == null) return@async false
            // Load ad and destroy it if failed
            if (!loadOrDestroyAd(ad, loadTimeoutMillis)) return@async false
            // Enqueue
            addQueueItem(BidAdEntry(ad, false, price, priority))
            true
        }
        try {
            // The count is raised before awaiting, so other callers see this request as occupying
            // a slot while it loads.
            pendingEnqueueCount.value++
            return creator.await()
        } finally {
            pendingEnqueueCount.value--
        }
    }

    private suspend fun loadOrDestroyAd(ad: BaseInterstitialAd, loadTimeoutMillis: Long): Boolean {
        var loaded = false
        try {
            // Loading waits until the app is resumed and a connection exists, which can take
            // indefinitely. The timeout covers only load().
            appLifecycleService.awaitAppResume()
            connectionStatusService.awaitConnection()
            if (ad.isAdLoadOperationAvailable) {
                loaded = withTimeoutOrNull(loadTimeoutMillis) { ad.load() } == true
            }
            return loaded
        } finally {
            // Any path without a successful load destroys the ad, including a timeout, a false
            // result, an exception or cancellation.
            if (!loaded) {
                ad.destroy()
            }
        }
    }
}
