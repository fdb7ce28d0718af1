package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * Reads the map on each call, so the current Renreria factories are seen, not ones fixed at first
 * use.
 */
private object BidBannerFactoryMap : () -> Map<BidAdNetwork, BidBannerFactory?> {

    override fun invoke() = Renreria.bidAdNetworkFactories.banners
}
