// Stand-in for the chat SDK's co-browse channel of a conversation (renamed vendor SDK, no registry
// serves it): a messaging channel whose type ChannelInfo reads as COBROWSE.
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class CobrowseChannelInfo extends MessagingChannelInfo {
    public CobrowseChannelInfo(JSONObject sessionInfo, String serviceUserId) {
        super(sessionInfo, serviceUserId);
    }
}
