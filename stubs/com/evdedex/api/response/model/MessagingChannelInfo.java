// Stand-in for the chat SDK's messaging channel of a conversation (renamed vendor SDK, no registry
// serves it): the channel that ChannelInfo.createChannel builds from a session's info.
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class MessagingChannelInfo extends ChannelInfo {
    public final String serviceUserId;

    public MessagingChannelInfo(JSONObject sessionInfo, String serviceUserId) {
        super(sessionInfo);
        this.serviceUserId = serviceUserId;
    }
}
