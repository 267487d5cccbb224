// Stand-in for the chat SDK's publish-event request (renamed vendor SDK, no registry serves it):
// a message, a chat state or the accept status of messages, published to a dialog.
package messaging;

import com.evdedex.api.response.model.c_2;
import com.evdedex.api.response.model.h_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.messaging.state.ChatState;
import app.publish.message.Publishable;
import app.response.BaseResponse;

public class PublishEventMessage extends MessagingRequest {

    public enum PublishEventType {
        ContentEvent,
        ChatStateEvent,
        AcceptStatusEvent
    }

    private final String conversationId;
    private final String dialogId;
    private final PublishEventType eventType;
    private final JSONObject event = new JSONObject();
    private String messageId;
    private h_2 metadata;

    private PublishEventMessage(String conversationId, String dialogId, PublishEventType eventType) {
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.eventType = eventType;
        put(event, "type", eventType.name());
    }

    public PublishEventMessage(String conversationId, String dialogId, Publishable payload, PublishEventType eventType,
                               c_2 contentType, String messageId, h_2 metadata) {
        this(conversationId, dialogId, eventType);
        put(event, "message", payload.toJson());
        put(event, "contentType", contentType.wireName());
        this.messageId = messageId;
        this.metadata = metadata;
    }

    public PublishEventMessage(String conversationId, String dialogId, PublishEventType eventType, ChatState chatState) {
        this(conversationId, dialogId, eventType);
        put(event, "chatState", chatState.name());
    }

    public PublishEventMessage(String conversationId, String dialogId, PublishEventType eventType, String status,
                               int[] sequences, h_2 metadata) {
        this(conversationId, dialogId, eventType);
        JSONArray seqs = new JSONArray();
        for (int seq : sequences) {
            seqs.put(seq);
        }
        put(event, "status", status);
        put(event, "sequenceList", seqs);
        this.metadata = metadata;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getName() {
        return "ms.PublishEvent";
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        body.put("dialogId", dialogId);
        body.put("conversationId", conversationId);
        if (messageId != null) {
            body.put("eventId", messageId);
        }
        body.put("event", event);
        if (metadata != null) {
            request.put("metadata", metadata.getMetadata());
        }
        request.put("body", body);
    }

    /** The server's reply: the sequence the event got in its dialog. */
    public static class PublishEventResponse extends BaseResponse<Integer> {
        public final int sequence;

        public PublishEventResponse(JSONObject json) {
            super(json);
            JSONObject body = json.optJSONObject("body");
            sequence = body == null ? -1 : body.optInt("sequence", -1);
        }
    }
}
