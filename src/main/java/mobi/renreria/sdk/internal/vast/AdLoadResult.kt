package mobi.renreria.sdk.internal.vast

import android.os.Parcel
import android.os.Parcelable
import mobi.renreria.sdk.internal.vast.linear.Linear
import mobi.renreria.sdk.internal.vast.model.Offset
import mobi.renreria.sdk.internal.vast.model.ResourceContent
import mobi.renreria.sdk.internal.vast.render.ad.AdTrackingUrls
import mobi.renreria.sdk.internal.vast.render.companion.CompanionState
import mobi.renreria.sdk.internal.vast.render.linear.LinearRendererState

/**
 * What a VAST load produces: the ad ready to show, its parts, and the state it is saved in. All
 * are Parcelable, because the ad travels in an Intent and the state in a Bundle.
 */
internal object AdLoadResult {

    /**
     * A loaded ad: the linear creative with its media file already cached, an optional end-card
     * companion, and the URLs reported for the whole ad.
     */
    data class VastAd(
        val linear: Linear,
        val companion: CompanionAd?,
        val impressions: List<String>,
        val closeUrls: List<String>,
        val errorUrls: List<String>,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Parcel keeps no field names: this order must match createFromParcel exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            linear.writeToParcel(parcel, 0)
            // Presence flag: 1 followed by the companion fields, or 0 alone; the reader checks it
            // before reading a companion.
            parcel.writeInt(if (companion != null) 1 else 0)
            companion?.writeToParcel(parcel, 0)
            // The lists are never null here, which is why the reader may use !! on them.
            parcel.writeStringList(impressions)
            parcel.writeStringList(closeUrls)
            parcel.writeStringList(errorUrls)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VastAd> {
                // Kotlin evaluates arguments left to right, so the reads follow the write order:
                // linear, companion flag and companion, then the three lists.
                override fun createFromParcel(source: Parcel) = VastAd(
                    Linear.CREATOR.createFromParcel(source),
                    if (source.readInt() != 0) CompanionAd.CREATOR.createFromParcel(source) else null,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<VastAd>(size)
            }
        }
    }

    /**
     * A companion chosen for the end card; width and height are in dp.
     */
    data class CompanionAd(
        val resource: ResourceContent,
        val width: Int,
        val height: Int,
        val clickThrough: String?,
        val clickTracking: List<String>,
        val creativeViewTracking: List<String>,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The resource goes through writeParcelable, since its subclasses carry no type tag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(resource, flags)
            parcel.writeInt(width)
            parcel.writeInt(height)
            // writeString and readString keep a null clickThrough as null.
            parcel.writeString(clickThrough)
            parcel.writeStringList(clickTracking)
            parcel.writeStringList(creativeViewTracking)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompanionAd> {
                // readParcelable needs a class loader that sees the ResourceContent subclasses; !!
                // holds because the resource is never written as null.
                override fun createFromParcel(source: Parcel) = CompanionAd(
                    source.readParcelable(CompanionAd::class.java.classLoader)!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<CompanionAd>(size)
            }
        }
    }

    /**
     * The industry icon shown over the linear creative. widthDp and heightDp are the icon's size,
     * as showIcon takes them; duration is in milliseconds.
     */
    data class Icon(
        val resourceContent: ResourceContent,
        val widthDp: Int,
        val heightDp: Int,
        val offset: Offset?,
        val duration: Long?,
        val clickThrough: String?,
        val clickTrackings: List<String>?,
        val viewTrackings: List<String>?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(resourceContent, flags)
            parcel.writeInt(widthDp)
            parcel.writeInt(heightDp)
            // A null offset is written as a null marker that readParcelable turns back into null.
            parcel.writeParcelable(offset, flags)
            // writeValue tags the boxed Long or null, so the reader can cast back to Long?.
            parcel.writeValue(duration)
            parcel.writeString(clickThrough)
            // writeStringList(null) makes createStringArrayList return null, so null lists survive
            // the round trip.
            parcel.writeStringList(clickTrackings)
            parcel.writeStringList(viewTrackings)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Icon> {
                // Read in the write order; the nullable fields are read without !!.
                override fun createFromParcel(source: Parcel) = Icon(
                    source.readParcelable(Icon::class.java.classLoader)!!,
                    source.readInt(),
                    source.readInt(),
                    source.readParcelable(Icon::class.java.classLoader),
                    source.readValue(Icon::class.java.classLoader) as Long?,
                    source.readString(),
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                )

                override fun newArray(size: Int) = arrayOfNulls<Icon>(size)
            }
        }
    }

    /**
     * Everything an ad screen needs to continue after being recreated: the ad, the saved linear
     * and companion states (null when there was nothing to save) and the ad's unsent URLs.
     */
    class AdRestoreState(
        val ad: VastAd,
        val linearState: LinearRendererState?,
        val companionState: CompanionState?,
        val trackingUrls: AdTrackingUrls,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The nested states are not Parcelable themselves, so their fields are written here, each
         * optional part behind a presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same order as the reader: ad, linear flag and state, companion flag and state, then
            // the URL lists.
            ad.writeToParcel(parcel, 0)
            parcel.writeInt(if (linearState != null) 1 else 0)
            linearState?.let {
                it.linear.writeToParcel(parcel, 0)
                parcel.writeInt(it.positionMillis)
                // Booleans go as 1 or 0; the reader takes any nonzero value as true.
                parcel.writeInt(if (it.isDisplaying) 1 else 0)
            }
            parcel.writeInt(if (companionState != null) 1 else 0)
            companionState?.let {
                it.companion.writeToParcel(parcel, 0)
                parcel.writeInt(if (it.isShown) 1 else 0)
            }
            // The reader passes these without !!, so a null list comes back null.
            parcel.writeStringList(trackingUrls.impressions)
            parcel.writeStringList(trackingUrls.closeUrls)
            parcel.writeStringList(trackingUrls.errorUrls)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AdRestoreState> {
                // Left-to-right argument evaluation keeps these reads in the order writeToParcel
                // used.
                override fun createFromParcel(source: Parcel) = AdRestoreState(
                    VastAd.CREATOR.createFromParcel(source),
                    if (source.readInt() != 0) {
                        // Constructor order matches the write order: linear, position, then
                        // displaying flag.
                        LinearRendererState(
                            Linear.CREATOR.createFromParcel(source),
                            source.readInt(),
                            source.readInt() != 0,
                        )
                    } else null,
                    if (source.readInt() != 0) {
                        // Reads the companion first and then isShown, as they were written.
                        CompanionState(CompanionAd.CREATOR.createFromParcel(source), source.readInt() != 0)
                    } else null,
                    AdTrackingUrls(
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                    ),
                )

                override fun newArray(size: Int) = arrayOfNulls<AdRestoreState>(size)
            }
        }
    }
}
