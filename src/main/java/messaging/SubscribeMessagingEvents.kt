/*
 * Builds a messaging request named ms.SubscribeMessagingEvents for one dialog of a conversation,
 * optionally starting from a sequence number.
 */
package messaging

import app.response.BaseResponse
import org.json.JSONException
import org.json.JSONObject

class SubscribeMessagingEvents internal constructor(
    private val conversationId: String,
    private val dialogId: String,
    private val fromSeq: Int?
) : MessagingRequest() {

    private val name = "ms.SubscribeMessagingEvents"

    override fun getName(): String {
        return name
    }

    @Throws(JSONException::class)
    override fun putFields(request: JSONObject?) {
        body?.put("dialogId", dialogId)
        body?.put("conversationId", conversationId)
        // A null fromSeq leaves the key out of the body entirely, rather than writing a null
        // value.
        fromSeq?.let {
            body?.put("fromSeq", fromSeq)
        }
        // The filled body is nested under "body" in the outer request object.
        request?.put("body", body)
    }

    /**
     * Keeps the raw response JSON alongside the base response.
     */
    class Response2(obj: JSONObject) : BaseResponse<Unit>(obj) {
        val json: JSONObject = obj
    }
}
