/*
 * Groups the tracking URL lists for each playback event of a linear creative with offset-based
 * progress trackers, and moves them through a Parcel. The fourteen string lists are written and
 * read in one fixed order, so adding or reordering a field means changing writeToParcel and
 * createFromParcel together. Progress trackers are Parcelables rather than strings, so they are
 * stored as a count followed by each tracker written inline.
 */
package mobi.renreria.sdk.internal.vast.linear

import android.os.Parcel
import android.os.Parcelable

internal data class LinearTracking(
    val click: List<String>,
    val creativeView: List<String>,
    val start: List<String>,
    val firstQuartile: List<String>,
    val midpoint: List<String>,
    val thirdQuartile: List<String>,
    val complete: List<String>,
    val mute: List<String>,
    val unMute: List<String>,
    val pause: List<String>,
    val resume: List<String>,
    val rewind: List<String>,
    val skip: List<String>,
    val closeLinear: List<String>,
    val progress: List<ProgressTracking>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinearTracking> {

            // createStringArrayList returns null only when a null list was written, and the
            // non-null property types mean writeToParcel never writes one, so each !! holds.
            override fun createFromParcel(source: Parcel) = LinearTracking(source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    with(source.readInt()) {
                        // Rebuilds the progress list from the count written earlier. A count of 2
                        // reads two ProgressTracking records in a row, and a count of 0 gives an
                        // empty list.
                        val progressTrackings = mutableListOf<ProgressTracking>()
                        repeat(this) {
                            progressTrackings.add(ProgressTracking.CREATOR.createFromParcel(source))
                        }
                        progressTrackings
                    })

            override fun newArray(size: Int) = arrayOfNulls<LinearTracking>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringList(click)
            writeStringList(creativeView)
            writeStringList(start)
            writeStringList(firstQuartile)
            writeStringList(midpoint)
            writeStringList(thirdQuartile)
            writeStringList(complete)
            writeStringList(mute)
            writeStringList(unMute)
            writeStringList(pause)
            writeStringList(resume)
            writeStringList(rewind)
            writeStringList(skip)
            writeStringList(closeLinear)
            writeInt(progress.size)
        }

        // Records follow the count in list order, so the reader can loop exactly size times.
        progress.forEach { it.writeToParcel(parcel, 0) }
    }
}
