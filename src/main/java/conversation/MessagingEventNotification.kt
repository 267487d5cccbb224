/*
 * Parses a messaging event notification's JSON into ConversationEvent objects read from
 * body.changes, while the companion supplies the event name and builds a MessagingNotification for
 * a session.
 */
package conversation

import app.response.BaseResponse
import com.evdedex.api.exception.BadMessageException
import evdedex.logging.Logger
import notifications.MessagingNotification
import org.json.JSONObject
import session.AppSession

/**
 * Notification of a messaging event.
 */
class MessagingEventNotification(json: JSONObject) : BaseResponse<ArrayList<ConversationEvent>>(json) {

    val changes: ArrayList<ConversationEvent>

    init {
        // A missing body or changes key makes the constructor throw, since getJSONObject and
        // getJSONArray require the key.
        val body = json.getJSONObject("body")
        val jsonChanges = body.getJSONArray("changes")
        changes = ArrayList<ConversationEvent>(jsonChanges.length())
        for (i in 0 until jsonChanges.length()) {
            try {
                changes.add(ConversationEvent(jsonChanges.getJSONObject(i)))
            } catch (e: BadMessageException) {
                // A malformed entry is logged and skipped, so changes can be shorter than the JSON
                // array.
                Logger.warn("MessagingEventNotification", "Bad message : ", e)
            }
        }
    }

    companion object {
        fun createNotification(messaging: AppSession): MessagingNotification {
            return MessagingNotification(messaging)
        }

        fun getEventName(): String {
            return "ms.MessagingEventNotification";
        }
    }
}
