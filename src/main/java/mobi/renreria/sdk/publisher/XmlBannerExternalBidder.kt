package mobi.renreria.sdk.publisher

/**
 * A typealias for a function that retrieves the external bidder associated with banner ads.
 *
 * This function returns an instance of `ExternalBidder`, which can be used to manage external
 * bidding operations for the application.
 *
 * @return The `ExternalBidder` instance if available, or `null` if not configured.
 */
internal typealias XmlBannerExternalBidder = () -> RenreriaExternalBidder.ExternalBidder?

/**
 * The default implementation of the [XmlBannerExternalBidder] that retrieves
 * the external bidder from the current [Renreria] context.
 */
internal val XmlBannerExternalBidderDefaultImpl = { Renreria.externalBidder }
