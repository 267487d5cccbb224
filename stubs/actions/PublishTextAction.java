// Stand-in for the chat SDK's structured-content "publishText" action (renamed vendor SDK, no
// registry serves it), built from the action's JSON and the message's quick replies.
package actions;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishTextAction extends Action {
    public PublishTextAction(JSONObject json, JSONArray quickReplies) {
        super(json);
    }
}
