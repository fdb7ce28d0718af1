/*
 * Outcome of a media fetch: a cached file, not cached, or failure.
 */
package mobi.renreria.sdk.internal.vast

import java.io.File

sealed class MediaFetchResult {
    class Cached(val file: File) : MediaFetchResult()
    object NotCached : MediaFetchResult()
    object Failed : MediaFetchResult()
}
