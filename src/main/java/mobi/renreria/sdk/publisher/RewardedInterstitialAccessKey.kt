package mobi.renreria.sdk.publisher

/**
 * Typealias for a function that provides the access key for rewarded interstitial ads.
 */
internal typealias RewardedInterstitialAccessKey = () -> String

/**
 * The default implementation of [RewardedInterstitialAccessKey] that retrieves the access key from [Renreria].
 *
 * This function fetches the access key used for operations related to rewarded interstitial ads.
 */
internal val RewardedInterstitialAccessKeyDefaultImpl: RewardedInterstitialAccessKey = { Renreria.accessKey }
