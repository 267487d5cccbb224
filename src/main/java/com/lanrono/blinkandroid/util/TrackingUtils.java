package com.lanrono.blinkandroid.util;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Sends the older screens' analytics to Segment: events with their properties, given as key and
 * value pairs, and viewed screens. Each event carries the backend session id when there is one.
 * Attribution events go to Adjust by their token.
 */
public final class TrackingUtils {
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_PAGE_NAME = "page_name";
    private static final String KEY_SOURCE = "Source";

    private static String sSessionId;

    private TrackingUtils() {
    }

    private static Analytics analytics() {
        return Analytics.with(BlinkApplication.get());
    }

    /** Properties from key, value pairs; a key without a value or with a null value is left out. */
    static Properties properties(Object... keyValues) {
        Properties properties = new Properties();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i] != null && keyValues[i + 1] != null) {
                properties.putValue(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
        if (sSessionId != null && !properties.containsKey(KEY_SESSION_ID)) {
            properties.putValue(KEY_SESSION_ID, sSessionId);
        }
        return properties;
    }

    public static void trackEvent(String event, String... keyValues) {
        analytics().track(event, properties((Object[]) keyValues));
    }

    public static void trackEventWithPage(String event, String pageName) {
        trackEvent(event, KEY_PAGE_NAME, pageName);
    }

    public static void trackEventWithSource(String event, String source) {
        trackEvent(event, KEY_SOURCE, source);
    }

    public static void trackEventWithMap(String event, Map<String, Object> values) {
        Properties properties = properties();
        if (values != null) properties.putAll(values);
        analytics().track(event, properties);
    }

    /** An event with one property holding a list, then key, value pairs. */
    public static void trackEventWithArray(String event, String arrayKey, String[] array, String... keyValues) {
        Properties properties = properties((Object[]) keyValues);
        properties.putValue(arrayKey, Arrays.asList(array));
        analytics().track(event, properties);
    }

    public static void trackView(String screen) {
        analytics().screen(screen, properties());
    }

    public static void trackAdjustEvent(String eventToken) {
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

    /**
     * A step of the cart's checkout: the total, the wallet amount used, the number of medications
     * in the cart and the reimbursement-consent state; a completed order also carries its id and
     * how many of its items enrolled in autopay.
     */
    public static void trackCartFlow(String event, String total, String wallet, Collection<?> items,
                                     boolean consentRequired, boolean agreedToTerms) {
        trackCartFlow(event, total, wallet, items, null, -1, -1, consentRequired, agreedToTerms);
    }

    public static void trackCartFlow(String event, String total, String wallet, Collection<?> items,
                                     String orderId, int autoPayItems, int nonAutoPayItems,
                                     boolean consentRequired, boolean agreedToTerms) {
        Properties properties = properties("total", total, "wallet", wallet, "orderId", orderId,
                "reimbursementConsentRequired", consentRequired, "agreedToTerms", agreedToTerms);
        properties.putValue("items", items == null ? 0 : items.size());
        if (orderId != null) {
            properties.putValue("autopayItems", autoPayItems);
            properties.putValue("nonAutopayItems", nonAutoPayItems);
        }
        analytics().track(event, properties);
    }

    /** An Adjust event with the revenue it brought, in US dollars, and the order it was for. */
    public static void trackAdjustRevenueEvent(String eventToken, double revenue, String orderId) {
        AdjustEvent event = new AdjustEvent(eventToken);
        event.setRevenue(revenue, "USD");
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
    }

    public static String getSessionId() {
        return sSessionId;
    }

    public static void setSessionId(String sessionId) {
        sSessionId = sessionId;
    }

    /**
     * The pharmacy network a price category is sold through, as events report it (the codes the
     * newer screens send for their price types); null for no category.
     */
    public static String getPharmacyNetworkId(PriceCategory priceCategory) {
        if (priceCategory == null) {
            return null;
        }
        switch (priceCategory) {
            case edlp:
                return "1";
            case local:
                return "2";
            case delivery:
                return "3";
            case magic:
                return "4";
            default:
                return "-1";
        }
    }

    /** Forgets the user and the session, after a sign-out. */
    public static void resetTracking() {
        sSessionId = null;
        analytics().reset();
    }
}
