package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.core.api.config.AdNetwork

/**
 * A typealias for a function that retrieves a map of ad network factories for banner ads.
 *
 * This function returns a [Map] where each key is an [AdNetwork] and the corresponding value
 * is a [BannerFactory] responsible for creating banner ads for that specific ad network.
 */
internal typealias XmlBannerAdNetworkFactories = () -> Map<AdNetwork, BannerFactory>

/**
 * The default implementation of the [XmlBannerAdNetworkFactories] that retrieves
 * the banner factories from the current [Renreria] context.
 */
internal val XmlBannerAdNetworkFactoriesDefaultImpl = { Renreria.adNetworkFactories.banners }
