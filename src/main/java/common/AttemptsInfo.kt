package common

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * What a verification-code screen tells about the user's attempts, as text resources: an optional
 * title, the line under the code field, the line on the attempts left, and the screen's two
 * buttons (the main action first).
 */
data class AttemptsInfo(
    @StringRes val titleResId: Int?,
    @StringRes val subtitleRes: Int,
    @StringRes val attemptsRemaining: Int,
    val buttons: List<ButtonInfo>
)

/** A button's text and the text appearance that styles it. */
data class ButtonInfo(@StringRes val textRes: Int, @StyleRes val colorRes: Int)
