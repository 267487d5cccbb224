// Stand-in for the chat SDK's campaign info (renamed vendor SDK, no registry serves it): the
// campaign and engagement a conversation was started from.
package com.evdedex.infra;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private final long campaignId;
    private final long engagementId;

    public a_2(long campaignId, long engagementId) {
        this.campaignId = campaignId;
        this.engagementId = engagementId;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("campaignId", campaignId).put("engagementId", engagementId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
