/*
 * Sends a ParticipantsChange field update for one conversation and reports the outcome to an
 * optional callback. The payload bundles the conversation id and field list with the request id,
 * and the inline parser wraps the response JSON before isValid chooses between onError and
 * onSuccess from the response code. setCallback has to be called before the response is handled
 * for the caller to be notified.
 */
package messaging.requests

import app.request.ResponseParser
import com.evdedex.infra.f_2
import evdedex.logging.Logger
import messaging.BaseMessagingRequest
import messaging.UpdateConversationField
import messaging.UpdateConversationFieldResponse
import model.ConversationField
import org.json.JSONObject

class UpdateConversationFieldRequest(
        socketUrl: String,
        private val conversationId: String,
        private val conversationFieldList: ArrayList<ConversationField>) :
        BaseMessagingRequest<UpdateConversationFieldResponse?, UpdateConversationFieldRequest>(socketUrl) {

    private var callback: f_2<String, Throwable>? = null
    private val requestName = "UpdateConversationFieldRequest"

    override fun getMethodName(): String {
        return requestName
    }

    fun setCallback(callBack: f_2<String, Throwable>) {
        callback = callBack
    }

    override fun buildPayload(): String {
        return UpdateConversationField(conversationId, "ParticipantsChange", conversationFieldList)
                .toJsonString(requestId)
    }

    override fun createResponseHandler(): ResponseParser<UpdateConversationFieldResponse?, UpdateConversationFieldRequest> {
        return object : ResponseParser<UpdateConversationFieldResponse?,UpdateConversationFieldRequest>() {
            override fun getType(): String? {
                return null
            }

            override fun parse(json: JSONObject?): UpdateConversationFieldResponse? {
                return UpdateConversationFieldResponse(json)
            }

            override fun isValid(jsonResponse: UpdateConversationFieldResponse?): Boolean {
                // Throws if the response is null or carries no code, before any callback runs.
                val code:Int = jsonResponse?.code!!
                // Codes above 201 go to onError, while 200 or 201 go to onSuccess with the raw
                // JSON, and both paths return true.
                return if (code > 201) {//error
                    Logger.warn(requestName, "Received bad response ( $code ).")
                    callback?.onError(Exception("Failed to update conversation field, response: $jsonResponse"))
                    true
                } else {
                    Logger.debug(requestName, "Successfully updated conversation fields: $jsonResponse")
                    callback?.onSuccess(jsonResponse.json)
                    true
                }
            }
        }
    }
}
