/*
 * Holds one conversation event read from JSON: its sequence, sender, server time, dialog and event
 * ids, and the nested event payload. toString prints only that payload.
 */
package conversation;

import android.text.TextUtils;

import com.evdedex.api.exception.BadMessageException;
import com.evdedex.api.response.model.j_2;
import com.evdedex.api.response.model.OriginatorMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationEvent {

    public j_2 event;

    public int sequence;
    public String originatorId;
    public OriginatorMetadata originatorMetadata;
    public long serverTimestamp;
    public String dialogId;
    public String eventId;

    public ConversationEvent(JSONObject event) throws JSONException, BadMessageException {
        // The sequence defaults to -1 when the key is absent.
        this.sequence = event.optInt("sequence", -1);
        this.originatorId = event.optString("originatorId");
        // A non-empty originatorPId replaces originatorId, while a JSON null or empty value keeps
        // the plain originatorId.
        final String primary = event.isNull("originatorPId") ? null : event.optString("originatorPId");
        if(!TextUtils.isEmpty(primary)) this.originatorId = primary;
        this.serverTimestamp = event.optLong("serverTimestamp");
        this.dialogId = event.optString("dialogId");
        this.eventId = event.isNull("eventId") ? null : event.optString("eventId");
        JSONObject eventDetails = event.optJSONObject("event");
        // Without an "event" object the constructor returns early and leaves both event and
        // originatorMetadata null.
        if(eventDetails == null) {
            this.event = null;
            return;
        }
        this.event = new j_2(eventDetails);
        this.originatorMetadata = OriginatorMetadata.fromJson(event.optJSONObject("originatorMetadata"));
    }

    @Override
    public String toString() {
        return String.valueOf(event);
    }
}
