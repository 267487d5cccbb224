/*
 * Launches referral sharing through social apps, SMS, email and the system share sheet, each
 * carrying the user's invite link. Every entry point first requires a non-empty invite code from
 * UserManager and returns silently without one. Message text comes from SharedPreferencesUtils
 * when the stored value is non-empty. Otherwise it is built from string resources, the share link
 * and incentive amounts. The invite link is INVITE_LINK_ROOT followed directly by the invite code.
 */
package com.lanrono.blinkandroid.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.json.responses.SegmentEventResponse;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

import java.util.List;

import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_EMAIL_BODY;
import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_EMAIL_SUBJECT;
import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_NEW_USER_INCENTIVE_AMOUNT;
import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_SHARE_LINK_FACEBOOK;
import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_SHARE_MESSAGE_LONG;
import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_SHARE_MESSAGE_NATIVE;
import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_SHARE_MESSAGE_SMS;
import static com.lanrono.blinkandroid.util.SharedPreferencesUtils.KEY_SHARE_MESSAGE_TWITTER;

public class ShareUtil {

    /**
     * Prefix of every invite link; the invite code is appended with no separator.
     */
    public static final String INVITE_LINK_ROOT = "www.invite-host.example/i/";

    /**
     * Sends each stored share event to tracking with its own name and data map. Any exception,
     * including one from a single event, ends the loop and is ignored, so tracking problems never
     * reach the share flow.
     */
    public static void fireSegmentShareEvents() {
        try {
            List<SegmentEventResponse> shareEvents = UserManager.getShareEvents();
            if (shareEvents != null) {
                for (SegmentEventResponse event : shareEvents) {
                    TrackingUtils.trackEventWithMap(event.event_name, event.event_data);
                }
            }
        } catch (Exception e) {
            // no-op
        }
    }

