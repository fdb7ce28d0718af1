package mobi.renreria.sdk.internal.vast

/**
 * Loads a VAST ad from markup and suspends until it is ready.
 */
internal interface VastAdLoader {
    /**
     * Load a VAST ad from the given ad markup.
     * @param adm The ad markup
     * @return The loaded VastAd, or null when no ad in the markup could be loaded
     */
    suspend fun loadAd(adm: String): AdLoadResult.VastAd?
}
