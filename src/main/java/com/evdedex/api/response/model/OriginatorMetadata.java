/*
 * Parses the sender's id and participant role from JSON. It returns null instead of throwing when
 * the object is null or incomplete, so callers must check for null.
 */
package com.evdedex.api.response.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;

/**
 * A model for originator metadata that is sent on message sending and receiving.
 */
public class OriginatorMetadata {
    public String originatorId;
    public Participants.ParticipantRole role;

    public static OriginatorMetadata fromJson(JSONObject jObject) {
        if (jObject == null) {
            Logger.INSTANCE.debug("OriginatorMetadata", "fromJson: no OriginatorMetadata content");
            return null;
        }

        OriginatorMetadata metaData = new OriginatorMetadata();
        try {
            metaData.originatorId = jObject.getString("id");
            // valueOf needs the exact enum name, so "AGENT" parses but "agent" or an unknown role
            // throws IllegalArgumentException, which is caught below along with missing keys.
            metaData.role = Participants.ParticipantRole.valueOf(jObject.getString("role"));
        } catch (JSONException | IllegalArgumentException e) {
            Logger.INSTANCE.error("OriginatorMetadata", ErrorCode.ERR_00000059, "fromJson: missing mandatory information", e);
            return null;
        }

        return metaData;
    }
}
