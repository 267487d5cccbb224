/*
 * Builds a subscribe request for the messaging events of one conversation dialog: it names the
 * method, serializes the conversation id, dialog id and optional starting sequence together with
 * the request id, and routes responses to a SubscribeResponseHandler keyed by the dialog.
 */
package messaging.requests

import app.request.ResponseParser
import messaging.BaseMessagingRequest
import messaging.SubscribeMessagingEvents

class SubscribeMessagingEventsRequest(
        socketUrl: String,
        private val conversationId: String,
        private val dialogId: String,
        private val fromSeq: Int?) :
        BaseMessagingRequest<SubscribeMessagingEvents.Response2, SubscribeMessagingEventsRequest>(socketUrl) {

    override fun getMethodName(): String {
        return "ms.SubscribeMessagingEvents"
    }

    override fun buildPayload() =
            SubscribeMessagingEvents(conversationId, dialogId, fromSeq)
                    .toJsonString(requestId)

    override fun createResponseHandler(): ResponseParser<SubscribeMessagingEvents.Response2, SubscribeMessagingEventsRequest> =
            SubscribeResponseHandler(
                    dialogId)

    companion object
}
