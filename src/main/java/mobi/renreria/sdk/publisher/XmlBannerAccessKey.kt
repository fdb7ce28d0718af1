package mobi.renreria.sdk.publisher

/**
 * A typealias for a function that retrieves the access key for banner ads.
 *
 * This function returns a `String` representing the access key for the banner ad service.
 */
internal typealias XmlBannerAccessKey = () -> String

/**
 * The default implementation of the [XmlBannerAccessKey] that retrieves the access key
 * from the current [Renreria] context.
 */
internal val XmlBannerAccessKeyDefaultImpl: XmlBannerAccessKey = { Renreria.accessKey }
