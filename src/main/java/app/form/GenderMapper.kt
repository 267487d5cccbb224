/*
 * Converts between gender strings and the male and female button view ids, in both directions.
 */
package app.form

import android.view.View
import androidx.annotation.IdRes
import com.lanrono.blinkandroid.R

object GenderMapper {

  // Any non-null gender other than "male" selects the female button.
  @JvmStatic @IdRes fun buttonIdForGender(gender: String?) = when (gender?.toLowerCase()) {
    null -> View.NO_ID
    "male" -> R.id.maleGenderButton
    else -> R.id.femaleGenderButton
  }

  /**
   * Any id other than the two gender buttons, such as View.NO_ID when nothing is selected, maps to
   * null.
   */
  @JvmStatic fun genderForButtonId(@IdRes selectedButtonId: Int) = when (selectedButtonId) {
    R.id.maleGenderButton -> "male"
    R.id.femaleGenderButton -> "female"
    else -> null
  }
}
