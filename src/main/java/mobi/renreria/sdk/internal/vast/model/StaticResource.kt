/*
 * Wraps one static resource string so it can pass through an Android Parcel: writeToParcel writes
 * the string, and CREATOR reads it back. The layout is exactly one string, which
 * ResourceContent.StaticResourceContent relies on when it delegates to these methods.
 */
package mobi.renreria.sdk.internal.vast.model

import android.os.Parcel
import android.os.Parcelable

class StaticResource(
    val resource: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the only field; the creator below must read exactly this one string.
        dest.writeString(resource)
    }

    class StaticResourceCreator : Parcelable.Creator<StaticResource> {
        override fun createFromParcel(source: Parcel): StaticResource {
            // The !! turns a null string in the parcel into a NullPointerException instead of an
            // invalid object.
            return StaticResource(
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StaticResource?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Must be a static field named CREATOR for Parcel to locate it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StaticResource> = StaticResourceCreator()
    }
}
