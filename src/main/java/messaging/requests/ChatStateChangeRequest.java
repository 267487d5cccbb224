/*
 * Publishes the given ChatState as a ChatStateEvent for one conversation and sender, and accepts
 * the publish-event response without inspecting it. The payload is built at send time from the
 * stored fields and the current request id.
 */
package messaging.requests;

import messaging.BaseRequest;
import messaging.PublishEventMessage;
import messaging.PublishEventMessage.PublishEventType;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;
import app.messaging.state.ChatState;

public class ChatStateChangeRequest extends BaseRequest<PublishEventMessage.PublishEventResponse, ChatStateChangeRequest>  {

    private String conversationId;
    private String senderId;
    /**
     * The event type is fixed here. The same PublishEventMessage builder also serves other event
     * kinds, such as AcceptStatusEvent and ContentEvent.
     */
    private PublishEventType eventType = PublishEventType.ChatStateEvent;
    private ChatState chatState;

    public ChatStateChangeRequest(String requestUrl, String conversationId, String senderId, ChatState chatState) {
        super(requestUrl);
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.chatState = chatState;
    }

    @Override
    protected String getData() {
        return new PublishEventMessage(conversationId, senderId, eventType, chatState).build(getRequestId());
    }

    @Override
    protected ResponseParser<PublishEventMessage.PublishEventResponse, ChatStateChangeRequest> createParser() {
        return new ResponseParser<PublishEventMessage.PublishEventResponse, ChatStateChangeRequest>() {
            @Override
            protected PublishEventMessage.PublishEventResponse parse(JSONObject obj) throws JSONException {
                return new PublishEventMessage.PublishEventResponse(obj);
            }

            @Override
            public String getType() {
                return "ms.PublishEventResponse";
            }

            @Override
            protected boolean isValid(PublishEventMessage.PublishEventResponse obj) {
                return true;
            }
        };
    }

    @Override
    protected String getName() {
        return "ChatStateChangeRequest";
    }
}
