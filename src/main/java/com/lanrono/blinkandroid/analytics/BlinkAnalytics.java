/*
 * Sends the app's analytics through a few TrackingUtils calls: events with key and value pairs,
 * page events, source events, attribution tokens, screen views and click events with a fixed set
 * of target keys. Ten of the methods only forward to another method here, so a change to
 * trackPageEvent, trackEventWithSource, trackAttributionEvent, trackEventWithProperty or
 * trackClick reaches all of their aliases.
 */
package com.lanrono.blinkandroid.analytics;

import com.lanrono.blinkandroid.util.TrackingUtils;

/**
 * The app's analytics as an object (what BlinkApplication.getAnalytics() returns): events with key
 * and value pairs, and click events described by their target, sent through TrackingUtils.
 */
public class BlinkAnalytics {

    /**
     * Turns each argument into its string form and keeps the order, so the arguments stay
     * alternating keys and values. Null stays null rather than becoming the text "null" that
     * String.valueOf would give. For example, track("Buy", "qty", 2) sends "Buy" with "qty", "2".
     */
    public void track(String event, Object... keyValues) {
        String[] values = new String[keyValues.length];
        for (int i = 0; i < keyValues.length; i++) {
            values[i] = keyValues[i] == null ? null : String.valueOf(keyValues[i]);
        }
        TrackingUtils.trackEvent(event, values);
    }

    public void trackEvent(String event) {
        TrackingUtils.trackEvent(event);
    }

    public void trackEventWithProperty(String event, String key, String value) {
        TrackingUtils.trackEvent(event, key, value);
    }

    /**
     * With three strings the overload sends a key and a value, not a page.
     */
    public void trackEvent(String event, String key, String value) {
        trackEventWithProperty(event, key, value);
    }

    /** An event on a page, such as a wizard page's title. */
    public void trackPageEvent(String event, String pageName) {
        TrackingUtils.trackEventWithPage(event, pageName);
    }

    /**
     * With two strings trackEvent is a page event: the second argument is sent as the page name,
     * not as a property key.
     */
    public void trackEvent(String event, String pageName) {
        trackPageEvent(event, pageName);
    }

    public void trackScreenEvent(String event, String pageName) {
        trackPageEvent(event, pageName);
    }

    public void trackEventWithSource(String event, String source) {
        TrackingUtils.trackEventWithSource(event, source);
    }

    public void trackEventFrom(String event, String source) {
        trackEventWithSource(event, source);
    }

    /** An attribution (Adjust) event, by its token. */
    public void trackAttributionEvent(String eventToken) {
        TrackingUtils.trackAdjustEvent(eventToken);
    }

    public void trackConversion(String eventToken) {
        trackAttributionEvent(eventToken);
    }

    public void trackToken(String eventToken) {
        trackAttributionEvent(eventToken);
    }

    public void trackScreen(String screen) {
        TrackingUtils.trackView(screen);
    }

    /** A click: what was acted on, of which kind, where, and where it leads. */
    public void trackEvent(String action, String targetName, String targetType, String pageName,
                           String sectionName, String destinationName, String modalName, String value) {
        trackClick(action, targetName, targetType, pageName, sectionName, destinationName, modalName, value);
    }

    /**
     * The short click form sends null for the section, destination, modal and value, each under
     * its key.
     */
    public void trackEvent(String action, String targetName, String targetType, String pageName) {
        trackClick(action, targetName, targetType, pageName, null, null, null, null);
    }

    public void trackInteraction(String action, String targetName, String targetType, String pageName,
                                 String sectionName, String destinationName, String modalName, String value) {
        trackClick(action, targetName, targetType, pageName, sectionName, destinationName, modalName, value);
    }

    public void trackViewed(String action, String targetName, String targetType, String pageName,
                            String sectionName, String destinationName, String modalName, String value) {
        trackClick(action, targetName, targetType, pageName, sectionName, destinationName, modalName, value);
    }

    public void trackClick(String action, String targetName, String targetType, String pageName,
                           String sectionName, String destinationName, String modalName, String value) {
        // Always sends all seven keys, each followed by its value, nulls included. For example,
        // trackEvent("Clicked", "Next", "button", "Wizard") sends "targetName" with "Next",
        // "targetType" with "button" and "pageName" with "Wizard", then four more keys with null.
        TrackingUtils.trackEvent(action, "targetName", targetName, "targetType", targetType,
                "pageName", pageName, "sectionName", sectionName, "destinationName", destinationName,
                "modalName", modalName, "value", value);
    }

    public String getSessionId() {
        return TrackingUtils.getSessionId();
    }
}
