// Stand-in for the chat SDK's structured-content element with a label (renamed vendor SDK, no
// registry serves it).
package ui.model;

import org.json.JSONObject;

public abstract class LabeledElement extends Element {
    protected LabeledElement(JSONObject json) {
        super(json);
    }
}
