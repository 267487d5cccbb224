// Stand-in for the chat SDK's conversation event (renamed vendor SDK, no registry serves it): a
// message (ContentEvent), the accept status of messages (AcceptStatusEvent) or a chat state
// (ChatStateEvent).
package com.evdedex.api.response.model;

import com.evdedex.api.exception.BadMessageException;

import org.json.JSONArray;
import org.json.JSONObject;

public class j_2 {
    public enum Type {
        ContentEvent,
        AcceptStatusEvent,
        ChatStateEvent
    }

    public final Type type;
    public final String message;
    public final c_2 contentType;
    public final String status;
    public final int[] sequenceList;
    public final String chatState;

    public j_2(JSONObject event) throws BadMessageException {
        try {
            type = Type.valueOf(event.optString("type"));
        } catch (IllegalArgumentException e) {
            throw new BadMessageException("unknown event type: " + event.optString("type"));
        }
        message = event.optString("message", null);
        contentType = c_2.fromWireName(event.optString("contentType"));
        status = event.optString("status", null);
        chatState = event.optString("chatState", null);
        JSONArray sequences = event.optJSONArray("sequenceList");
        sequenceList = new int[sequences == null ? 0 : sequences.length()];
        for (int i = 0; i < sequenceList.length; i++) {
            sequenceList[i] = sequences.optInt(i);
        }
        if (type == Type.ContentEvent && message == null) {
            throw new BadMessageException("content event without a message");
        }
    }

    @Override
    public String toString() {
        return type + (message != null ? " " + message : "") + (status != null ? " " + status : "")
                + (chatState != null ? " " + chatState : "");
    }
}
