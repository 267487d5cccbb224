package com.lanrono.blinkandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.info.OnboardingRebrandActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A shim Activity that handles the incoming deeplink and forwards it to the matching screen,
 * mostly the {@link PagerMainActivity}.
 */
public class DeeplinkHandlerActivity extends Activity {
    private static final String REDIRECT_SEGMENT = "/r/";
    private static final String HOST_PHARMACY_CARD = "pharmacycard";
    private static final String HOST_MY_MEDS = "my_meds";
    private static final String HOST_INVITE = "invite";
    private static final String HOST_SEARCH = "search";

    private GoogleApiClient mClient;
    private String mTitle; // save our title to make it easy to use for Google Search indexing
    private Uri mUrl; //save our url for easy use for our Google Indexing
    boolean usingHttp = false; // true for http(s) links.  This is for google indexing

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // The intent must carry data; a launch without a URI throws here.
        String host = getIntent().getData().getHost();
        String scheme = getIntent().getData().getScheme();

        //check if the scheme is using http(s)
        usingHttp = !TextUtils.isEmpty(scheme) && scheme.toLowerCase().contains("http");

        //save the url and title and connect the client API
        mUrl = getIntent().getData();
        mTitle = mUrl.getLastPathSegment();
        mClient.connect();

        //start indexing only if we are using http(s)
        if (usingHttp) {
            // The matching end() in onDestroy is gated by the same flag, so start and end stay
            // paired.
            AppIndex.AppIndexApi.start(mClient, getAction());
        }

        // Matches the bare domain or any subdomain of it; the dot prefix in isLinkHost keeps a
        // look-alike such as "xapp-host.example" from matching.
        if(isLinkHost(host, "app-host.example") || isLinkHost(host, "dev-site.example") || isLinkHost(host, "beta-site.example") || isLinkHost(host, "staging-site.example")) {
            // Checks the whole URI string, so "/r/" anywhere, even in the query, sends the link to
            // redirect handling.
            if (getIntent().getData().toString().contains(REDIRECT_SEGMENT)) {
                handleRedirectLink(getIntent().getData());
            } else {
                handleUniversalLink(getIntent().getData());
            }
        } else if(HOST_INVITE.equals(host)) {
            // If we're already logged in a user, we want to show the invite codes page
            if(BlinkSession.get(getApplicationContext()).hasRealAccount()) {
                Intent inviteCodeIntent = new Intent(this, InviteCodeActivity.class);
                startActivity(inviteCodeIntent);
            } else {
                // If we're not logged in, start a fresh PagerMainActivity using the normal default fragment flow
                startActivity(getPagerMainIntent());
            }
        } else if(HOST_PHARMACY_CARD.equals(host)) {
            Intent intent = getPagerMainIntent();
            intent.putExtra("current_page", 100);
            startActivity(intent);
        } else if(HOST_MY_MEDS.equals(host)) {
            Intent intent = getPagerMainIntent();
            intent.putExtra("current_page", 101);
            startActivity(intent);
        } else if(HOST_SEARCH.equals(host)) {
            Intent intent = getPagerMainIntent();
            intent.putExtra("show_search", true);
            startActivity(intent);
        } else if ("mdv".equals(host) || "ref".equals(host)) {
            if ("ref".equals(host)) {
                String referralCode = getIntent().getData().getQueryParameter("referral_code");
                if (referralCode != null) {
                    // Store a referral code so it can be retrieved later
                    SharedPreferencesUtils.putString("deeplink_referral_code", referralCode);
                }

                // The defer flag is a one-shot: reading it as true clears it and skips onboarding
                // for this launch.
                if (SharedPreferencesUtils.getBoolean("defer_deeplink_to_onboarding")) {
                    SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
                } else {
                    Intent onboardingIntent = new Intent(this, OnboardingRebrandActivity.class);
                    onboardingIntent.putExtra("from_deep_link", true);
                    startActivity(onboardingIntent);
                }
            } else {
                // If we're supposed to handle onboarding, then defer launching the deeplink until we're
                // done onboarding
                if (SharedPreferencesUtils.getBoolean("defer_deeplink_to_onboarding")) {
                    SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
                    // Saved so the link can be replayed after onboarding; only the latest deferred
                    // link is kept.
                    SharedPreferencesUtils.putString("most_recent_deeplink", getIntent().getDataString());
                } else { // Otherwise we're already onboarded, and should just launch the app to the page the user has
                    // requested.
                    if (BlinkSession.get(this).getBlinkAccount() != null) { // if user has an account, just launch app to medication details
                        handleMedDeepLink(getIntent().getData());
                    }
                }
            }
        } else {
            // Because we're not going to handle the deeplink, just open the default PagerMainActivity
            startActivity(getPagerMainIntent());
        }

        finish();
    }

    /**
     * Null-safe; a link without a host never matches.
     */
    private static boolean isLinkHost(String host, String domain) {
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    private void handleRedirectLink(Uri uri) {
        Intent intent = getPagerMainIntent();
        intent.putExtra("redirect_link", uri);
        startActivity(intent);
    }

    private void handleUniversalLink(Uri uri) {
        Intent intent = getPagerMainIntent();
        intent.putExtra("universal_link", uri);
        startActivity(intent);
    }

    private void handleMedDeepLink(Uri uri) {
        Intent intent = getPagerMainIntent();
        intent.putExtra("med_deep_link", uri);
        startActivity(intent);
    }

    /**
     * CLEAR_TOP brings an existing pager screen to the front and drops what is above it, so
     * repeated links don't stack copies.
     */
    private Intent getPagerMainIntent() {
        Intent intent = new Intent(this, PagerMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public Action getAction() {
        Thing object = new Thing.Builder()
                .setName(TextUtils.isEmpty(mTitle) ? "Sample App" : mTitle)
                .setUrl(mUrl)
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    protected void onDestroy() {
        // finish() in onCreate skips onStart and onStop, so indexing ends here; end() only runs
        // when start() ran in onCreate, and the client is disconnected in either case.
        if (usingHttp) {
            AppIndex.AppIndexApi.end(mClient, getAction());
        }
        mClient.disconnect();
        super.onDestroy();

    }
}
