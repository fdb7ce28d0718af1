/*
 * Returns the bid banner factories keyed by BidAdNetwork, read from Renreria.bidAdNetworkFactories
 * on every invoke.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal object RenreriaCreateBanner8 : () -> Map<BidAdNetwork, BidBannerFactory> {
    override fun invoke() = Renreria.bidAdNetworkFactories.banners
}
