package mobi.renreria.sdk.internal.core.ad.source.waterfall

import mobi.renreria.sdk.internal.common.Destroyable

/**
 * An entry in an ad source waterfall. The ad itself is only created when [createWaterfallAd] is called.
 */
internal class WaterfallAdEntry<T : Destroyable>(
    val priceMicroDollars: Long,
    val priority: Int,
    val loadTimeoutMillis: Long,
    val createWaterfallAd: suspend () -> T
)
