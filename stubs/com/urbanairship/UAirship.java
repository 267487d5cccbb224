// Stand-in for com.urbanairship.UAirship (Urban Airship push, which no registry serves). There is
// no push service here: nothing takes off, so the app sees it as not flying and without a channel.
package com.urbanairship;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static final UAirship SHARED = new UAirship();
    private final PushManager pushManager = new PushManager();

    private UAirship() {
    }

    public static boolean isFlying() {
        return false;
    }

    public static UAirship shared() {
        return SHARED;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
