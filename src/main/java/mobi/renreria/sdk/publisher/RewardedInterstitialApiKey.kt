package mobi.renreria.sdk.publisher

/**
 * Typealias representing a function that provides the API key for rewarded interstitial ads.
 */
internal typealias RewardedInterstitialApiKey = () -> String

/**
 * The default implementation of [RewardedInterstitialApiKey] that retrieves the API key from [Renreria].
 *
 * This function provides the API key used for operations related to rewarded interstitial ads.
 */
internal val RewardedInterstitialApiKeyDefaultImpl: RewardedInterstitialApiKey = { Renreria.apiKey }
