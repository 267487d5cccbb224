// Stand-in for the chat SDK's conversation details (renamed vendor SDK, no registry serves it):
// the state, times, close reason, participants, time to response and off hours of a conversation.
package com.evdedex.api.response.model;

import org.json.JSONArray;
import org.json.JSONObject;

import app.conversation.ChatStatus;
import app.conversation.CloseReason;

public class ConversationDetails {
    public final String conversationId;
    public final ChatStatus state;
    public final long startTs;
    public final long endTs;
    public final CloseReason closeReason;
    public final Participants participants = new Participants();
    /** When the staff answer, or null when the socket gives no time. */
    public final TtrInfo ttr;
    /** The end of the staff's off hours, -1 when they are on. */
    public final long delayUntil;

    public ConversationDetails(JSONObject details, String conversationId) {
        this.conversationId = conversationId;
        state = ChatStatus.fromString(details.optString("state"));
        startTs = details.optLong("startTs");
        endTs = details.optLong("endTs", -1);
        closeReason = details.has("closeReason") ? CloseReason.fromString(details.optString("closeReason")) : null;
        JSONObject ttr = details.optJSONObject("ttr");
        this.ttr = ttr == null ? null : new TtrInfo(ttr);
        JSONObject delay = details.optJSONObject("delay");
        delayUntil = delay == null ? -1 : delay.optLong("delayUntil", -1);
        JSONArray list = details.optJSONArray("participants");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject participant = list.optJSONObject(i);
            Participants.ParticipantRole role = Participants.ParticipantRole.fromName(participant.optString("role"));
            if (role != null) {
                participants.setByRole(new String[]{participant.optString("id")}, role);
            }
        }
    }

    @Override
    public String toString() {
        return "{ state: " + state + ", startTs: " + startTs + ", endTs: " + endTs + ", closeReason: " + closeReason + " }";
    }
}
