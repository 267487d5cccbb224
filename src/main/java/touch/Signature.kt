/*
 * Parcels a signature as its versionCode, then an event count, then each Event written inline.
 * SignatureCreator reads these back in the same order through Event.CREATOR.
 */
package touch

import android.os.Parcel
import android.os.Parcelable

data class Signature(
    val versionCode: Int,
    val events: List<Event>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(versionCode)
        out.writeInt(events.size)
        // Events are written with no class name or null marker, so the reader must already know
        // they are Events and must read exactly events.size of them.
        events.forEach { event -> event.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Signature> = SignatureCreator()
    }

    class SignatureCreator : Parcelable.Creator<Signature> {

        override fun createFromParcel(parcel: Parcel): Signature = Signature(
                versionCode = parcel.readInt(),
                events = List(parcel.readInt()) { Event.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<Signature?> = arrayOfNulls(size)
    }
}
