/*
 * Builds a waterfall ad source for one placement by passing its id, name, country, ad units and ad
 * factory to WaterfallAdSourceImpl, so callers see only the WaterfallAdSource interface.
 */
package mobi.renreria.sdk.internal.core.ad.source.waterfall

import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnit

internal object WaterfallAdSources {
    /**
     * Unlike the no-argument factory in WaterfallAdEntry, this callback takes unit-specific
     * details: id, extras, network and revenue info.
     */
    fun <T: Destroyable> create(
        placementId: Int,
        placementName: String,
        country: String,
        adUnits: List<WaterfallAdUnit>,
        createWaterfallAd: suspend (
            waterfallAdUnitId: String,
            jsonExtras: Map<String, String>,
            adNetwork: AdNetwork,
            adUnitRevenueInfo: AdUnitRevenueInfo
        ) -> T
    ): WaterfallAdSource<T> = WaterfallAdSourceImpl(placementId, placementName, country, adUnits, createWaterfallAd)
}
