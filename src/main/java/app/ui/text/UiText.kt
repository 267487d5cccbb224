package app.ui.text

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * This class holds string or @StringRes ints
 */
sealed class UiText {
    data class TextRes(@StringRes val textRes: Int) : UiText()
    /**
     * Optional color; null means no color override, and the value is a packed ARGB int.
     */
    data class TextString(val textString: String, @ColorInt val color: Int? = null) : UiText()
}
