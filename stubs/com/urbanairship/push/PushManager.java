// Stand-in for com.urbanairship.push.PushManager (Urban Airship, not served): without the push
// service no channel is ever registered.
package com.urbanairship.push;

public class PushManager {
    public String getChannelId() {
        return null;
    }
}
