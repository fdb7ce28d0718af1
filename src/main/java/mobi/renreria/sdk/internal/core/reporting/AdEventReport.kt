/*
 * Describes which placement an ad event belongs to and, optionally, the network source that served
 * it, each source carrying a version.
 */
package mobi.renreria.sdk.internal.core.reporting

import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Both adUnitId and networkSource may be null, so readers must handle either.
 */
class AdEventReport(
    val placementId: Int,
    val adUnitId: String?,
    val networkSource: NetworkSource?,
) {
    /**
     * Sealed, so an exhaustive when needs only the two subclasses below, which differ just in
     * network type.
     */
    sealed class NetworkSource(
        val version: String,
    ) {
        class PlacementReportData(
            val network: AdNetwork,
            version: String,
        ) : NetworkSource(version)

        class BidSource(
            val network: BidAdNetwork,
            version: String,
        ) : NetworkSource(version)
    }
}
