package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

/**
 * A typealias for a function that retrieves a map of external bid ad networks
 * mapped to their corresponding external bid banner factories.
 *
 * This function provides access to the external bid ad network factories used
 * for creating banner ads in an external bidding context.
 */
internal typealias XmlBannerExternalBidFactories = () -> Map<BidAdNetwork, ExternalBidBannerFactory>

/**
 * The default implementation of the [XmlBannerExternalBidFactories] that retrieves
 * the external bid factories from the current [Renreria] context.
 */
internal val XmlBannerExternalBidFactoriesDefaultImpl = { Renreria.externalBidAdNetworkFactories.banners }
