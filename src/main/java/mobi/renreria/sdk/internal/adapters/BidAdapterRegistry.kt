package mobi.renreria.sdk.internal.adapters

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Bid-side adapters keyed by bid network. Interstitial maps also hold the built-in Renreria
 * factories for non-sdk networks and the mock VAST network.
 */
internal class BidAdapterRegistry(
    val bidTokenSources: Map<BidAdNetwork, BidTokenSource>,
    val initializers: Map<BidAdNetwork, AdNetworkInitializer>,
    val interstitials: Map<BidAdNetwork, BidInterstitialFactory>,
    val rewardedInterstitials: Map<BidAdNetwork, BidRewardedInterstitialFactory>,
    val banners: Map<BidAdNetwork, BidBannerFactory>,
)
