// Stand-in for the chat SDK's reply to a new conversation (renamed vendor SDK, no registry serves
// it): {"reqId":..,"code":..,"body":{"conversationId":..}}.
package messaging;

import org.json.JSONObject;

import app.response.BaseResponse;

public class NewConversationResponse {
    public static class Conversation {
        public final String id;

        Conversation(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "{ conversationId: " + id + " }";
        }
    }

    public static class Response extends BaseResponse<Conversation> {
        private final Conversation conversation;

        public Response(JSONObject json) {
            super(json);
            JSONObject body = json.optJSONObject("body");
            conversation = new Conversation(body == null ? null : body.optString("conversationId", null));
        }

        public Conversation getConversation() {
            return conversation;
        }
    }
}
