package mobi.renreria.sdk.publisher

/**
 * A typealias for a function that retrieves the API key for banner ads.
 *
 * This function returns a `String` which is the API key for the banner ad service.
 */
internal typealias XmlBannerApiKey = () -> String

/**
 * The default implementation of the [XmlBannerApiKey] that retrieves the API key from
 * the current [Renreria] context.
 */
internal val XmlBannerApiKeyDefaultImpl: XmlBannerApiKey = { Renreria.apiKey }
