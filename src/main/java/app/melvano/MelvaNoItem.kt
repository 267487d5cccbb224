package app.melvano

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

/**
 * Sealed so the adapter's when over Statement and Step stays exhaustive; both are Parcelable for
 * bundle arguments.
 */
sealed class MelvaNoItem : Parcelable {

  @Parcelize
  data class Statement(val description: String, val title: String? = null) : MelvaNoItem()

  @Parcelize
  data class Step(
    val title: String,
    val description: String,
    val step: String,
    @DrawableRes val iconRes: Int
  ) : MelvaNoItem()
}
