package mobi.renreria.sdk.internal.core.ad.source.waterfall

import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnit

/**
 * Walks adUnits in list order; index is the position of the entry most recently built, and it
 * wraps rather than running out.
 */
internal class WaterfallAdSourceImpl<T : Destroyable> constructor(
    private val placementId: Int,
    private val placementName: String,
    private val country: String,
    private val adUnits: List<WaterfallAdUnit>,
    private val createWaterfallAd: suspend (String, Map<String, String>, AdNetwork, AdUnitRevenueInfo)
        -> T,
) : WaterfallAdSource<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return adUnits.isNotEmpty()
    }

    override suspend fun loadFirst(): WaterfallAdEntry<T>? {
        index = 0
        return createItem(index)
    }

    /**
     * Returns the entry at the position the walk has reached.
     */
    override suspend fun loadCurrent(): WaterfallAdEntry<T>? {
        return createItem(index)
    }

    /**
     * Advances one unit and wraps after the last: with three units, a call made at index 2 returns
     * to index 0.
     */
    override suspend fun loadNext(): WaterfallAdEntry<T>? {
        index += 1
        if (index >= adUnits.size) index = 0
        return createItem(index)
    }

    /**
     * Builds the entry only; no ad is created until its lambda runs. A missing floor becomes 0 in
     * both the entry and the revenue info. With no units there is no entry, and null is returned.
     */
    private fun createItem(position: Int): WaterfallAdEntry<T>? {
        val adUnit = adUnits.getOrNull(position) ?: return null
        return WaterfallAdEntry(
            priceMicroDollars = adUnit.cpmFloorMicrodollars ?: 0L,
            priority = adUnit.priority,
            loadTimeoutMillis = adUnit.loadTimeoutMillis,
        ) {
            createWaterfallAd(
                adUnit.id,
                adUnit.dynamicIds,
                adUnit.network,
                AdUnitRevenueInfo(
                    placementId,
                    placementName,
                    adUnit.name,
                    adUnit.priority,
                    adUnit.cpmFloorMicrodollars ?: 0L,
                    adUnit.precision,
                    country,
                )
            )
        }
    }
}
