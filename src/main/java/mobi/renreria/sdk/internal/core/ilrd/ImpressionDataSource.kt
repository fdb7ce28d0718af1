/*
 * Defines how impression records enter through onAdLoad and onAdShow and reach subscribers through
 * the matching flows.
 */
package mobi.renreria.sdk.internal.core.ilrd

import kotlinx.coroutines.flow.SharedFlow

import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.publisher.RenreriaImpressionData

// Impression data events for ad loads and ad shows
interface ImpressionDataSource {
    val loadEvents: SharedFlow<RenreriaImpressionData>
    val showEvents: SharedFlow<RenreriaImpressionData>

    fun onAdLoad(renreriaImpressionData: RenreriaImpressionData)

    fun onAdShow(renreriaImpressionData: RenreriaImpressionData)

    /**
     * Sealed with two subclasses, so a when over it needs no else branch; version is shared, while
     * the network type differs per subclass.
     */
    sealed class NetworkInfo2(val version: String) {
        class AdNetworkInfo(val network: AdNetwork, version: String) : NetworkInfo2(version)
        class BidderNetworkInfo(val network: BidAdNetwork, version: String) : NetworkInfo2(version)
    }
}
