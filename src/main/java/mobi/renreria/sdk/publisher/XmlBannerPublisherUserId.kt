package mobi.renreria.sdk.publisher

import kotlinx.coroutines.flow.StateFlow

/**
 * A typealias for a function that retrieves a [StateFlow] of the publisher user ID for banner ads.
 *
 * This function returns a [StateFlow] containing the unique identifier of the user associated
 * with the publisher, allowing for reactive updates to user information.
 */
internal typealias XmlBannerPublisherUserId = () -> StateFlow<String>

/**
 * The default implementation of the [XmlBannerPublisherUserId] that retrieves the
 * publisher user ID from the current [Renreria] context.
 */
internal val XmlBannerPublisherUserIdDefaultImpl = { Renreria.publisherUserId }
