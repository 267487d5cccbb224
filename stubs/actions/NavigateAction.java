// Stand-in for the chat SDK's structured-content "navigate" action (renamed vendor SDK, no registry
// serves it), built from the action's JSON.
package actions;

import org.json.JSONObject;

public class NavigateAction extends Action {
    public NavigateAction(JSONObject json) {
        super(json);
    }
}
