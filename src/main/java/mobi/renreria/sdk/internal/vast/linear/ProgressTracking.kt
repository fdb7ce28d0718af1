/*
 * Pairs a tracking URL with an Offset and parcels them, URL first.
 */
package mobi.renreria.sdk.internal.vast.linear

import android.os.Parcel
import android.os.Parcelable
import mobi.renreria.sdk.internal.vast.model.Offset

internal class ProgressTracking(
    val url: String,
    val offset: Offset
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgressTracking> {

            // Both reads use !!, so a parcel holding a null url or offset would fail here; the
            // non-null property types keep writeToParcel from producing one.
            override fun createFromParcel(source: Parcel) = ProgressTracking(source.readString()!!, source.readParcelable(
                    ProgressTracking::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<ProgressTracking>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(offset, flags)

    }
}
