// Stand-in for the chat SDK's user profile of a conversation's participant (renamed vendor SDK, no
// registry serves it), as a "userprofile.GetUserProfileResponse" body carries it.
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class q_2 {
    /** The kind of participant. */
    public enum b_2 {
        CONSUMER,
        AGENT
    }

    public final String userId;
    public final String firstName;
    public final String lastName;
    public final String nickname;
    public final String pictureUrl;
    public final String description;
    private b_2 userType;

    public q_2(JSONObject body) {
        userId = body.optString("userId", null);
        firstName = body.optString("fName", null);
        lastName = body.optString("lName", null);
        nickname = body.optString("nickName", null);
        pictureUrl = body.optString("avatarUrl", null);
        description = body.optString("description", null);
    }

    /** Sets the kind of participant. */
    public void B(b_2 userType) {
        this.userType = userType;
    }

    public b_2 getUserType() {
        return userType;
    }
}
