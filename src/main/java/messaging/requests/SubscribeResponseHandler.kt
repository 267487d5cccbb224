/*
 * Parses subscription responses and tells SubscriptionManager when a dialog's subscription attempt
 * ends in failure.
 */
package messaging.requests

import app.request.ResponseParser
import evdedex.logging.Logger
import messaging.SubscribeMessagingEvents
import org.json.JSONObject
import fetch.SubscriptionManager

class SubscribeResponseHandler(private val dialogId: String) : ResponseParser<SubscribeMessagingEvents.Response2, SubscribeMessagingEventsRequest>() {

    override fun getType(): String = "GenericSubscribeResponse"

    /**
     * Throws on null JSON because of the non-null assertion.
     */
    override fun parse(json: JSONObject?): SubscribeMessagingEvents.Response2 = SubscribeMessagingEvents.Response2(json!!)

    override fun isValid(respData: SubscribeMessagingEvents.Response2?): Boolean {
        when {
            (respData?.code ?: 500) > 201 -> {
                SubscriptionManager.notifyCompleted(dialogId)
            }
            // Otherwise, when a body exists, its subscriptionId is logged at debug level, or a
            // warning is logged if the key is absent.
            respData?.json?.optJSONObject("body") != null -> {
                val body = respData.json?.optJSONObject("body")
                if (body!!.has("subscriptionId")) {
                    val subscriptionId = body.getString("subscriptionId")
                    Logger.debug("SubMsgingEventsResponse", "'subscriptionId' == $subscriptionId. Please review task LE-87598 !")
                } else {
                    Logger.warn("SubMsgingEventsResponse", "'subscriptionId' doesn't exist! please review task LE-87598 !")
                }

            }

        }


        // Returns true in every case, whatever the response code.
        return true
    }

    companion object
}
