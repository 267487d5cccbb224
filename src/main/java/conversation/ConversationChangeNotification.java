/*
 * Parses a subscription-change push message. The constructor passes the JSON to the base response,
 * then builds a SubscriptionChanges from the required "body" object. That object reads the
 * subscription id and turns each entry of the "changes" array into a ConversationInfo.
 * createParser returns a ConversationChangeParser bound to the given session.
 */
package conversation;

import android.text.TextUtils;

import com.evdedex.api.response.model.ConversationInfo;

import app.errors.codes.ErrorCode;
import app.error.AppException;

import evdedex.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsers.ConversationChangeParser;
import app.request.ResponseParser;
import app.response.BaseResponse;
import session.AppSession;

public class ConversationChangeNotification extends BaseResponse<ConversationChangeNotification.SubscriptionChanges> {

    public SubscriptionChanges body;

    public ConversationChangeNotification(JSONObject json) throws JSONException {
        super(json);
        this.body = new SubscriptionChanges(json.getJSONObject("body"));
    }

    public static ResponseParser createParser(final AppSession campaignTracker) {
        return new ConversationChangeParser(campaignTracker);
    }

    public static class SubscriptionChanges {
        private String subscriptionId;
        private ConversationInfo[] changes;

        public SubscriptionChanges(JSONObject body) throws JSONException {
            this.subscriptionId = body.optString("subscriptionId");
            // A missing, JSON-null or empty subscriptionId rejects the whole message with a
            // JSONException.
            if(TextUtils.isEmpty(subscriptionId)) throw new JSONException("no subscription id");
            JSONArray changes = body.optJSONArray("changes");
            // An absent "changes" array gives a zero-length result, not null.
            if(changes == null) changes = new JSONArray();
            this.changes = new ConversationInfo[changes.length()];
            for(int i=0; i<this.changes.length; i++) {
                try {
                    // An entry that throws AppException is logged and its slot stays null, so
                    // callers of getChanges must skip null elements. For example, three entries
                    // with a bad second one give [info, null, info].
                    this.changes[i] = new ConversationInfo(changes.getJSONObject(i));
                } catch (AppException e) {
                    Logger.INSTANCE.error("cqm.ExConversationChangeNotification", ErrorCode.ERR_000000AE, "Failed to parse JSON", e);
                }
            }
        }

        public ConversationInfo[] getChanges() {
            return changes;
        }
        public String getSubscriptionId() {
            return subscriptionId;
        }
    }
}
