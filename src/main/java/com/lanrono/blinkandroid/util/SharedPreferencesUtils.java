/*
 * Keeps one process-wide SharedPreferences file and offers typed read and write helpers, plus the
 * key names used for referral, sharing, onboarding and banner state. init or getInstance must run
 * first, because the other helpers dereference the cached instance directly. Writes use apply, so
 * they update the in-memory values at once and reach disk asynchronously. Missing strings read as
 * empty, missing booleans as false and missing ints as the given default.
 */
package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for SharedPreferences access.
 */
public final class SharedPreferencesUtils {
    /**
     * Name of the single private preferences file that all helpers read and write.
     */
    private static final String PREFS_KEY = "com.lanrono.blinkandroid.PREFERENCE_FILE_KEY";
    /**
     * Cached instance shared by every static helper; it stays null until getInstance runs.
     */
    private static SharedPreferences sInstance;

    public static final String KEY_SENDER_INCENTIVE_AMOUNT_PENDING =
        "sender_incentive_amount_pending";
    public static final String KEY_SENDER_INCENTIVE_AMOUNT_EARNED =
        "sender_incentive_amount_earned";
    public static final String KEY_SENDER_INCENTIVE_AMOUNT = "sender_incentive_amount";
    public static final String KEY_NEW_USER_INCENTIVE_AMOUNT = "new_user_incentive_amount";
    public static final String KEY_NEW_USER_ESTIMATED_SAVINGS = "new_user_estimated_savings";
    public static final String KEY_INVITE_CODE = "invite_code";
    public static final String KEY_EMAIL_SUBJECT = "email_subject";
    public static final String KEY_EMAIL_BODY = "email_body";
    public static final String KEY_SHARE_MESSAGE_LONG = "share_message_long";
    public static final String KEY_SHARE_MESSAGE_SHORT = "share_message_short";
    public static final String KEY_SHARE_MESSAGE_FACEBOOK = "share_message_facebook";
    public static final String KEY_SHARE_MESSAGE_TWITTER = "share_message_twitter";
    public static final String KEY_SHARE_MESSAGE_SMS = "share_message_sms";
    public static final String KEY_SHARE_MESSAGE_NATIVE = "share_message_native";
    public static final String KEY_SHARE_LINK_FACEBOOK = "share_link_facebook";
    public static final String KEY_SHARE_LINK_TWITTER = "share_link_twitter";
    public static final String KEY_CUSTOMER_SERVICE_HOURS = "customer_service_hours";
    public static final String KEY_POPULAR_DRUGS = "popular_drugs";
    public static final String KEY_MOST_RECENT_DEEPLINK = "most_recent_deeplink";
    public static final String KEY_DEFER_DEEPLINK_TO_ONBOARDING = "defer_deeplink_to_onboarding";
    public static final String KEY_DEEPLINK_REFERRAL_CODE = "deeplink_referral_code";
    public static final String KEY_REFERRAL_CODE_VALUE = "referral_code_value";
    public static final String KEY_REFERRAL_POPUP_SHOWN = "referral_popup_shown";
    public static final String KEY_FIRST_PURCHASE_MESSAGE = "first_purchase_message";
    public static final String KEY_COUPON_CODE_BANNER_MESSAGE = "coupon_code_banner_message";

