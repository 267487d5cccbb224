// Stand-in for com.urbanairship.AirshipReceiver (Urban Airship, not served): the broadcast receiver
// the push service sends its events to. It turns each broadcast into the callback for it: a push
// received, a notification opened, a notification dismissed (a()).
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.PushMessage;

/**
 * Ignores a null intent, an intent with no action, and any action other than the three constants.
 * A missing message bundle becomes an empty PushMessage. onPushReceived is told whether a
 * notification id extra came with the broadcast. The callbacks here do nothing until a subclass
 * overrides them.
 */
public class AirshipReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.urbanairship.push.DISMISSED";
    public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra(EXTRA_PUSH_MESSAGE_BUNDLE);
        PushMessage message = new PushMessage(bundle != null ? bundle : new Bundle());
        switch (intent.getAction()) {
            case ACTION_PUSH_RECEIVED:
                onPushReceived(context, message, intent.hasExtra(EXTRA_NOTIFICATION_ID));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, new NotificationInfo(message));
                break;
            case ACTION_NOTIFICATION_DISMISSED:
                a(context, new NotificationInfo(message));
                break;
            default:
                break;
        }
    }

    protected void onPushReceived(Context context, PushMessage message, boolean notificationPosted) {
    }

    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }

    /** A notification was dismissed. */
    protected void a(Context context, NotificationInfo notificationInfo) {
    }

    public static class NotificationInfo {
        private final PushMessage message;

        public NotificationInfo(PushMessage message) {
            this.message = message;
        }

        public PushMessage getMessage() {
            return message;
        }
    }
}
