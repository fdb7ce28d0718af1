/*
 * Models a position as either absolute milliseconds or a percentage, and each case is parcelable
 * through its own CREATOR. Each case writes only its single number and no type marker, so the
 * reader must already know which subclass to unparcel. The sealed parent has no CREATOR of its
 * own, which means code holding an Offset has to choose the subclass creator itself.
 */
package mobi.renreria.sdk.internal.vast.model

import android.os.Parcel
import android.os.Parcelable

sealed class Offset : Parcelable {

    class TimeOffset(val millis: Long) : Offset() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes just the Long; TimeOffsetCreator must read exactly one Long back.
            dest.writeLong(millis)
        }

        class TimeOffsetCreator : Parcelable.Creator<TimeOffset> {
            override fun createFromParcel(source: Parcel): TimeOffset {
                // Mirrors writeToParcel, so a parcel written with 1500 reads back as
                // TimeOffset(1500).
                return TimeOffset(source.readLong())
            }

            override fun newArray(size: Int): Array<TimeOffset?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * Static field so Parcel can find this subclass's creator by the name CREATOR.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<TimeOffset> = TimeOffsetCreator()
        }
    }

    /**
     * The value is stored exactly as given; nothing checks its range, so values outside 0..100
     * survive parceling.
     */
    class PercentOffset(val percents: Int) : Offset() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes just the Int, with no tag telling it apart from other Int data in the parcel.
            dest.writeInt(percents)
        }

        class PercentOffsetCreator : Parcelable.Creator<PercentOffset> {
            override fun createFromParcel(source: Parcel): PercentOffset {
                // Reads the single Int written by writeToParcel, so these two methods must stay in
                // step.
                return PercentOffset(source.readInt())
            }

            override fun newArray(size: Int): Array<PercentOffset?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * Like TimeOffset's CREATOR, this must be static and named CREATOR to be found.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PercentOffset> = PercentOffsetCreator()
        }
    }
}