    public static final String KEY_SESSION_COUNT = "session_count";
    public static final String KEY_FIRST_RUN = "first_run";
    public static final String KEY_ONBOARDING_SHOWN = "onboarding_shown";
    public static final String KEY_NEW_USER_CREATED = "new_user_created";
    public static final String KEY_NEW_USER_FILLED = "new_user_filled";
    public static final String KEY_NEW_USER_EMAILED = "new_user_emailed";
    public static final String KEY_SAVED_MEDICATION_SAVE_MONEY_BANNER_DISMISSED =
        "medication_save_money_banner_dismissed";
    public static final String KEY_SAVED_MEDICATION_SAVED_MONEY_REPLIED_YES =
        "medication_saved_money_replied_yes";
    public static final String KEY_SAVED_MEDICATION_HOW_IT_WORKS_BANNER_DISMISSED =
        "medication_banner_dismissed";
    public static final String KEY_SAVED_MEDICATION_RATE_THIS_APP_BANNER_DISMISSED =
        "medication_rate_banner_dismissed";
    public static final String KEY_SAVED_MEDICATION_INVITE_FRIENDS_BANNER_DISMISSED =
        "medication_invite_banner_dismissed";
    public static final String INVITE_FRIENDS_HOME_CLICKED =
        "shake_invite_friends_home";


    /**
     * Creates the shared instance from the application context on first use.
     */
    public static SharedPreferences getInstance(Context context) {
        if (sInstance == null) {
            // The application context is used so the cached instance does not hold on to whichever
            // activity called first. Later calls ignore their context argument.
            sInstance = context.getApplicationContext().getSharedPreferences(
                    PREFS_KEY, Context.MODE_PRIVATE);
        }
        return sInstance;
    }

    /**
     * Initializes the shared instance.
     */
    public static void init(Context context) {
        // Called at startup so the static getters can be used afterwards without a context.
        getInstance(context);
    }

    public static boolean getBoolean(String key) {
        return sInstance.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        final SharedPreferences.Editor edit = sInstance.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Returns the value stored before the call and marks the key true. The first call on a fresh
     * key returns false, and every later call returns true.
     */
    public static boolean getBooleanAndWriteTrueIfFalse(String key) {
        boolean boolValue = sInstance.getBoolean(key, false);
        if (!boolValue) {
            putBoolean(key, true);
        }
        return boolValue;
    }

    /**
     * Writes only when the stored value is false, so once a key is true it stays true. For
     * example, a call with false on a fresh key writes false and returns false; a later call with
     * true writes true but still returns false that time.
     */
    public static boolean getBooleanAndWriteValue(String key, boolean value) {
        boolean boolValue = sInstance.getBoolean(key, false);
        if (!boolValue) {
            putBoolean(key, value);
        }
        return boolValue;
    }

    public static void putString(String key, String value) {
        final SharedPreferences.Editor edit = sInstance.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void putInt(String key, int value) {
        final SharedPreferences.Editor edit = sInstance.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static int getInt(String key, int defaultValue) {
        return sInstance.getInt(key, defaultValue);
    }

    public static String getString(String key) {
        // The empty-string default is why callers test results with TextUtils.isEmpty rather than
        // checking for null.
        return sInstance.getString(key, "");
    }

    public static String senderIncentiveAmount(String defaultValue) {
        // Unlike getString, a missing amount yields the caller's default, so callers pass a
        // resource default.
        return sInstance.getString(KEY_SENDER_INCENTIVE_AMOUNT, defaultValue);
    }

    public static String newUserIncentiveAmount(String defaultValue) {
        return sInstance.getString(KEY_NEW_USER_INCENTIVE_AMOUNT, defaultValue);
    }

    public static int getSessionCount() {
        return sInstance.getInt(KEY_SESSION_COUNT, 0);
    }

    public static void incrementSessionCount() {
        // Read-then-write: with no stored count, the first call stores 1.
        int count = sInstance.getInt(KEY_SESSION_COUNT, 0);
        putInt(KEY_SESSION_COUNT, ++count);
    }

    /**
     * Returns true the first time it is called for a permission and false on every later call.
     */
    static boolean isFirstTimeAskingPermission(Context context, String permission) {
        // The permission string itself is the key, in the same file as every other key, and a
        // missing key reads as true.
        boolean isFirstTime = sInstance.getBoolean(permission, true);
        SharedPreferences.Editor editor = sInstance.edit();
        editor.putBoolean(permission, false);
        editor.apply();
        return isFirstTime;
    }
}
