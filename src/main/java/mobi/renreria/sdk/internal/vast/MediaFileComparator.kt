package mobi.renreria.sdk.internal.vast

import java.util.Comparator

import mobi.renreria.sdk.internal.vast.model.MediaFile

/**
 * Target file size is required; duration and dimensions are optional hints passed to the scorer.
 */
class MediaFileComparator(
    private val targetFileSizeInMegabytes: Double,
    private val adDurationMillis: Long? = null,
    private val targetWidthPx: Int? = null,
    private val targetHeightPx: Int? = null
) : Comparator<MediaFile> {
    override fun compare(mf1: MediaFile, mf2: MediaFile): Int {
        val (scoreMf1, scoreMf2) = compareMediaFiles(
            mf1, mf2, targetFileSizeInMegabytes, adDurationMillis, targetWidthPx, targetHeightPx
        )
        // Reversed comparison puts the highest-scoring media file first when sorting.
        return scoreMf2.compareTo(scoreMf1)
    }
}
