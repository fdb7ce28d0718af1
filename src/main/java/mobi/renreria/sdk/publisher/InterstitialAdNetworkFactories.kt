package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork

/**
 * Typealias for a function that provides factories for interstitial ads associated with various ad networks.
 *
 * This function returns a mapping of ad networks to their corresponding interstitial ad factories.
 */
internal typealias InterstitialAdNetworkFactories = () -> Map<AdNetwork, InterstitialFactory>

/**
 * The default implementation of [InterstitialAdNetworkFactories] that retrieves the available interstitial factories.
 *
 * This function maps each ad network to its corresponding interstitial ad factory.
 */
internal val InterstitialAdNetworkFactoriesDefaultImpl = { Renreria.adNetworkFactories.interstitials }
