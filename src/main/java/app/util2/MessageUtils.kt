package app.util2

import app.patterns.Patterns2
import java.util.regex.Matcher

object MessageUtils {

    @JvmStatic
    fun containsMarkdownTags(message: String): Boolean =
        (message.contains("#md#")) && (message.contains("#/md#"))

    @JvmStatic
    fun containsLink(text: String): Boolean {
        val splittedText = text.split("\\s+".toRegex()).toTypedArray()
        for (element in splittedText) {
            val matcher: Matcher = Patterns2.WEB_URL.matcher(element)
            if (matcher.matches()) {
                return true
            }
        }
        return false
    }
}
