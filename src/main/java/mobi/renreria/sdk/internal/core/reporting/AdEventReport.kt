package mobi.renreria.sdk.internal.core.reporting

import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Both adUnitId and network may be null, so readers must handle either.
 */
class AdEventReport(
    val id: Int,
    val adUnitId: String?,
    val network: NetworkSource?,
) {
    /**
     * Sealed, so a when over NetworkSource needs only these two branches.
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
