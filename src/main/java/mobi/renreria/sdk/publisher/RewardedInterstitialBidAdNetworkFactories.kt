package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Typealias for a function that provides factories for bid rewarded interstitial ads associated with various ad networks.
 *
 * This function returns a mapping of bid ad networks to their corresponding bid rewarded interstitial ad factories.
 */
internal typealias RewardedInterstitialBidAdNetworkFactories = () -> Map<BidAdNetwork, BidRewardedInterstitialFactory>

/**
 * The default implementation of [RewardedInterstitialBidAdNetworkFactories] that retrieves available bid rewarded interstitial factories.
 *
 * This function maps each bid ad network to its corresponding bid rewarded interstitial ad factory.
 */
internal val RewardedInterstitialBidAdNetworkFactoriesDefaultImpl = { Renreria.bidAdNetworkFactories.rewardedInterstitials }
