package mobi.renreria.sdk.publisher

import kotlinx.coroutines.flow.StateFlow

/**
 * Typealias representing a function that provides a [StateFlow] of the publisher user ID.
 *
 * This function supplies an identifier for the publisher user, which can be observed for changes.
 */
internal typealias RewardedInterstitialPublisherUserId = () -> StateFlow<String>

/**
 * The default implementation of [RewardedInterstitialPublisherUserId] that retrieves the publisher user ID flow from [Renreria].
 *
 * This function provides a flow of the publisher user ID for use in rewarded interstitial ad operations.
 */
internal val RewardedInterstitialPublisherUserIdDefaultImpl = { Renreria.publisherUserId }
