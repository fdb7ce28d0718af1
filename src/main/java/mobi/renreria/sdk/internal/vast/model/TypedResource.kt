/*
 * Holds a resource string tagged with its CreativeType and parcels them as two strings: the
 * resource text, then the enum constant's name. The creator reads them back in that same order.
 */
package mobi.renreria.sdk.internal.vast.model

import android.os.Parcel
import android.os.Parcelable

class TypedResource(
    val resource: String,
    val creativeType: CreativeType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resource)
        // Stores the enum by name rather than ordinal, so reordering CreativeType keeps existing
        // parcels readable but renaming a constant breaks them.
        dest.writeString(creativeType.name)
    }

    class TypedResourceCreator : Parcelable.Creator<TypedResource> {
        override fun createFromParcel(source: Parcel): TypedResource {
            // Reads the strings in write order; a null throws at !!, and an unknown name such as
            // one written by a renamed constant makes valueOf throw IllegalArgumentException.
            return TypedResource(
                source.readString()!!,
                CreativeType.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TypedResource?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Static CREATOR field that Parcel requires for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TypedResource> = TypedResourceCreator()
    }
}
