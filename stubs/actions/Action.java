// Stand-in for the chat SDK's structured-content action (renamed vendor SDK, no registry serves it):
// one action of an element's click, built from its JSON.
package actions;

import org.json.JSONObject;

public abstract class Action {
    protected Action(JSONObject json) {
    }
}
