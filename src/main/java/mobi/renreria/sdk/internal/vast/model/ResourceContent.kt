/*
 * Wraps exactly one of three resource kinds and makes each case parcelable. Every wrapper hands
 * writing to its inner resource and reads it back through that resource's CREATOR, so the wrapper
 * adds no bytes of its own. Because no tag is written, whoever unparcels must pick the subclass
 * CREATOR that matches what was written. Picking the wrong one is not detected, because the static
 * and HTML layouts are identical.
 */
package mobi.renreria.sdk.internal.vast.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This object structure allows for different resource file types to be provided.
 */
sealed class ResourceContent : Parcelable {

    class StaticResourceContent(val resource: StaticResource) : ResourceContent() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Passes 0 instead of the incoming flags; StaticResource ignores flags, so the output
            // is the same either way.
            resource.writeToParcel(dest, 0)
        }

        class StaticResourceContentCreator : Parcelable.Creator<StaticResourceContent> {
            override fun createFromParcel(source: Parcel): StaticResourceContent {
                // Reads the one string that StaticResource.writeToParcel wrote, so this wrapper's
                // layout equals a bare StaticResource parcel.
                return StaticResourceContent(StaticResource.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<StaticResourceContent?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StaticResourceContent> = StaticResourceContentCreator()
        }
    }

    class HtmlResourceContent(val resource: HtmlResource) : ResourceContent() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Produces the same single-string layout as a bare HtmlResource, so this parcel cannot
            // be told apart from a StaticResourceContent one.
            resource.writeToParcel(dest, 0)
        }

        class HtmlResourceContentCreator : Parcelable.Creator<HtmlResourceContent> {
            override fun createFromParcel(source: Parcel): HtmlResourceContent {
                // Delegates reading to HtmlResource.CREATOR, which throws if the stored string is
                // null.
                return HtmlResourceContent(HtmlResource.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<HtmlResourceContent?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HtmlResourceContent> = HtmlResourceContentCreator()
        }
    }

    class TypedResourceContent(val resource: TypedResource) : ResourceContent() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes two strings through TypedResource: first the resource text, then the
            // CreativeType name.
            resource.writeToParcel(dest, 0)
        }

        class TypedResourceContentCreator : Parcelable.Creator<TypedResourceContent> {
            override fun createFromParcel(source: Parcel): TypedResourceContent {
                // Reads both strings in order; a name that is not a CreativeType constant makes
                // valueOf throw IllegalArgumentException.
                return TypedResourceContent(TypedResource.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<TypedResourceContent?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * Required static creator, matched to the two-string layout above.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<TypedResourceContent> = TypedResourceContentCreator()
        }
    }
}
