package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork

/**
 * Typealias for a function that provides factories for rewarded interstitial ads associated with various ad networks.
 *
 * This function returns a mapping of ad networks to their corresponding rewarded interstitial ad factories.
 */
internal typealias RewardedInterstitialAdNetworkFactories = () -> Map<AdNetwork, RewardedInterstitialFactory>

/**
 * The default implementation of [RewardedInterstitialAdNetworkFactories] that retrieves available rewarded interstitial ad factories.
 *
 * This function maps each ad network to its corresponding rewarded interstitial ad factory.
 */
internal val RewardedInterstitialAdNetworkFactoriesDefaultImpl = { Renreria.adNetworkFactories.rewardedInterstitials }
