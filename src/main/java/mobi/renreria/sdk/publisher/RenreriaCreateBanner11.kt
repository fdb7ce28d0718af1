package mobi.renreria.sdk.publisher

/**
 * Returns whatever Renreria.externalBidder holds at the moment of the call.
 */
internal object RenreriaCreateBanner11 : () -> RenreriaExternalBidder.ExternalBidder? { override fun invoke() = Renreria.externalBidder }
