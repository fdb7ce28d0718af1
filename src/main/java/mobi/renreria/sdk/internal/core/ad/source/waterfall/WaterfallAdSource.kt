package mobi.renreria.sdk.internal.core.ad.source.waterfall

import mobi.renreria.sdk.internal.common.Destroyable

/**
 * A cursor over a waterfall of ad entries, bounded to Destroyable ads so callers can release each
 * ad they create; loadFirst, loadNext and loadCurrent return null when no entry applies.
 */
internal interface WaterfallAdSource<T : Destroyable> {

    /**
     * Returns the first entry of the waterfall.
     */
    suspend fun loadFirst(): WaterfallAdEntry<T>?

    /**
     * Returns the next entry down the waterfall.
     */
    suspend fun loadNext(): WaterfallAdEntry<T>?

    /**
     * Whether there exists another entry in the waterfall
     * to load.
     */
    fun hasNext(): Boolean

    /**
     * Returns the current entry of the waterfall if there is one.
     */
    suspend fun loadCurrent(): WaterfallAdEntry<T>?
}
