package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.common.Destroyable

/**
 * A paid ad with a bid price in micro US dollars. [createBidAd] may be invoked to create the
 * actual object represented by the ad.
 */
internal class PricedBidAd<T : Destroyable>(val priceMicroDollars: Long, val createBidAd: suspend () -> T)
