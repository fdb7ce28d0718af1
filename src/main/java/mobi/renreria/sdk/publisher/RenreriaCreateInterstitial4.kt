package mobi.renreria.sdk.publisher

/**
 * Nullable; reads Renreria.publisherId fresh each time it is invoked.
 */
internal object RenreriaCreateInterstitial4 : () -> String? { override fun invoke() = Renreria.publisherId }
