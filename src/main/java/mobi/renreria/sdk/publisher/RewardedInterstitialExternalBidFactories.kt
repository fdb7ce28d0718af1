package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Typealias for a function that provides external bid factories for rewarded interstitial ads.
 *
 * This function returns a mapping of bid ad networks to their corresponding external bid rewarded interstitial ad factories.
 */
internal typealias RewardedInterstitialExternalBidFactories = () -> Map<BidAdNetwork, ExternalBidRewardedInterstitialFactory>

/**
 * The default implementation of [RewardedInterstitialExternalBidFactories] that retrieves available external bid factories.
 *
 * This function maps each bid ad network to its corresponding external bid rewarded interstitial ad factory.
 */
internal val RewardedInterstitialExternalBidFactoriesDefaultImpl = { Renreria.externalBidAdNetworkFactories.rewardedInterstitials }
