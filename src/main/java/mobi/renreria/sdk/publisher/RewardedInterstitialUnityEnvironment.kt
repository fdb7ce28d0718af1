package mobi.renreria.sdk.publisher

/**
 * Typealias representing a function that checks if the application is running in a Unity environment for rewarded interstitial ads.
 */
internal typealias RewardedInterstitialUnityEnvironment = () -> Boolean

/**
 * The default implementation of [RewardedInterstitialUnityEnvironment] that delegates to [Renreria.isUnityEnvironment].
 */
internal val RewardedInterstitialUnityEnvironmentDefaultImpl = { Renreria.isUnityEnvironment() }
