package mobi.renreria.sdk.publisher

/**
 * Reads Renreria.apiKey on every invoke, so later changes are picked up.
 */
internal object RenreriaCreateBanner1 : () -> String { override fun invoke() = Renreria.apiKey }
