// Stand-in for the chat SDK's request to change a conversation's field (renamed vendor SDK, no
// registry serves it): its state, a dialog's state, the CSAT rate or the time-to-respond.
package messaging;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.ChatStatus;
import app.conversation.ChatStatusLegacy;
import app.conversation.CsatStatus;
import app.conversation.Priority;

public class ConversationChangeMessage extends MessagingRequest {
    private final String conversationId;
    private final JSONObject field = new JSONObject();

    /** A dialog's state, with the reason it closes. */
    public ConversationChangeMessage(String brandId, String dialogId, String fieldName, String closeReason, ChatStatusLegacy status) {
        this.conversationId = dialogId;
        put("field", fieldName);
        put("brandId", brandId);
        put("dialogId", dialogId);
        put("closeReason", closeReason);
        put("state", status.name());
    }

    /** The CSAT rate the consumer gave. */
    public ConversationChangeMessage(String conversationId, String fieldName, int rateValue, int maxRate, CsatStatus rateState) {
        this.conversationId = conversationId;
        put("field", fieldName);
        put("rate", rateValue);
        put("maxRate", maxRate);
        put("status", rateState.name());
    }

    /** The conversation's state. */
    public ConversationChangeMessage(String conversationId, String fieldName, ChatStatus status) {
        this.conversationId = conversationId;
        put("field", fieldName);
        put("state", status.name());
    }

    /** The urgency the staff should answer with. */
    public ConversationChangeMessage(String conversationId, String fieldName, Priority ttrType, int ttrValue) {
        this.conversationId = conversationId;
        put("field", fieldName);
        put("ttrType", ttrType.name());
        put("value", ttrValue);
    }

    public static String defaultField() {
        return "ConversationStateField";
    }

    private void put(String key, Object value) {
        try {
            field.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getName() {
        return "cm.UpdateConversationField";
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        body.put("conversationId", conversationId);
        body.put("conversationField", field);
        request.put("body", body);
    }
}
