/*
 * Checks message text for markdown markers and for web links.
 */
package app.util2

import android.util.Patterns
import java.util.regex.Matcher

object MessageUtils {

    /**
     * Both markers only have to appear somewhere in the text, in either order.
     */
    @JvmStatic
    fun containsMarkdownTags(message: String): Boolean =
        (message.contains("#md#")) && (message.contains("#/md#"))

    @JvmStatic
    fun containsLink(text: String): Boolean {
        // Splits on runs of whitespace; a token must match WEB_URL as a whole.
        val splittedText = text.split("\\s+".toRegex()).toTypedArray()
        for (element in splittedText) {
            val matcher: Matcher = Patterns.WEB_URL.matcher(element)
            if (matcher.matches()) {
                return true
            }
        }
        return false
    }
}