    public static void fireFacebookActivity(BaseActivity activity) {
        String inviteCode = UserManager.getInviteCode();
        // Without a code there is no link to share, so nothing is launched and no message is
        // shown.
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // The intent is checked against one specific app package before launch, so the send goes
        // straight to that app rather than through a chooser.
        if (CommonUtil.packageExists(activity, "com.facebook.katana", intent)) {
            intent.putExtra(Intent.EXTRA_TEXT, getFacebookLink(inviteCode));
            activity.startActivity(intent);

            // After the share screen opens, the plain invite link (not the stored social link) is
            // also copied to the clipboard, and a toast says so.
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(activity.getString(R.string.share_referral_code), getShareLink(inviteCode));
            clipboardManager.setPrimaryClip(clipData);

            Toast.makeText(activity, activity.getString(R.string.invite_code_copied_to_clipboard),
                    Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(activity, activity.getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    private static String getFacebookLink(String inviteCode) {
        String value = SharedPreferencesUtils.getString(KEY_SHARE_LINK_FACEBOOK);
        // A stored share link overrides the invite link; the empty-string default from
        // SharedPreferencesUtils.getString means none is stored.
        return TextUtils.isEmpty(value) ? getShareLink(inviteCode) : value;
    }

    public static void fireNativeShare(BaseActivity activity) {
        String inviteCode = UserManager.getInviteCode();
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }

        // Precedence: the stored native message first, else the long referral text.
        String message = SharedPreferencesUtils.getString(KEY_SHARE_MESSAGE_NATIVE);
        if (TextUtils.isEmpty(message)) {
            message = getLongReferral(activity, inviteCode);
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        // A chooser is forced, so the user picks the target app on every share.
        activity.startActivity(
                Intent.createChooser(share, activity.getString(R.string.referral_native_share_intent_chooser)));
    }

    public static void fireTwitterActivity(BaseActivity activity) {
        String inviteCode = UserManager.getInviteCode();
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // Same app-targeted launch as the first social share, but without the clipboard copy.
        if (CommonUtil.packageExists(activity, "com.twitter.android", intent)) {
            intent.putExtra(Intent.EXTRA_TEXT, getTwitterMessage(activity, inviteCode));
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, activity.getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    public static void fireSmsActivity(BaseActivity activity) {
        String inviteCode = UserManager.getInviteCode();
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An sms: URI with no number opens the messaging app with the body filled in and the
        // recipient left for the user.
        intent.setData(Uri.parse("sms:"));
        intent.putExtra("sms_body", getSmsMessage(activity, inviteCode));
        activity.startActivity(intent);
    }

    public static void fireEmailActivity(BaseActivity activity) {
        V2Account account = activity.getBlinkAccount();
        String inviteCode = UserManager.getInviteCode();
        // The account is needed for the subject's first name, so both the account and the invite
        // code must be present.
        if (account == null || TextUtils.isEmpty(inviteCode)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject(activity, account));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[0]);
        intent.putExtra(Intent.EXTRA_TEXT, getEmailBody(activity, inviteCode));
        activity.startActivity(
                Intent.createChooser(intent, activity.getString(R.string.send_email_intent_chooser)));
    }

    private static String getTwitterMessage(Context context, String inviteCode) {
        String message = SharedPreferencesUtils.getString(KEY_SHARE_MESSAGE_TWITTER);
        if (TextUtils.isEmpty(message)) {
            // The fallback text fills a format string with the share link and the sender incentive
            // amount. That amount falls back to the default_sender_amount resource when it is not
            // stored.
            message = context.getString(R.string.referral_twitter, getShareLink(inviteCode),
                    SharedPreferencesUtils.senderIncentiveAmount(
                            context.getString(R.string.default_sender_amount)));
        }
        return message;
    }

    private static String getSmsMessage(Context context, String inviteCode) {
        String message = SharedPreferencesUtils.getString(KEY_SHARE_MESSAGE_SMS);
        if (TextUtils.isEmpty(message)) {
            message = getLongReferral(context, inviteCode);
        }
        return message;
    }

    private static String getEmailSubject(Context context, V2Account account) {
        String subject = SharedPreferencesUtils.getString(KEY_EMAIL_SUBJECT);
        // A stored subject wins. Otherwise the subject is personalized with the account's first
        // name when one is present, or a fixed subject is used.
        if (!TextUtils.isEmpty(subject)) {
            return subject;
        }
        if (!TextUtils.isEmpty(account.getFirstName())) {
            subject = context.getString(R.string.referral_email_subject, account.getFirstName());
        } else {
            subject = "You were invited to Sample App";
        }
        return subject;
    }

    private static String getEmailBody(Context context, String inviteCode) {
        String body = SharedPreferencesUtils.getString(KEY_EMAIL_BODY);
        if (TextUtils.isEmpty(body)) {
            // Unlike the other fallbacks, the new-user incentive here is read with getString, so
            // it is an empty string, not a resource default, when nothing is stored.
            body = context.getString(R.string.referral_email_body,
                    SharedPreferencesUtils.getString(KEY_NEW_USER_INCENTIVE_AMOUNT),
                    getShareLink(inviteCode));
        }
        return body;
    }

    private static String getShareLink(String inviteCode) {
        // Example: an invite code of "AB12" gives INVITE_LINK_ROOT followed by "AB12", with no
        // scheme added.
        return INVITE_LINK_ROOT + inviteCode;
    }

    public static String getLongReferral(Context context, String inviteCode) {
        String message;
        // A stored long message gets the link appended after a single space. Otherwise the
        // native-share format string receives the link and the new-user incentive amount, which
        // defaults to the default_new_user_amount resource.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString(KEY_SHARE_MESSAGE_LONG))) {
            message = SharedPreferencesUtils.getString(KEY_SHARE_MESSAGE_LONG)
                    + " " + getShareLink(inviteCode);
        } else {
            message = context.getString(R.string.referral_native_share, INVITE_LINK_ROOT + inviteCode,
                    SharedPreferencesUtils.newUserIncentiveAmount(
                            context.getString(R.string.default_new_user_amount)));
        }
        return message;
    }
}
