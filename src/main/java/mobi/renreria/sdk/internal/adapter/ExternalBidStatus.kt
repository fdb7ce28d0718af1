/*
 * Outcome of an external bid: a price in micro-dollars with its network, so 1_500_000 means 1.5
 * dollars, or an error defaulting to "No fill".
 */
package mobi.renreria.sdk.internal.adapter

import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

sealed class ExternalBidStatus {
    internal data class ExternalBid(
        val priceMicroDollars: Long,
        val networkName: BidAdNetwork,
    ) : ExternalBidStatus()

    data class Error(
        val error: String = "No fill"
    ) : ExternalBidStatus()
}
