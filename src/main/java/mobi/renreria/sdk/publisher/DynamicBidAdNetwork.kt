package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetworkConfig

/**
 * Typealias representing a function that attempts to cast the bid ad network of a
 * [BidAdNetworkConfig] to a [BidAdNetwork.Dynamic] type, if applicable.
 *
 * This function provides a way to safely obtain a dynamic bid ad network from a configuration,
 * returning `null` if the cast is not possible.
 */
internal typealias DynamicBidAdNetwork = (BidAdNetworkConfig) -> BidAdNetwork.Dynamic?

/**
 * The default implementation of [DynamicBidAdNetwork] that attempts to cast the [BidAdNetwork]
 * from the [BidAdNetworkConfig] to [BidAdNetwork.Dynamic]. If the cast is successful, it returns
 * the [BidAdNetwork.Dynamic] instance; otherwise, it returns `null`.
 */
internal val DynamicBidAdNetworkDefaultImpl: DynamicBidAdNetwork =
    { it.bidAdNetwork as? BidAdNetwork.Dynamic }
