// Stand-in for the chat SDK's structured-content "scheduleSlotList" and "datePicker" actions
// (renamed vendor SDK, no registry serves it), built from the action's JSON.
package actions;

import org.json.JSONObject;

public class SlotAction extends Action {
    public SlotAction(JSONObject json) {
        super(json);
    }
}
