package mobi.renreria.sdk.publisher

/**
 * A typealias for a function that checks if the current environment is a Unity environment for banner ads.
 *
 * This function returns a `Boolean` indicating whether the application is running in a Unity
 * environment.
 *
 * @return `true` if the environment is a Unity environment; `false` otherwise.
 */
internal typealias XmlBannerUnityEnvironment = () -> Boolean

/**
 * The default implementation of the [XmlBannerUnityEnvironment] that checks if the current
 * application is running in a Unity environment by calling [Renreria.isUnityEnvironment].
 */
internal val XmlBannerUnityEnvironmentDefaultImpl = { Renreria.isUnityEnvironment() }
