/*
 * Builds the spoken text for a chat message according to its sender type, and marks views as
 * accessibility headings on both older and newer Android versions. Structured-content and form
 * messages parse their text as JSON; a parse failure is logged and yields an empty string instead
 * of throwing.
 */
package app.messaging

import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import app.conversation2.MessageModel
import app.errors.codes.ErrorCode
import app.text.getSCAccessibilityAnnounce
import evdedex.logging.Logger
import org.json.JSONObject

/**
 * accessibilityText is used only for hyperlink, form and URL senders; any other sender type falls
 * through to the message text, or to an empty string when text is null.
 */
fun MessageModel.getAccessibilityMessage(accessibilityText: String, context: Context): String {
    when (senderType) {
        MessageModel.SenderType.AGENT_MARKDOWN_HYPERLINK -> return accessibilityText
        MessageModel.SenderType.AGENT_STRUCTURED_CONTENT -> {
            return kotlin.runCatching {
                JSONObject(text).getSCAccessibilityAnnounce(context)
            }.onFailure {
                Logger.error(
                    "AccessibilityUtils",
                    ErrorCode.ERR_000000A2,
                    "JSONException while unpacking Structure content.",
                    it
                )
            }.getOrNull() ?: ""
        }
        MessageModel.SenderType.AGENT_FORM -> {
            return kotlin.runCatching {
                val content = JSONObject(text)
                // getString throws when "title" is missing, so a form without a title reads as an
                // empty string rather than as accessibilityText alone. Example: title "Survey"
                // with accessibilityText "Form" gives "Survey. Form".
                val title = content.getString("title")
                "$title. $accessibilityText"
            }.onFailure {
                Logger.error(
                    "AccessibilityUtils",
                    ErrorCode.ERR_000000A2,
                    "JSONException while unpacking Agent Form.",
                    it
                )
            }.getOrNull() ?: ""
        }
        MessageModel.SenderType.AGENT_URL -> {
            return text + ". " + accessibilityText
        }
        else -> {}
    }
    return text ?: ""
}

fun View.markAsAccessibilityHeading(boolean: Boolean) {
    // On API 28 and above the framework property is set directly; older versions go through
    // ViewCompat.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        isAccessibilityHeading = boolean
    } else {
        ViewCompat.setAccessibilityHeading(this, boolean)
    }
}
