/*
 * Returns the external bidder's banner factories, keyed by BidAdNetwork, from Renreria, re-reading
 * them on every invoke.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal object RenreriaCreateBanner10 : () -> Map<BidAdNetwork, ExternalBidBannerFactory> {
    override fun invoke() = Renreria.externalBidAdNetworkFactories.banners
}
