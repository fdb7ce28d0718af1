/*
 * Returns Renreria.config.country, which may be null, read on every invoke.
 */
package mobi.renreria.sdk.publisher

internal object RenreriaCreateBanner3 : () -> String? { override fun invoke() = Renreria.config.country }
