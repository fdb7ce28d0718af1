package mobi.renreria.sdk.publisher

/**
 * Reads Renreria.accessKey on every invoke rather than capturing it once.
 */
internal object RenreriaCreateInterstitial2 : () -> String { override fun invoke() = Renreria.accessKey }
