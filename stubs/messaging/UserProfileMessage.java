// Stand-in for the chat SDK's request for a user's profile (renamed vendor SDK, no registry serves
// it), and its reply {"reqId":..,"code":..,"body":{profile}}.
package messaging;

import com.evdedex.api.response.model.q_2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileMessage extends MessagingRequest {
    private final String userId;

    public UserProfileMessage(String userId) {
        this.userId = userId;
    }

    @Override
    public String getName() {
        return "userprofile.GetUserProfile";
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        body.put("userId", userId);
        request.put("body", body);
    }

    public static class Response {
        private final q_2 participant;

        public Response(JSONObject json) throws JSONException {
            participant = new q_2(json.getJSONObject("body"));
        }

        public q_2 getParticipant() {
            return participant;
        }
    }
}
