// Stand-in for the chat SDK's change of a conversation's field (renamed vendor SDK, no registry
// serves it): a participant added to or removed from a conversation, with their role.
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationField {
    public final String field;
    public final String type;
    public final String userId;
    public final String role;

    public ConversationField(String field, String type, String userId, String role) {
        this.field = field;
        this.type = type;
        this.userId = userId;
        this.role = role;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("field", field).put("type", type).put("userId", userId).put("role", role);
    }
}
