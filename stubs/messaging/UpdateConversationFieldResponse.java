// Stand-in for the chat SDK's reply to a change of a conversation's fields (renamed vendor SDK, no
// registry serves it): its code and the reply as it came; as text, the server's message.
package messaging;

import org.json.JSONObject;

import app.response.BaseResponse;

public class UpdateConversationFieldResponse extends BaseResponse<String> {
    public final String json;
    private final String message;

    public UpdateConversationFieldResponse(JSONObject json) {
        super(json);
        this.json = json == null ? null : json.toString();
        this.message = json == null ? null : json.optString("body");
    }

    @Override
    public String toString() {
        return message;
    }
}
