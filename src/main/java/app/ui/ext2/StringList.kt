/*
 * Joins strings into one phrase and uses a localized format for the last item.
 */
package app.ui.ext2

import android.content.Context
import com.lanrono.blinkandroid.R

fun List<String>.joinWithConjunction(context: Context): String? = when {
    this.isEmpty() -> null
    this.size == 1 -> this[0]
    else -> {
        val mutableList = this.toMutableList()
        val last = mutableList.removeAt(mutableList.size - 1)
        // For example, [a, b, c] passes "a, b" and "c" to list_string_format.
        context.getString(
                R.string.list_string_format,
                mutableList.joinToString(", "),
                last
        )
    }
}
