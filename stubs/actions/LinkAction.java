// Stand-in for the chat SDK's structured-content "link" action (renamed vendor SDK, no registry
// serves it), built from the action's JSON.
package actions;

import org.json.JSONObject;

public class LinkAction extends Action {
    public LinkAction(JSONObject json) {
        super(json);
    }
}
