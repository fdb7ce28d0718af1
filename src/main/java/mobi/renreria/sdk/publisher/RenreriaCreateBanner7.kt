/*
 * Returns Renreria.adNetworkFactories.banners, the banner factories keyed by AdNetwork, reading
 * them on each invoke.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork

internal object RenreriaCreateBanner7 : () -> Map<AdNetwork, BannerFactory> {
    override fun invoke() = Renreria.adNetworkFactories.banners
}
