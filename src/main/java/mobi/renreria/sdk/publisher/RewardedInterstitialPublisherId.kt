package mobi.renreria.sdk.publisher

/**
 * Typealias for a function that provides the publisher ID for rewarded interstitial ads.
 *
 * This function returns the ID associated with the publisher managing the ads.
 */
internal typealias RewardedInterstitialPublisherId = () -> String

/**
 * The default implementation of [RewardedInterstitialPublisherId] that retrieves the publisher ID from [Renreria].
 *
 * This function provides the unique identifier of the publisher used in conjunction with rewarded interstitial ads.
 */
internal val RewardedInterstitialPublisherIdDefaultImpl: RewardedInterstitialPublisherId = { Renreria.publisherId }
