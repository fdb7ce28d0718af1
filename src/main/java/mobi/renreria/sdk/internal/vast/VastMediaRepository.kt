/*
 * Contract for fetching VAST media by URL and clearing its cache.
 */
package mobi.renreria.sdk.internal.vast

interface VastMediaRepository {
    suspend fun fetchMedia(url: String): MediaFetchResult
    fun clearCache()
}
