/*
 * Ranks VAST media files, companions and icons by building Comparator objects whose order puts the
 * preferred candidate first. Icons and resources are ordered by resource kind alone. Companions
 * and media files are compared pairwise. Each of three criteria turns either a signed distance
 * from a target (area, aspect ratio, estimated size) or a presence check into a pair of "won"
 * flags. The flags are counted into one score per side, and the higher score sorts first.
 */
package mobi.renreria.sdk.internal.vast

import mobi.renreria.sdk.internal.vast.model.Companion
import mobi.renreria.sdk.internal.vast.model.Icon
import mobi.renreria.sdk.internal.vast.model.MediaFile
import mobi.renreria.sdk.internal.vast.model.ResourceContent
import kotlin.math.abs

/**
 * Orders by descending cmpValue, so sorting puts TypedResourceContent before StaticResourceContent
 * before HtmlResourceContent; two resources of the same kind compare as 0.
 */
private val resourceTypeComparator = object : Comparator<ResourceContent> {
    override fun compare(v1: ResourceContent, v2: ResourceContent): Int {
        return v2.cmpValue().compareTo(v1.cmpValue())
    }
}

/**
 * Orders icons only by their resource kind, delegating to resourceTypeComparator.
 */
private val creativeComparator = object : Comparator<Icon> {
    override fun compare(k1: Icon, k2: Icon): Int = resourceTypeComparator.compare(k1.resource, k2.resource)
}

fun getCreativeComparator(): Comparator<Icon> = creativeComparator

fun getResourceTypeComparator(): Comparator<ResourceContent> = resourceTypeComparator

/**
 * Returns a score from 0 to 3 for each companion, one point per criterion won. Both sides can win
 * the same criterion; for example, equal aspect ratios give each a point.
 */
private fun compareCompanions(
    c1: Companion, c2: Companion,
    targetWidthPx: Int? = null, targetHeightPx: Int? = null,
): Pair<Int, Int> {
    var c1Score = 0
    var c2Score = 0

    // Local extension so each criterion's flag pair adds to the captured counters: first belongs
    // to c1, second to c2.
    fun Pair<Boolean, Boolean>.incScoreIfWon() {
        if (first) c1Score++
        if (second) c2Score++
    }
    compareCompanionArea(c1, c2, targetWidthPx, targetHeightPx).incScoreIfWon()
    compareCompanionAspectRatio(c1, c2, targetWidthPx, targetHeightPx).incScoreIfWon()
    // Unlike the two size checks, this criterion ignores the target, so it still separates
    // companions when the target is null or 0.
    compareByAvailableVastResources(c1, c2).incScoreIfWon()
    return c1Score to c2Score
}

/**
 * Rank used by resourceTypeComparator; a higher value sorts earlier.
 */
private fun ResourceContent.cmpValue(): Int = when (this) {
    is ResourceContent.TypedResourceContent -> 3
    is ResourceContent.StaticResourceContent -> 2
    is ResourceContent.HtmlResourceContent -> 1
}

/**
 * Coefficients are signed distances from a target, and null means the distance could not be
 * computed. For example, -10.0 and 10.0 have equal magnitude, so only the first wins because it is
 * below the target; 5.0 and -20.0 give the first the win by smaller magnitude.
 */
private fun compareCoefficients(mf1Coef: Double?, mf2Coef: Double?): Pair<Boolean, Boolean> {
    if (mf1Coef != null && mf2Coef != null) {
        // Identical distances, including both being exactly on target, give both sides a point, so
        // this criterion does not separate them.
        return if (mf1Coef == mf2Coef) {
            true to true
        } else if (abs(mf1Coef) == abs(mf2Coef)) {
            // Same distance from the target on both sides: the one below the target wins.
            (mf1Coef < 0) to (mf2Coef < 0)
        } else {
            if (abs(mf1Coef) < abs(mf2Coef)) true to false else false to true
        }
    } else {
        // When only one side is known, that side wins; when neither is, no one scores.
        return (mf1Coef != null) to (mf2Coef != null)
    }
}

/**
 * Uses the same scoring scheme as compareCompanions, with estimated file size in place of resource
 * availability.
 */
