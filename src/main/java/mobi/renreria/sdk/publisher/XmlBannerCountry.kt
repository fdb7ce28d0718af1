package mobi.renreria.sdk.publisher

/**
 * A typealias for a function that retrieves the country associated with banner ads.
 *
 * This function returns a `String` representing the country.
 */
internal typealias XmlBannerCountry = () -> String

/**
 * The default implementation of the [XmlBannerCountry] that retrieves the country
 * from the current [Renreria] configuration context.
 */
internal val XmlBannerCountryDefaultImpl: XmlBannerCountry = { Renreria.config.country }
