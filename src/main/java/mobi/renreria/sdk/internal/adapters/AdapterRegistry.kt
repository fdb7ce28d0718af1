/*
 * Holds the four non-bid adapter maps keyed by network; a network is missing from a map when its
 * class for that format was not found.
 */
package mobi.renreria.sdk.internal.adapters

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork

internal class AdapterRegistry(
    val initializers: Map<AdNetwork, AdNetworkInitializer>,
    val interstitials: Map<AdNetwork, InterstitialFactory>,
    val rewardedInterstitials: Map<AdNetwork, RewardedInterstitialFactory>,
    val banners: Map<AdNetwork, BannerFactory>
)
