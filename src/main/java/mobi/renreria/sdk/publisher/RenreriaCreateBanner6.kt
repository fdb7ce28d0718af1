/*
 * Reports Renreria.isUnityEnvironment(), calling it anew on every invoke.
 */
package mobi.renreria.sdk.publisher

internal object RenreriaCreateBanner6 : () -> Boolean { override fun invoke() = Renreria.isUnityEnvironment() }
