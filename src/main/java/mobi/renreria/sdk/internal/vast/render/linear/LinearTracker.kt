/*
 * Turns a linear creative's tracking lists into pings sent through the VAST tracker. At
 * construction, creativeView and start become time entries at 0 ms, and the quartile lists become
 * percent entries at 25, 50, 75 and 100. Progress entries are split by offset type, and each kind
 * is sorted ascending. reportProgress is called repeatedly with the current position and sends
 * every entry whose threshold has been passed, counting how many leading entries are done so that
 * none is sent twice. saveState turns what is left back into a LinearTracking, which create can
 * rebuild into a tracker.
 */
package mobi.renreria.sdk.internal.vast.render.linear

import mobi.renreria.sdk.internal.common.Restorable
import mobi.renreria.sdk.internal.vast.VastServiceLocator
import mobi.renreria.sdk.internal.vast.VastTracker
import mobi.renreria.sdk.internal.vast.linear.LinearTracking
import mobi.renreria.sdk.internal.vast.linear.ProgressTracking
import mobi.renreria.sdk.internal.vast.model.Offset

internal class LinearTracker(
    click: List<String>?,
    creativeView: List<String>?,
    start: List<String>?,
    firstQuartile: List<String>?,
    midpoint: List<String>?,
    thirdQuartile: List<String>?,
    complete: List<String>?,
    mute: List<String>?,
    unMute: List<String>?,
    pause: List<String>?,
    resume: List<String>?,
    rewind: List<String>?,
    skip: List<String>?,
    closeLinear: List<String>?,
    progress: List<ProgressTracking>?,
    private val vastTracker: VastTracker = VastServiceLocator.vastTracker,
) : Restorable<LinearTracking> {

    /**
     * Click and close are vars because flushClick and flushClose null them out after one send; the
     * other event lists stay fixed.
     */
    private var clickUrls: List<String>?
    private val muteUrls: List<String>?
    private val unmuteUrls: List<String>?
    private val pauseUrls: List<String>?
    private val resumeUrls: List<String>?
    private val rewindUrls: List<String>?
    private val skipUrls: List<String>?
    private var closeUrls: List<String>?
    private val timedUrls: List<TimedUrl>
    /**
     * Both lists are sorted ascending by threshold, so the sent entries always form a prefix,
     * which the sent counters rely on.
     */
    private val progressUrls: List<ProgressUrl>
    // Number of leading entries of the sorted lists that were already sent
    private var timedSentCount = 0
    private var progressSentCount = 0

    init {
        clickUrls = click
        muteUrls = mute
        unmuteUrls = unMute
        pauseUrls = pause
        resumeUrls = resume
        rewindUrls = rewind
        skipUrls = skip
        closeUrls = closeLinear
        val timeOffsets = ArrayList<TimedUrl>()
        val percentOffsets = ArrayList<ProgressUrl>()
        // Time entries at 0 ms are sent by the first reportProgress call with any non-negative
        // position.
        creativeView?.mapTo(timeOffsets) { TimedUrl(it, 0) }
        start?.mapTo(timeOffsets) { TimedUrl(it, 0) }
        firstQuartile?.mapTo(percentOffsets) { ProgressUrl(it, 25) }
        midpoint?.mapTo(percentOffsets) { ProgressUrl(it, 50) }
        thirdQuartile?.mapTo(percentOffsets) { ProgressUrl(it, 75) }
        // Complete needs the position to reach the duration; e.g. 29,900 of 30,000 ms gives 99.67%
        // and does not send it.
        complete?.mapTo(percentOffsets) { ProgressUrl(it, 100) }
        progress?.forEach {
            // Custom progress entries join the quartile or time entries by offset kind and
            // interleave with them after sorting.
            when (val offset = it.offset) {
                is Offset.TimeOffset -> timeOffsets.add(TimedUrl(it.url, offset.millis))
                is Offset.PercentOffset -> percentOffsets.add(ProgressUrl(it.url, offset.percents))
            }
        }
        // sortWith is stable, so entries with equal thresholds keep insertion order, e.g.
        // creativeView before start at 0 ms.
        if (timeOffsets.size > 1) {
            timeOffsets.sortWith(TimedUrlComparator())
        }
        timedUrls = timeOffsets
        if (percentOffsets.size > 1) {
            percentOffsets.sortWith(ProgressUrlComparator())
        }
        progressUrls = percentOffsets
    }

    fun flushClick(contentPlayHead: Int? = null, assetUri: String? = null) {
        clickUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
            clickUrls = null
        }
    }

    fun flushClose(contentPlayHead: Int? = null, assetUri: String? = null) {
        closeUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
            closeUrls = null
        }
    }

    /**
     * The list is kept, so every mute call sends it again.
     */
    fun flushMute(contentPlayHead: Int? = null, assetUri: String? = null) {
        muteUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
        }
    }

    fun flushPause(contentPlayHead: Int? = null, assetUri: String? = null) {
        pauseUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
        }
    }

    fun flushResume(contentPlayHead: Int? = null, assetUri: String? = null) {
        resumeUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
        }
    }

    fun flushRewind(contentPlayHead: Int? = null, assetUri: String? = null) {
        rewindUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
        }
    }

    fun flushSkip(contentPlayHead: Int? = null, assetUri: String? = null) {
        skipUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
        }
    }

    fun flushUnmute(contentPlayHead: Int? = null, assetUri: String? = null) {
        unmuteUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
        }
    }

    fun reportProgress(
        assetUri: String? = null,
        positionMillis: Int,
        durationMillis: Int,
    ) {
        // E.g. 7,500 of 30,000 ms gives 25.0, which sends the 25 entry. With a duration of 0,
        // position 0 gives NaN, which passes no threshold, and a positive position gives Infinity,
        // which passes them all.
        val progress = positionMillis.toDouble() / durationMillis * 100
        // Only unsent entries are checked, and takeWhile stops at the first threshold not reached;
        // e.g. at 60% with 25 already sent, 50 is sent and 75 ends the scan.
        val percentUrls = progressUrls.subList(progressSentCount, progressUrls.size)
            .takeWhile { progress >= it.percent }
            .map { it.url }
        vastTracker.track(percentUrls, null, positionMillis, assetUri)
        // The counter only grows, so a later call with an earlier position never sends an entry
        // again.
        progressSentCount += percentUrls.size
        val timeUrls = timedUrls.subList(timedSentCount, timedUrls.size)
            .takeWhile { positionMillis >= it.millis }
            .map { it.url }
        vastTracker.track(timeUrls, null, positionMillis, assetUri)
        timedSentCount += timeUrls.size
    }

    override suspend fun saveState(): LinearTracking {
        // Only unsent entries are saved, with their original offset kind, so a tracker built from
        // this state by create starts with nothing sent.
        val remainingTimedUrls = timedUrls.subList(timedSentCount, timedUrls.size).map {
            ProgressTracking(it.url, Offset.TimeOffset(it.millis))
        }
        val remainingProgressUrls = progressUrls.subList(progressSentCount, progressUrls.size).map {
            ProgressTracking(it.url, Offset.PercentOffset(it.percent))
        }
        // The fixed lists are saved empty because their unsent entries are already in progress;
        // e.g. an unsent first-quartile URL comes back as a PercentOffset of 25.
        return LinearTracking(
            click = clickUrls ?: emptyList(),
            creativeView = emptyList(),
            start = emptyList(),
            firstQuartile = emptyList(),
            midpoint = emptyList(),
            thirdQuartile = emptyList(),
            complete = emptyList(),
            mute = muteUrls ?: emptyList(),
            unMute = unmuteUrls ?: emptyList(),
            pause = pauseUrls ?: emptyList(),
            resume = resumeUrls ?: emptyList(),
            rewind = rewindUrls ?: emptyList(),
            skip = skipUrls ?: emptyList(),
            closeLinear = closeUrls ?: emptyList(),
            progress = remainingTimedUrls + remainingProgressUrls,
        )
    }

    override suspend fun restoreState(state: LinearTracking) {
    }

    private class TimedUrlComparator : Comparator<TimedUrl> {
        override fun compare(o1: TimedUrl, o2: TimedUrl): Int {
            return o1.millis.compareTo(o2.millis)
        }
    }

    private class ProgressUrlComparator : Comparator<ProgressUrl> {
        override fun compare(o1: ProgressUrl, o2: ProgressUrl): Int {
            return o1.percent.compareTo(o2.percent)
        }
    }

    companion object Factory {

        /**
         * Accepts any LinearTracking, including one produced by saveState.
         */
        fun create(linearTracking: LinearTracking): LinearTracker {
            return LinearTracker(
                click = linearTracking.click,
                creativeView = linearTracking.creativeView,
                start = linearTracking.start,
                firstQuartile = linearTracking.firstQuartile,
                midpoint = linearTracking.midpoint,
                thirdQuartile = linearTracking.thirdQuartile,
                complete = linearTracking.complete,
                mute = linearTracking.mute,
                unMute = linearTracking.unMute,
                pause = linearTracking.pause,
                resume = linearTracking.resume,
                rewind = linearTracking.rewind,
                skip = linearTracking.skip,
                closeLinear = linearTracking.closeLinear,
                progress = linearTracking.progress,
            )
        }
    }
}
