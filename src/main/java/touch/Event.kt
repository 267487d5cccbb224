/*
 * Parcels one touch sample as time, action, x and y. writeToParcel and EventCreator must handle
 * the four fields in the same order, because a parcel stores no field names.
 */
package touch

import android.os.Parcel
import android.os.Parcelable

data class Event(
    val timestamp: Long,
    val action: Int,
    val x: Float,
    val y: Float
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(timestamp)
        out.writeInt(action)
        out.writeFloat(x)
        out.writeFloat(y)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = EventCreator()
    }

    class EventCreator() : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel) = Event(parcel.readLong(),
                                                              parcel.readInt(),
                                                              parcel.readFloat(),
                                                              parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<Event>(size)
    }
}
