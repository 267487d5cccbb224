/*
 * Reads a channel type from session JSON and builds the matching channel model. ChannelType.parse
 * turns the "channelType" text into an enum, createChannel uses it to pick the cobrowse or
 * messaging class, and the protected constructor stores it on the instance. A missing, empty or
 * unknown type falls back to MESSAGING.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A base model for channel info of multiple channels.
 */
abstract public class ChannelInfo {
    public ChannelType channelType = ChannelType.MESSAGING;

    /**
     * Channel Type.
     * <p>
     * MESSAGING - Messaging Channel.
     * COBROWSE  - Cobrowse Channel.
     */
    public enum ChannelType {
        MESSAGING, COBROWSE;

        /**
         * Matches names without regard to case, so "cobrowse" gives COBROWSE, while "voice" or an
         * empty value stays MESSAGING.
         */
        public static ChannelType parse(String channelType) {
            ChannelType result = MESSAGING;
            if (!TextUtils.isEmpty(channelType)) {
                for (ChannelType entry : values()) {
                    if (entry.name().equalsIgnoreCase(channelType)) {
                        result = entry;
                    }
                }
            }
            return result;
        }
    }

    public static MessagingChannelInfo createChannel(JSONObject sessionInfo, String serviceUserId) {
        ChannelType channelType = ChannelType.parse(sessionInfo.optString("channelType"));
        if (ChannelType.COBROWSE == channelType) {
            return new CobrowseChannelInfo(sessionInfo, serviceUserId);
        } else {
            return new MessagingChannelInfo(sessionInfo, serviceUserId);
        }
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    protected ChannelInfo(JSONObject object) {
        // Only COBROWSE is stored; every other result equals the MESSAGING field initializer,
        // which has already run.
        ChannelType channelType = ChannelType.parse(object.optString("channelType"));
        if (ChannelType.COBROWSE == channelType) {
            this.channelType = channelType;
        }
    }

    protected ChannelInfo() {
    }
}
