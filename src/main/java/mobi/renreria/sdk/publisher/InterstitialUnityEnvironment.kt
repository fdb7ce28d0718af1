package mobi.renreria.sdk.publisher

/**
 * Typealias representing a function that checks if the application is running in a Unity environment for interstitial ads.
 */
internal typealias InterstitialUnityEnvironment = () -> Boolean

/**
 * The default implementation of [InterstitialUnityEnvironment] that delegates to [Renreria.isUnityEnvironment].
 *
 * This function determines whether the application is running in a Unity environment.
 */
internal val InterstitialUnityEnvironmentDefaultImpl = { Renreria.isUnityEnvironment() }
