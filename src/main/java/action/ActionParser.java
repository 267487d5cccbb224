/*
 * Turns a JSON array of action objects into Action instances, choosing the class from each
 * object's "type" string; quick replies go only to publish-text actions. The result is
 * all-or-nothing: a null input, a malformed entry or an unknown type yields null rather than a
 * partial list.
 */
package action;

import java.util.ArrayList;
import java.util.List;

import actions.Action;
import actions.LinkAction;
import actions.NavigateAction;
import actions.PublishTextAction;
import actions.SlotAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.LogUtils;

public class ActionParser {

    public static List<Action> parse(JSONArray actions, JSONArray quickReplies){
        if (actions == null){
            LogUtils.logger.error("ActionParser", "parse: empty json");
            return null;
        }
        try {
            List<Action> actionArray = new ArrayList<>();
            Action action;
            // The list keeps the input order, and an empty array gives an empty list, not null.
            for (int i = 0; i < actions.length(); i++) {
                JSONObject act = actions.getJSONObject(i);
                // getString throws JSONException when "type" is absent, and the catch below turns
                // that into a null result.
                String type = act.getString("type");
                switch (type) {
                    case "navigate":
                        action = new NavigateAction(act);
                        break;
                    case "link":
                        action = new LinkAction(act);
                        break;
                    case "publishText":
                        action = new PublishTextAction(act, quickReplies);
                        break;
                    // Slot-list and date-picker entries share the SlotAction class and receive the
                    // whole object.
                    case "scheduleSlotList":
                    case "datePicker":
                        action = new SlotAction(act);
                        break;
                    default:
                        // An unrecognised type discards the actions already built; e.g. [navigate,
                        // foo] returns null, not a one-element list.
                        return null;
                }
                actionArray.add(action);
            }
            return actionArray;

        } catch (JSONException e) {
            LogUtils.logger.error("ActionParser", "parse: error parsing action. Return null " + e);
            return null;
        }
    }
}