private fun compareMediaFiles(
    mf1: MediaFile, mf2: MediaFile,
    targetFileSizeInMegabytes: Double, adDurationMillis: Long? = null,
    targetWidthPx: Int? = null, targetHeightPx: Int? = null,
): Pair<Int, Int> {
    var mf1Score = 0
    var mf2Score = 0

    fun Pair<Boolean, Boolean>.incScoreIfWon() {
        if (first) mf1Score++
        if (second) mf2Score++
    }
    compareMediaFileArea(mf1, mf2, targetWidthPx, targetHeightPx).incScoreIfWon()
    compareMediaFileAspectRatio(mf1, mf2, targetWidthPx, targetHeightPx).incScoreIfWon()
    compareMediaFileSize(mf1, mf2, targetFileSizeInMegabytes, adDurationMillis).incScoreIfWon()
    return mf1Score to mf2Score
}

private fun compareMediaFileAspectRatio(
    mf1: MediaFile, mf2: MediaFile,
    targetWidthPx: Int?, targetHeightPx: Int?,
): Pair<Boolean, Boolean> = compareCoefficients(
    aspectRatioDifference(mf1.width, mf1.height, targetWidthPx, targetHeightPx),
    aspectRatioDifference(mf2.width, mf2.height, targetWidthPx, targetHeightPx),
)

private fun compareCompanionAspectRatio(
    c1: Companion, c2: Companion,
    targetWidthPx: Int?, targetHeightPx: Int?,
): Pair<Boolean, Boolean> = compareCoefficients(
    aspectRatioDifference(c1.width, c1.height, targetWidthPx, targetHeightPx),
    aspectRatioDifference(c2.width, c2.height, targetWidthPx, targetHeightPx),
)

/**
 * Wraps compareCompanions in a Comparator; the targets are fixed at construction and reused for
 * every pair.
 */
private class ClosestResolutionComparator(
    private val targetWidthPx: Int? = null,
    private val targetHeightPx: Int? = null
) : Comparator<Companion> {
    override fun compare(c1: Companion, c2: Companion): Int {
        val (c1Score, c2Score) = compareCompanions(
            c1, c2, targetWidthPx, targetHeightPx
        )
        // Reversed so the higher score sorts first: scores of 2 to 1 give a negative result,
        // placing c1 before c2.
        return c2Score.compareTo(c1Score)
    }
}

private class MediaFileComparator(
    private val targetFileSizeInMegabytes: Double,
    private val adDurationMillis: Long? = null,
    private val targetWidthPx: Int? = null,
    private val targetHeightPx: Int? = null
) : Comparator<MediaFile> {
    override fun compare(mf1: MediaFile, mf2: MediaFile): Int {
        val (mf1Score, mf2Score) = compareMediaFiles(
            mf1, mf2, targetFileSizeInMegabytes, adDurationMillis, targetWidthPx, targetHeightPx
        )
        return mf2Score.compareTo(mf1Score)
    }
}

/**
 * Callers pass null targets when they are unknown, which makes the area and ratio criteria score
 * nothing for either side.
 */
fun companionSizeComparator(
    targetWidthPx: Int?, targetHeightPx: Int?,
): Comparator<Companion> = ClosestResolutionComparator(targetWidthPx, targetHeightPx)

fun mediaFileSizeComparator(
    targetFileSizeInMegabytes: Double, adDurationMillis: Long?,
    targetWidthPx: Int?, targetHeightPx: Int?,
): Comparator<MediaFile> = MediaFileComparator(
    targetFileSizeInMegabytes, adDurationMillis, targetWidthPx, targetHeightPx
)

/**
 * Gives a point to each companion holding at least one TypedResourceContent; if both or neither
 * have one, this criterion is a tie.
 */
private fun compareByAvailableVastResources(
    c1: Companion,
    c2: Companion
): Pair<Boolean, Boolean> {
    val hasStaticResource = { res: ResourceContent -> res is ResourceContent.TypedResourceContent }
    val s1 = c1.resources.firstOrNull(hasStaticResource)
    val s2 = c2.resources.firstOrNull(hasStaticResource)
    return (s1 != null) to (s2 != null)
}

