/*
 * Holds the data for one linear creative (skip offset, local and network media, click-through URL,
 * tracking lists and optional icon) and flattens it to and from a Parcel. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order. The nested LinearTracking and
 * Icon are written inline through their own writeToParcel and read back with their CREATORs.
 */
package mobi.renreria.sdk.internal.vast.linear

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import mobi.renreria.sdk.internal.vast.AdLoadResult.Icon
import mobi.renreria.sdk.internal.vast.model.Offset

internal data class Linear(
    val skipOffset: Offset?,
    val localMediaResource: File,
    val networkMediaResource: String,
    val clickThroughUrl: String?,
    val tracking: LinearTracking,
    val icon: Icon?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Linear> = object : Parcelable.Creator<Linear> {

            // Reads fields back in the order writeToParcel wrote them, and reads the Icon only
            // when the presence int is nonzero.
            override fun createFromParcel(source: Parcel): Linear = Linear(
                source.readParcelable(Linear::class.java.classLoader),
                source.readSerializable() as File,
                source.readString()!!,
                source.readString(),
                LinearTracking.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) Icon.CREATOR.createFromParcel(source) else null
            )

            override fun newArray(size: Int): Array<Linear?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(skipOffset, flags)
        parcel.writeSerializable(localMediaResource)
        parcel.writeString(networkMediaResource)
        parcel.writeString(clickThroughUrl)
        // Tracking is non-null, so it needs no presence flag and is read straight back by
        // LinearTracking.CREATOR.
        tracking.writeToParcel(parcel, 0)
        // Presence flag for the optional icon
        if (icon != null) {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
