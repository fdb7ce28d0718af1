package mobi.renreria.sdk.internal.adapters

import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Network initializers and ad factories, keyed by bidding network.
 */
internal class ExternalBidAdapterRegistry(
    val initializers: Map<BidAdNetwork, AdNetworkInitializer>,
    val interstitials: Map<BidAdNetwork, ExternalBidInterstitialFactory>,
    val rewardedInterstitials: Map<BidAdNetwork, ExternalBidRewardedInterstitialFactory>,
    val banners: Map<BidAdNetwork, ExternalBidBannerFactory>
)
