package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Typealias for a function that provides token sources for bid rewarded interstitial ads associated with various ad networks.
 *
 * This function returns a mapping of bid ad networks to their corresponding [BidTokenSource] instances used for managing bid tokens.
 */
internal typealias RewardedInterstitialBidTokenSources = () -> Map<BidAdNetwork, BidTokenSource>

/**
 * The default implementation of [RewardedInterstitialBidTokenSources] that retrieves available bid token sources for rewarded interstitial ads.
 *
 * This function maps each bid ad network to its corresponding [BidTokenSource] instance.
 */
internal val RewardedInterstitialBidTokenSourcesDefaultImpl = { Renreria.bidAdNetworkFactories.bidTokenSources }
