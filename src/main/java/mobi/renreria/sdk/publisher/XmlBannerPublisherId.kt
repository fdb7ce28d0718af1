package mobi.renreria.sdk.publisher

/**
 * A typealias for a function that retrieves the publisher ID for banner ads.
 *
 * This function returns a `String` representing the unique identifier of the publisher
 * associated with the banner ad service.
 */
internal typealias XmlBannerPublisherId = () -> String

/**
 * The default implementation of the [XmlBannerPublisherId] that retrieves the publisher ID
 * from the current [Renreria] context.
 */
internal val XmlBannerPublisherIdDefaultImpl: XmlBannerPublisherId = { Renreria.publisherId }
