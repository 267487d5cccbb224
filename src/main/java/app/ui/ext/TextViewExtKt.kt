/*
 * Sets the TextView's text from either a string resource ID or a literal string wrapped in UiText.
 */
package app.ui.ext

import android.widget.TextView

import app.ui.text.UiText

fun TextView.bindTextResource(textResource: UiText) {
    when (textResource) {
        is UiText.TextRes ->
            setText(textResource.textRes)
        is UiText.TextString ->
            setText(textResource.textString)
    }
}
