/*
 * Builds conversation metadata from JSON. It rejects input without a conversation id and wraps any
 * "conversationDetails" object together with that id.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.AppException;

/**
 * A model for conversation metadata.
 */
public class ConversationInfo {
    public String convId;
    public ConversationDetails conversationDetails;

    public long detailsVersion;

    public ConversationInfo(JSONObject jObject) throws JSONException, AppException {
        convId = jObject.optString("convId");
        // optString yields empty text for a missing key, so both an absent id and an empty id end
        // up here.
        if (TextUtils.isEmpty(convId)) {
            throw new AppException("no conversation id");
        }

        conversationDetails = null;
        JSONObject conversation = jObject.optJSONObject("conversationDetails");
        if (conversation != null) {
            conversationDetails = new ConversationDetails(conversation, convId);
            // This is reset only when details arrive; without them the field keeps its default of
            // zero.
            detailsVersion = 0;
        }
    }

    @Override
    public String toString() {
        return "{ conversationId: " + convId + ", conversationDetails: " + conversationDetails + " }";
    }
}
