/*
 * Declares a contract that turns a font weight, an integer style and an integer synthesis value
 * into a Typeface, or null, and also brings in ThreadHelper.
 */
package app.font

import android.graphics.Typeface
import app.text.FontWeight
import app.text.ThreadHelper

interface TypefaceResolver : ThreadHelper {
    fun createTypeface(
        fontWeight: FontWeight,
        fontStyle: Int,
        synthesis: Int
    ): Typeface?
}
