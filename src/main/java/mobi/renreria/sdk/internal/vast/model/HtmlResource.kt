/*
 * Wraps one HTML string so it can pass through an Android Parcel: writeToParcel writes the single
 * string, and CREATOR reads it back. Both sides must handle exactly one string in the same order,
 * because ResourceContent.HtmlResourceContent reuses this layout directly.
 */
package mobi.renreria.sdk.internal.vast.model

import android.os.Parcel
import android.os.Parcelable

class HtmlResource(
    val resource: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resource)
    }

    class HtmlResourceCreator : Parcelable.Creator<HtmlResource> {
        override fun createFromParcel(source: Parcel): HtmlResource {
            // Expects a non-null string here; if the parcel holds null, the !! throws
            // NullPointerException.
            return HtmlResource(
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HtmlResource?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HtmlResource> = HtmlResourceCreator()
    }
}
