package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Typealias for a function that provides sources of bid tokens for interstitial bid ad networks.
 *
 * This function returns a mapping of bid ad networks to their corresponding bid token sources.
 */
internal typealias InterstitialBidTokenSources = () -> Map<BidAdNetwork, BidTokenSource>

/**
 * The default implementation of [InterstitialBidTokenSources] that retrieves available bid token sources.
 *
 * This function maps each bid ad network to its corresponding bid token source.
 */
internal val InterstitialBidTokenSourcesDefaultImpl = { Renreria.bidAdNetworkFactories.bidTokenSources }
