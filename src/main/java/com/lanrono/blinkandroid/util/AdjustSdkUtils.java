/*
 * Configures the Adjust attribution SDK and connects its callbacks to analytics and referral
 * handling. setup builds a production config with verbose logging, registers three listeners, and
 * only then starts the SDK with Adjust.onCreate. Attribution changes go to Segment as a campaign
 * event. Deep links are decoded, checked for a coupon code and saved. A successful install event
 * whose attribution names the referral tracker stores the referral code and fetches its coupon
 * value.
 */
package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.managers.UserManager;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdjustSdkUtils {

  private static final String APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

  /**
   * Tracker tokens, compared with the tracker_token in the install event's attribution response.
   */
  public static final String ADJUST_TRACKER_TOKEN_REFERRAL = "luc5aw";
  public static final String ADJUST_TRACKER_TOKEN_CONTINUE_FROM_WEB = "dx10sn";

  /**
   * Event tokens; of these, only the install token is read in this class.
   */
  public static final String ADJUST_TOKEN_INSTALLED = "2rtqp0";
  public static final String ADJUST_TOKEN_REGISTRATION = "m8f6ks";
  public static final String ADJUST_TOKEN_PURCHASE = "6xx4g9";
  public static final String ADJUST_TOKEN_LOGIN = "seaz62";

  public static void setup(final Context appContext) {

    AdjustConfig config = new AdjustConfig(appContext, APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION);
    // set log level
    config.setLogLevel(LogLevel.VERBOSE);

    config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
      @Override
      public void onAttributionChanged(AdjustAttribution attribution) {
        // Every attribution field is nested under a single "campaign" property of the tracked
        // event.
        Analytics.with(appContext)
                .track("Adjust Install Attributed",
                        new Properties().putValue("campaign", new Properties()
                                .putValue("source", attribution.network)
                                .putValue("name", attribution.campaign)
                                .putValue("attributed_id", attribution.clickLabel)
                                .putValue("ad_creative", attribution.creative)
                                .putValue("ad_group", attribution.adgroup)
                                .putValue("adjust_id", attribution.adid)
                        ));
      }
    });

    //this is a listener to handle deep links

    config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
      @Override
      public boolean launchReceivedDeeplink(android.net.Uri uri) {
        String uriString = uri.toString();
        String decodedDeeplink;

        try {
          // The whole URI is percent-decoded before parsing, so a query that arrived encoded
          // inside the link can be read by getQueryParameter; if decoding fails, the raw string is
          // used.
          decodedDeeplink = URLDecoder.decode(uriString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          decodedDeeplink = uriString;
        }

        String decodedUriString = decodedDeeplink;
        Uri decodedUri = Uri.parse(decodedUriString);

        String couponCode = decodedUri.getQueryParameter("coupon_code");
        if (!TextUtils.isEmpty(couponCode)) {
          // The coupon request is subscribed without handlers, so its result is not used here.
          ApiManager.get().getCouponInformation(couponCode).subscribe();
        }

        // The decoded link is stored whether or not it had a coupon code.
        SharedPreferencesUtils.putString("most_recent_deeplink", decodedDeeplink);
        return false; //false means don't auto-launch
      }
    });

    // Setting up event tracking success listener.
    config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
      @Override
      public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
        // Only responses to the install event are examined; all other event tokens are ignored.
        if (ADJUST_TOKEN_INSTALLED.equals(eventSuccessResponseData.eventToken)) {
          try {
            // A missing attribution object or field throws JSONException, and the catch below then
            // skips all referral handling.
            JSONObject attribution = eventSuccessResponseData.jsonResponse.getJSONObject("attribution");

            String trackerToken = attribution.getString("tracker_token");
            if (ADJUST_TRACKER_TOKEN_REFERRAL.equals(trackerToken)) {
              // click_label holds the referral code; it is saved first, then used to fetch the
              // coupon value, and the event is tracked.
              String referralCode = eventSuccessResponseData.jsonResponse.getJSONObject("attribution").getString("click_label");
              UserManager.saveReferralCode(referralCode);
              UserManager.fetchReferralCouponValue(referralCode);
              TrackingUtils.trackEvent("Saved Deferred Deeplink Code");
            } else if (ADJUST_TRACKER_TOKEN_CONTINUE_FROM_WEB.equals(trackerToken)) {
              TrackingUtils.trackEvent("MDV Deeplink From Web");
            }

          } catch(JSONException e) {}
        }
      }
    });

    // Called last so the config carries all three listeners when the SDK starts.
    Adjust.onCreate(config);
  }
}
