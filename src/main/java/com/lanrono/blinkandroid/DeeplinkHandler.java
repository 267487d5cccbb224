/*
 * Routes an incoming web link inside a running BaseActivity. handleUniversalLink first reads a
 * referral code from the query string and saves it under the shared preference key
 * "deeplink_referral_code". When the session has a real account, it also applies that code through
 * a coupon search. It then takes exactly one branch chosen by the path: invite paths, the
 * invite-friends screen, main-pager events, hosted info pages, or, as a fallback, a medication
 * search by the last path segment. The other two public methods forward medication links to the
 * details screen and redirect links to a search by URL.
 */
package com.lanrono.blinkandroid;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeeplinkHandler {
    // Universal Link path segments
    private static final String ULINK_INVITE_FRIENDS = "invite-friends";
    /**
     * Accepts the underscore spelling of the same route as the hyphenated one.
     */
    private static final String ULINK_INVITE_FRIENDS_2 = "invite_friends";
    private static final String ULINK_ACCOUNT = "account";
    private static final String ULINK_ABOUT = "about";
    private static final String ULINK_FAQ = "faq";
    private static final String ULINK_APP = "app";
    private static final String ULINK_INVITE = "invite";

    public static void handleUniversalLink(BaseActivity activity, Uri uri) {
        Log.d("universalLink", uri.toString());
        TrackingUtils.trackEvent("Universal Link", "Route", uri.toString());
        // Result is null when neither parameter is present, e.g. "?invite_code=&referral_code=X"
        // yields "X" because the empty invite code falls through.
        String referralCode = getReferralString(uri);

        // Query-string handling runs before, and independently of, path routing, so a link can
        // both carry a code and open another screen below.
        if (referralCode != null) {
            // Store a referral code so it can be retrieved later
            SharedPreferencesUtils.putString("deeplink_referral_code", referralCode);
            if (BlinkSession.get(activity.getApplicationContext()).hasRealAccount()) {
                // If we're logged in, add the referral code to the account
                MedicationComponent.PURCHASE.searchCoupon(activity.mAppController, referralCode);
            }
        }

        String lastPathSegment = uri.getLastPathSegment();
        List<String> pathSegments = uri.getPathSegments();

        // Tested before every other branch, so any path with "/i/" or "/invite/" followed by more
        // text lands here, e.g. "/i/ABC" stores "ABC".
        if (matchesInviteDeepLink(uri)){

            SharedPreferencesUtils.putString("deeplink_referral_code", lastPathSegment);


            // If we're already logged in a user, we know we just need to add the invite code to the user and then proceed
            if(BlinkSession.get(activity.getApplicationContext()).hasRealAccount()) {
                // A logged-in user gets the code applied to the account at once rather than only
                // saved.
                MedicationComponent.PURCHASE.searchCoupon(activity.mAppController, lastPathSegment);
            } else {
                // If we're not logged in, save the invite code for later
                SharedPreferencesUtils.putString("deeplink_referral_code", lastPathSegment);
                Toast.makeText(activity, "Referral Code " + lastPathSegment + " saved for registration.", Toast.LENGTH_SHORT).show();

            }
        } else if (ULINK_INVITE_FRIENDS.equals(lastPathSegment) || ULINK_INVITE_FRIENDS_2.equals(lastPathSegment)) {
            // We want to go to invite codes but in order to do that we must already be logged in
            if(BlinkSession.get(activity.getApplicationContext()).hasRealAccount()){
                // Only reached with a real account; otherwise the user sees an error message and
                // nothing opens.
                Intent inviteCodeIntent = new Intent(activity, InviteCodeActivity.class);
                activity.startActivity(inviteCodeIntent);
            } else {
                Toast.makeText(activity, activity.getString(R.string.link_invite_error), Toast.LENGTH_SHORT).show();
            }

        } else if (pathSegments != null && pathSegments.contains(ULINK_INVITE)) {
            // If it doesn't match /i/{code} above, assume it's the pattern /invite/{code}
            if (lastPathSegment != null && !ULINK_INVITE.equals(lastPathSegment)) {
                SharedPreferencesUtils.putString("deeplink_referral_code", lastPathSegment);
            }
        } else if (ULINK_ACCOUNT.equals(lastPathSegment)) {
            // Posts a paging event through the activity's controller instead of starting a new
            // activity; the "app" segment below does the same.
            activity.mAppController.postEvent(new PagerMainActivity.PageBlinkCardEvent());
        } else if (ULINK_ABOUT.equals(lastPathSegment)) {
            WebViewActivity.start(activity, "https://app-host.example/m/about", activity.getString(R.string.settings_about));
        } else if (ULINK_FAQ.equals(lastPathSegment)) {
            WebViewActivity.start(activity, "https://app-host.example/m/faq", activity.getString(R.string.settings_faqs));
        } else if (ULINK_APP.equals(lastPathSegment)) {
            activity.mAppController.postEvent(new PagerMainActivity.PageBlinkCardEvent());
        } else {
            // Fallback for any unmatched path, e.g. "/some-med" searches the slug "some-med" and
            // passes the whole URI along; a null last segment is passed through unchanged.
            MedicationComponent.SEARCH.searchByLinkSlug(AppController.getInstance(activity), lastPathSegment, uri);
        }
    }

    /**
     * The URI becomes the intent's data unchanged, so the details screen reads the link itself.
     */
    public static void handleMedDeepLink(BaseActivity activity, Uri uri) {
        Intent intent = new Intent(activity, MedicationDetailsActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static void handleRedirectLink(BaseActivity activity, Uri uri) {
        // The full URL string is sent, not just its path.
        MedicationComponent.SEARCH.searchByRedirect(AppController.getInstance(activity), uri.toString());
    }

    /**
     * Returns null for a null URI, and an empty string if referral_code is present but empty,
     * which the caller's null check lets through.
     */
    private static String getReferralString(Uri uri) {
        String invite = null;
        if (uri != null) {
            invite = uri.getQueryParameter("invite_code");
            if (TextUtils.isEmpty(invite)) {
                invite = uri.getQueryParameter("referral_code");
            }
        }
        return invite;
    }

    // Match urls which contain '/invite/' or '/i/'
    private static boolean matchesInviteDeepLink(Uri uri){
        // matches() must cover the whole path, so "/invite" without a trailing slash does not
        // match while "/x/invite/y" does.
        Pattern r = Pattern.compile(".*/i/.*|.*/invite/.*");
        Matcher m = r.matcher(uri.getPath());
        return m.matches();
    }
}
