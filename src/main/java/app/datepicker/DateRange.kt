/*
 * Holds the settings of one date picker request (single or range mode, title, millisecond bounds
 * and format pattern) and carries them between Android components as a Parcelable. The public
 * constructor normalises raw input; the private Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and the two must change together.
 */
package app.datepicker

import android.os.Parcel
import android.os.Parcelable

class DateRange : Parcelable {

    // Used as the range length when the given max date lies before the min date (150 years)
    private val maxOffset = 150L * 365L * 24L * 60L * 60L * 1000L

    val type: DateRangeType

    val title: String

    val minDate: Long
    val maxDate: Long

    val dateFormat: String

    constructor(
        type: String,
        title: String,
        minDateInMilliSeconds: Long,
        maxDateInMilliSeconds: Long,
        dateFormat: String,
    ) {
        // Any type string other than "range" becomes SINGLE.
        this.type = if (type == "range") DateRangeType.RANGE else DateRangeType.SINGLE
        this.title = title

        this.minDate = minDateInMilliSeconds
        // Example: min 0 and max -1 give max = 4,730,400,000,000 ms, which is 150 years of 365
        // days.
        this.maxDate = if (maxDateInMilliSeconds < minDateInMilliSeconds) {
            minDateInMilliSeconds + maxOffset
        } else {
            maxDateInMilliSeconds
        }

        this.dateFormat = dateFormat
    }

    private constructor(parcel: Parcel) {
        // The type travels as its ordinal, so reordering DateRangeType constants changes how
        // parcels decode.
        type = DateRangeType.values()[parcel.readInt()]
        // A null title is read back as empty, while dateFormat must be present.
        title = parcel.readString() ?: ""
        minDate = parcel.readLong()
        maxDate = parcel.readLong()
        dateFormat = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(title)
        parcel.writeLong(minDate)
        parcel.writeLong(maxDate)
        parcel.writeString(dateFormat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange {
            return DateRange(parcel)
        }

        override fun newArray(size: Int): Array<DateRange?> {
            return arrayOfNulls(size)
        }
    }
}
