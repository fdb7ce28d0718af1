/*
 * Returns Renreria.config.preCacheSize, read from the current config on each invoke.
 */
package mobi.renreria.sdk.publisher

internal object RenreriaCreateInterstitial12 : () -> Int { override fun invoke() = Renreria.config.preCacheSize }
