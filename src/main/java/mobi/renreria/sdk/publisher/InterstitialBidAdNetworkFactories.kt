package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Typealias for a function that provides factories for interstitial bid ad networks.
 *
 * This function returns a mapping of bid ad networks to their corresponding bid interstitial ad factories.
 */
internal typealias InterstitialBidAdNetworkFactories = () -> Map<BidAdNetwork, BidInterstitialFactory>

/**
 * The default implementation of [InterstitialBidAdNetworkFactories] that retrieves available bid interstitial factories.
 *
 * This function maps each bid ad network to its corresponding bid interstitial ad factory.
 */
internal val InterstitialBidAdNetworkFactoriesDefaultImpl = { Renreria.bidAdNetworkFactories.interstitials }
