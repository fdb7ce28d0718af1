package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Represents bid information passed by an external bidder.
 *
 * @property priceMicroDollars The bid price in micro US dollars.
 * @property networkName The name or identifier of the ad network corresponding to this bid.
 */
data class ExternalBid(
    val priceMicroDollars: Long,
    val networkName: BidAdNetwork
)
