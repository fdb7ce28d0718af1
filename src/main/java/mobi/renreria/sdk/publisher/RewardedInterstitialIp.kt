package mobi.renreria.sdk.publisher

/**
 * Typealias for a function that provides the user's IP address for rewarded interstitial ads.
 *
 * This function returns the IP address associated with the user.
 */
internal typealias RewardedInterstitialIp = () -> String

/**
 * The default implementation of [RewardedInterstitialIp] that retrieves the user's IP address from the configuration.
 *
 * This function provides the user's IP address as a [String] for rewarded interstitial ad operations.
 */
internal val RewardedInterstitialIpDefaultImpl = { Renreria.config.ip }
