package app.style

import android.widget.Button
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Gives a bound button the look of a button style and its text (the buttonStyle/buttonTextRes
 * binding of ViewBindings).
 */
object ButtonStyler {
    @JvmStatic
    fun style(button: Button, @StyleRes styleRes: Int, text: String) {
        TextViewCompat.setTextAppearance(button, styleRes)
        button.text = text
    }
}
