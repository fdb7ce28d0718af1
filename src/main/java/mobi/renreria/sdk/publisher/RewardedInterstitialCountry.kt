package mobi.renreria.sdk.publisher

/**
 * Typealias for a function that provides the country of the user for rewarded interstitial ads.
 *
 * This function returns the country associated with the user.
 */
internal typealias RewardedInterstitialCountry = () -> String

/**
 * The default implementation of [RewardedInterstitialCountry] that retrieves the user's country from the configuration.
 *
 * This function provides the user's country as a [String] for rewarded interstitial ad operations.
 */
internal val RewardedInterstitialCountryDefaultImpl = { Renreria.config.country }