private fun compareCompanionArea(
    c1: Companion, c2: Companion,
    targetWidthPx: Int?, targetHeightPx: Int?,
): Pair<Boolean, Boolean> = compareCoefficients(
    areaDifference(c1.width, c1.height, targetWidthPx, targetHeightPx),
    areaDifference(c2.width, c2.height, targetWidthPx, targetHeightPx),
)

private fun compareMediaFileArea(
    mf1: MediaFile, mf2: MediaFile,
    targetWidthPx: Int?, targetHeightPx: Int?,
): Pair<Boolean, Boolean> = compareCoefficients(
    areaDifference(mf1.width, mf1.height, targetWidthPx, targetHeightPx),
    areaDifference(mf2.width, mf2.height, targetWidthPx, targetHeightPx),
)

private fun compareMediaFileSize(
    mf1: MediaFile, mf2: MediaFile,
    targetFileSizeInMegabytes: Double, adDurationMillis: Long?,
): Pair<Boolean, Boolean> = compareCoefficients(
    sizeDifference(mf1, targetFileSizeInMegabytes, adDurationMillis),
    sizeDifference(mf2, targetFileSizeInMegabytes, adDurationMillis),
)

/**
 * Returns null unless all four dimensions are present and non-zero.
 */
private fun areaDifference(
    widthPx: Int?, heightPx: Int?,
    targetWidthPx: Int?, targetHeightPx: Int?,
): Double? {
    if (
        widthPx != null && widthPx != 0 && heightPx != null && heightPx != 0 &&
        targetWidthPx != null && targetWidthPx != 0 && targetHeightPx != null && targetHeightPx != 0
    ) {
        // Multiplying as Double keeps products of large dimensions from overflowing Int. For
        // example, 300x250 against a 320x50 target gives 75000 - 16000 = 59000.0.
        return widthPx.toDouble() * heightPx - targetWidthPx.toDouble() * targetHeightPx
    }
    return null
}

private fun aspectRatioDifference(
    widthPx: Int?, heightPx: Int?,
    targetWidthPx: Int?, targetHeightPx: Int?,
): Double? {
    if (
        widthPx != null && widthPx != 0 && heightPx != null && heightPx != 0 &&
        targetWidthPx != null && targetWidthPx != 0 && targetHeightPx != null && targetHeightPx != 0
    ) {
        // Double division keeps fractional ratios. For example, 1920x1080 against a 1280x720
        // target gives 16/9 minus 16/9, which is 0.0, an exact match.
        return (widthPx.toDouble() / heightPx) - (targetWidthPx.toDouble() / targetHeightPx)
    }
    return null
}

/**
 * The result is positive when the estimate exceeds the target and negative when it falls under; it
 * is null when no estimate can be made.
 */
private fun sizeDifference(
    mediaFile: MediaFile, targetFileSizeInMegabytes: Double, adDurationMillis: Long?,
): Double? = estimateFileSize(mediaFile, adDurationMillis)?.let { it - targetFileSizeInMegabytes }

// Estimated size in megabytes from the bitrate in kbps and the ad duration.
private fun estimateFileSize(mediaFile: MediaFile, adDurationMillis: Long?): Double? {
    // Without a duration the bitrate cannot be turned into a size, so every file loses the size
    // criterion's point.
    if (adDurationMillis == null) return null
    val bitrate = mediaFile.bitrate
    val maxBitrate = mediaFile.maxBitrate
    val minBitrate = mediaFile.minBitrate
    // A declared bitrate takes precedence; otherwise the midpoint of max and min is used, so 800
    // and 1200 give 1000.0. With only one bound present, there is no estimate.
    val kbps = if (bitrate != null) {
        bitrate.toDouble()
    } else if (maxBitrate != null && minBitrate != null) {
        (maxBitrate + minBitrate) / 2.0
    } else {
        null
    }
    // Kilobits per second divided by 8 and then by 1024, times seconds, gives the estimate. For
    // example, 1024 kbps for 30000 ms gives 0.125 * 30 = 3.75.
    return kbps?.let { ((kbps / 8) / 1024) * (adDurationMillis / 1000.0) }
}
