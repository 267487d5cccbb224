/*
 * Defines the two kinds of row that the information dialog can show. Both are Parcelable so that a
 * list of them can travel in fragment arguments. Statement carries an optional title, and Step
 * adds a step label and an icon resource.
 */
package app.melvano

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

sealed class MelvaNoItem : Parcelable {

  @Parcelize
  data class Statement(val description: String, val title: String? = null) : MelvaNoItem() {
    // Written by hand in the form the Parcelize compiler plugin generates (no plugin in this build).
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(description)
      parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Statement> {
      /**
       * Reads must follow the order in writeToParcel. description is never null when written, so
       * the !! holds, while title may come back null.
       */
      override fun createFromParcel(parcel: Parcel): Statement = Statement(parcel.readString()!!, parcel.readString())

      override fun newArray(size: Int): Array<Statement?> = arrayOfNulls(size)
    }
  }

  @Parcelize
  data class Step(
    val title: String,
    val description: String,
    val step: String,
    @DrawableRes val iconRes: Int
  ) : MelvaNoItem() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(title)
      parcel.writeString(description)
      parcel.writeString(step)
      parcel.writeInt(iconRes)
    }

    companion object CREATOR : Parcelable.Creator<Step> {
      /**
       * The fields are read in the order they were written: title, description, step, then
       * iconRes.
       */
      override fun createFromParcel(parcel: Parcel): Step =
        Step(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())

      override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
    }
  }
}
