// Stand-in for the chat SDK's request to change several fields of a conversation at once (renamed
// vendor SDK, no registry serves it), such as its participants.
package messaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import model.ConversationField;

public class UpdateConversationField extends MessagingRequest {
    private final String conversationId;
    private final String fieldName;
    private final List<ConversationField> fields;

    public UpdateConversationField(String conversationId, String fieldName, List<ConversationField> fields) {
        this.conversationId = conversationId;
        this.fieldName = fieldName;
        this.fields = fields;
    }

    @Override
    public String getName() {
        return "cm.UpdateConversationField";
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        JSONArray changes = new JSONArray();
        for (ConversationField field : fields) {
            changes.put(field.toJson());
        }
        body.put("conversationId", conversationId);
        body.put("field", fieldName);
        body.put("conversationField", changes);
        request.put("body", body);
    }
}
