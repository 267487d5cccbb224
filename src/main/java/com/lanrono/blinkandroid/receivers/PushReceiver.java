/*
 * Sends an analytics event for each push that is received, opened or dismissed, with Source "Urban
 * Airship" and fields read from the push bundle. Each of the three overrides picks its own event
 * name, and only the opened path asks for the deep link. trackPushEvent reads the template, flow
 * and variant fields and sends the track call in a finally block. An event therefore goes out even
 * if reading throws. Values not yet read stay null, and the exception still propagates.
 * getDeepLink tries two action keys and falls back to "Could not parse" on any failure.
 */
package com.lanrono.blinkandroid.receivers;

import android.content.Context;
import android.os.Bundle;

import com.lanrono.blinkandroid.BlinkApplication;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushMessage;

import java.util.Map;

public class PushReceiver extends AirshipReceiver {
    /**
     * Looks up "deep_link_action" first and "^d" second. If neither is present, the null action
     * throws inside the try and the default text is returned, so a missing or malformed action
     * never escapes as an exception.
     */
    private String getDeepLink(Map<String, ActionValue> actionsMap) {
        String deepLink = "Could not parse";
        try {
            // Fall back to the default deep link action key
            ActionValue deepLinkAction = actionsMap.get("deep_link_action");
            if (deepLinkAction == null) {
                deepLinkAction = actionsMap.get("^d");
            }

            //if a deep link exists, pass it as part of the analytics payload
            deepLink = (String) deepLinkAction.a().f();

        }
        catch (Exception e) {
            //Something went wrong, we got bad push data
            //Do nothing much, we'll use default value instead
        }
        return deepLink;
    }

    /**
     * With appendDeepLink false, Destination is sent as null. With true, it carries getDeepLink's
     * result. If reading the bundle throws, for example on template_name, the finally block still
     * tracks with every field null, and then the exception leaves this method.
     */
    private void trackPushEvent(PushMessage message, String name, boolean appendDeepLink) {
        String template = null;
        String deepLink = null;
        String flowId = null;
        String flowName = null;
        String variantId = null;
        String variantName = null;
        try {
            Bundle b = message.getPushBundle();
            template = b.getString("template_name");

            Map<String, ActionValue> actionsMap = message.getActions();

            if (appendDeepLink)
                deepLink = getDeepLink(actionsMap);

            flowName = b.getString("flow_name");
            flowId = b.getString("flow_id");
            variantName = b.getString("variant_name");
            variantId = b.getString("variant_id");
        }
        finally {
            //send the event with whatever was read, even if reading failed
            BlinkApplication
                .getAnalytics()
                .track(name,
                    "sessionId",
                    BlinkApplication.getAnalytics().getSessionId(),
                    "Source",
                    "Urban Airship",
                    "Template Name",
                    template,
                    "Destination",
                    deepLink,
                    "flow_name",
                    flowName,
                    "flow_id",
                    flowId,
                    "variant_name",
                    variantName,
                    "variant_id",
                    variantId);
        }
    }

    /**
     * Calls super first, then records a dismissal; the deep link is skipped for dismissals and
     * receipts.
     */
    @Override
    protected void a(Context context, final AirshipReceiver.NotificationInfo message) {
        super.a(context, message);
        trackPushEvent(message.getMessage(), "dismissed_push", false);
    }

    @Override
    protected void onPushReceived(Context context, final PushMessage message, boolean notificationPosted) {
        super.onPushReceived(context, message, notificationPosted);
        trackPushEvent(message, "received_push", false);
    }

    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo message) {
        trackPushEvent(message.getMessage(), "clicked_push", true);
        //do default actions
        return false;
    }
}
