/*
 * Flow that pairs each media file from the source with its local file, fetching each URL through
 * the loader's media repository one at a time as the source emits. Only Cached results reach the
 * collector. Any other result reports LinearFileNotFound against the given error list and drops
 * that media file. Each collect call runs the fetches again.
 */
package mobi.renreria.sdk.internal.vast

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.vast.model.MediaFile
import mobi.renreria.sdk.internal.vast.model.VastError

internal class MappedLinearFileFlow(
    private val source: Flow<MediaFile>,
    private val impl: VastAdLoaderImpl,
    private val errorList: List<String?>,
) : Flow<Pair<MediaFile, File>> {

    override suspend fun collect(collector: FlowCollector<Pair<MediaFile, File>>) {
        source.collect() { mediaFile ->
            val fetchResult = impl
                .mediaRepository
                .fetchMedia(mediaFile.mediaFileUrl)

            val result = when (fetchResult) {
                is MediaFetchResult.Cached -> {
                    mediaFile to fetchResult.file
                }

                else -> {
                    // Every non-Cached result is treated the same way, whatever its kind.
                    impl.reportErrorsFor(errorList, VastError.LinearFileNotFound)
                    null
                }
            }

            // A failed file ends only this element, so collection moves on to the next media file.
            if (result == null) return@collect
            collector.emit(result)
        }
    }
}
