/*
 * Routes an incoming deep or web link to the matching screen and then finishes itself. onCreate
 * first passes the intent's data through resolveLinkIfNecessary, which swaps an email
 * click-tracking link for its redirect target. Each query parameter of the resolved Uri may enroll
 * the user in an experiment, and its host then picks a branch. Paths on the listed web domains
 * open externally or become redirect, password-reset, magic-link or universal links; custom hosts
 * map to main-screen pages, sharing, contact, FAQ, refill, medication and referral links. onStart
 * and onStop report the original link to Firebase App Indexing and user actions.
 */
package com.lanrono.blinkandroid.ui.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import app.network.config.ServerUrl;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.ExperimentsManager;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.ui.main.MainActivity;
import com.lanrono.blinkandroid.ui.onboarding.OnboardingActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;
import com.lanrono.blinkandroid.util.DeepLinkUtil;
import com.lanrono.blinkandroid.util.HandlerUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.reactivex.Single;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class DeeplinkHandlerActivity extends AppCompatActivity {

    private static final String HOST_MY_MEDS = "my_meds";
    private static final String HOST_SEARCH = "search";
    private static final String HOST_INVITE = "invite";
    private static final String HOST_PHARMACY_CARD = "pharmacycard";
    private static final String HOST_CONTACT = "contact";
    private static final String HOST_FAQ = "faq";
    private static final String HOST_REFILL = "refill";
    private static final String REDIRECT_SEGMENT = "/r/";
    private static final String PASSWORD_RESET_SEGMENT = "/password-reset/";
    private static final String MAGIC_LINK_SEGMENT = "/magic-link/";

    /**
     * Kept in ascending order because onCreate looks titles up with Arrays.binarySearch, which
     * needs a sorted array.
     */
    private static final String[] PATHS_TO_OPEN_EXTERNAL = {"brxp-authorize", "brxp-authorize-bh-staging"};
    private static final String HOST_EMAIL_CLICK_TRACKING = "emclk.pharmaco.example";

    /**
     * Last path segment of the resolved link; it is also the token for password-reset and magic
     * links and the indexing title.
     */
    private String mTitle;
    private Uri mUrl;
    /**
     * The link exactly as it arrived, set before resolution, so App Indexing records the tracking
     * link rather than its redirect target.
     */
    private Uri mIndexableUrl;

    /**
     * Set by a substring test on the resolved scheme, so both http and https give true; onStop
     * ends the user action only when it is true.
     */
    boolean usingHttp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate(): Yatta");
        super.onCreate(savedInstanceState);

        // Without a data Uri there is nothing to route, so the activity closes at once.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }

        mIndexableUrl = getIntent().getData();
        // For any host other than the click-tracking one the Single is already resolved, so this
        // callback runs during onCreate; a tracking link is routed only after its HEAD request
        // answers.
        resolveLinkIfNecessary(mIndexableUrl)
                .subscribe(uri -> {
                    Timber.d("onCreate(): uri = [%s]", uri);
                    String host = uri.getHost();

                    // Each query parameter is offered to handleQueryParam before routing,
                    // whichever branch is taken later.
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    if (queryParameterNames != null) {
                        for (String param : queryParameterNames) {
                            String val = uri.getQueryParameter(param);
                            handleQueryParam(param, val);
                        }
                    }

                    String scheme = uri.getScheme();
                    usingHttp = !TextUtils.isEmpty(scheme) && scheme.toLowerCase().contains("http");

                    mUrl = uri;
                    mTitle = mUrl.getLastPathSegment();
                    Timber.d("onCreate(): mUrl = [%s]", mUrl);
                    Timber.d("onCreate(): mTitle = [%s]", mTitle);

                    if (TextUtils.equals(mTitle, PATHS_TO_OPEN_EXTERNAL[0])) {
                        Timber.d("onCreate(): brxp-authorize - Getting out of here");
                    } else {
                        Timber.d("onCreate(): NOT brxp-authorize - Staying put");
                    }

                    // Each listed domain matches itself or any subdomain, compared
                    // case-insensitively by isDomainOrSubdomain.
                    if (isDomainOrSubdomain(host, "pharmaco.example") || isDomainOrSubdomain(host, "dev.pharmaco-test.example") ||
                            isDomainOrSubdomain(host, "website.beta-site.example") || isDomainOrSubdomain(host, "staging.pharmaco-test.example")) {

                        // First, check if it's a path to open externally
                        if (!TextUtils.isEmpty(mTitle) && Arrays.binarySearch(PATHS_TO_OPEN_EXTERNAL, mTitle) > -1
                                || urlContains(mUrl, PATHS_TO_OPEN_EXTERNAL)
                                ) {
                            // The checks run in this order, so a link whose last segment is an
                            // external path, or that contains one anywhere, leaves the app even if
                            // it also holds /r/ or /password-reset/.
                            forceExternalOpen(uri);
                        } else if (uri.toString().contains(REDIRECT_SEGMENT)) {
                            handleRedirectLink(uri);
                        } else if (uri.toString().contains(PASSWORD_RESET_SEGMENT)) {
                            // Password-reset and magic-link handlers finish the activity
                            // themselves before starting the wizard, so these branches return and
                            // skip the shared finish() below.
                            handlePasswordResetLink(mTitle);
                            return;
                        } else if (uri.toString().contains(MAGIC_LINK_SEGMENT)) {
                            handleMagicLink(mTitle);
                            return;
                        } else {
                            handleUniversalLink(uri);
                        }
                    } else if (HOST_INVITE.equals(host)) {
                        if (BlinkAccountManager.get().hasRealAccount()) {
                            Intent shareIntent = new Intent(DeeplinkHandlerActivity.this, ShareActivity.class);
                            startActivity(shareIntent);
                        } else {
                            startActivity(getPagerMainIntent());
                        }
                    } else if (HOST_PHARMACY_CARD.equals(host)) {
                        Intent pharmacyCardIntent = getPagerMainIntent();
                        // The pharmacy-card and my-meds hosts differ only in the current_page
                        // value passed to MainActivity.
                        pharmacyCardIntent.putExtra("current_page", 100);
                        startActivity(pharmacyCardIntent);
                    } else if (HOST_MY_MEDS.equals(host)) {
                        Intent jaldeRoIntent = getPagerMainIntent();
                        jaldeRoIntent.putExtra("current_page", 101);
                        startActivity(jaldeRoIntent);
                    } else if (HOST_SEARCH.equals(host)) {
                        Intent searchIntent = getPagerMainIntent();
                        searchIntent.putExtra("show_search", true);
                        startActivity(searchIntent);
                    } else if (HOST_CONTACT.equals(host)) {
                        Intent contactIntent = new Intent(DeeplinkHandlerActivity.this, ContactUsActivity.class);
                        startActivity(contactIntent);
                    } else if (HOST_FAQ.equals(host)) {
                        WebViewActivity.start(DeeplinkHandlerActivity.this, "https://pharmaco.example/m/faq",
                                getString(R.string.settings_faqs));
                    } else if (HOST_REFILL.equals(host)) {
                        handleRefillDeepLink(uri);
                    } else if ("mdv".equals(host) || "ref".equals(host)) {
                        // A ref link stores any referral_code; then, if the defer flag is set, it
                        // only clears the flag, otherwise it opens onboarding marked as coming
                        // from a deep link.
                        if ("ref".equals(host)) {
                            // referral
                            String referralCode = uri.getQueryParameter("referral_code");
                            if (referralCode != null) {
                                SharedPreferencesUtils.putString("deeplink_referral_code", referralCode);
                            }
                            if (SharedPreferencesUtils.getBoolean("defer_deeplink_to_onboarding")) {
                                SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
                            } else {
                                Intent onboardingIntent = new Intent(DeeplinkHandlerActivity.this, OnboardingActivity.class);
                                onboardingIntent.putExtra("from_deep_link", true);
                                startActivity(onboardingIntent);
                            }
                        } else if (SharedPreferencesUtils.getBoolean("defer_deeplink_to_onboarding")) {
                            // While deferral is on, an mdv link is not opened: the flag is cleared
                            // and the raw intent data is kept under most_recent_deeplink. With no
                            // deferral and no account, nothing starts and the activity just
                            // finishes.
                            SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
                            SharedPreferencesUtils.putString("most_recent_deeplink", getIntent().getDataString());

                        } else if (BlinkAccountManager.get().getAccount() != null) {
                            handleMedDeepLink(uri);
                        }
                    } else {
                        // Any links with unknown hosts, send to startup page
                        Intent intent = getPagerMainIntent();
                        startActivity(intent);
                    }

                    // Reached by every branch except password reset and magic link, which return
                    // early.
                    finish();
                }, e -> {
                    // A failed resolution closes the handler without opening any screen.
                    Timber.e(e, "Error in Deep Link Handling: ");
                    finish();
                });
    }

    private void handleQueryParam(String param, String val) {
        // Only the xp parameter has an effect, and its value is passed to enrollInExperiment;
        // enrollment runs asynchronously and its outcome is only logged, so routing never waits on
        // it.
        if (TextUtils.equals(param, "xp")) {
            ExperimentsManager.get().enrollInExperiment(val)
                    .subscribe(experimentsResponse -> {
                        Timber.d("handleQueryParam(): Enrolled in the following experiments now: [%s]",
                                experimentsResponse.getExperiments());
                    }, e -> Timber.e(e, "handleQueryParam(): Error enrolling in experiment"));
        }
    }

    private static boolean isDomainOrSubdomain(String host, String domain) {
        if (host == null) {
            return false;
        }
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        return normalizedHost.equals(domain) || normalizedHost.endsWith("." + domain);
    }

    /**
     * A plain substring test on the whole URL string, so a match in the host, path or query
     * counts; an empty array gives false.
     */
    private boolean urlContains(Uri uri, String[] stringsToCheck) {
        String fullUrl = uri.toString();
        for (String toEvaluate : stringsToCheck) {
            if (fullUrl.contains(toEvaluate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves email click-tracking links to the target of their redirect; any other link is
     * passed through as-is.
     *
     * @param uri a potential link
     * @return the resolved link
     */
    private Single<Uri> resolveLinkIfNecessary(Uri uri) {
        // This host comparison is exact and case-sensitive, unlike isDomainOrSubdomain.
        if (TextUtils.equals(uri.getHost(), HOST_EMAIL_CLICK_TRACKING)) {
            return Single.create(emitter -> {
                try {
                    HttpUrl url = HttpUrl.parse(ServerUrl.of(uri.toString()));
                    Request request = new Request.Builder()
                            .url(url)
                            .method("HEAD", null)
                            .build();
                    // Redirect following is off, so the redirect response itself reaches
                    // onResponse and its Location header can be read; HEAD avoids fetching a body.
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .followRedirects(false)
                            .followRedirects(false)
                            .build();

                    Call call = client.newCall(request);
                    // The call is enqueued through Firebase Performance's OkHttp wrapper, so the
                    // Single emits later from OkHttp's callback, not synchronously.
                    FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Timber.e(e, "onFailure(): ");
                            emitter.onError(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            String locationHeader = response.header("Location");
                            // Closing the response right after reading the header releases it; the
                            // body is never needed.
                            response.close();
                            Timber.d("onResponse(): locationHeader = [%s]", locationHeader);

                            // A response without a Location header falls back to the original
                            // link, which is then routed by its own host.
                            if (TextUtils.isEmpty(locationHeader)) {
                                Timber.d("onResponse(): Empty location header, using initial URL");
                                emitter.onSuccess(uri);
                            } else {
                                Timber.d("onResponse(): Got location header, using it...");
                                try {
                                    // A relative Location is resolved against the opened link.
                                    HttpUrl resolved = HttpUrl.parse(uri.toString()).resolve(locationHeader);
                                    // If resolve returns null, the raw header text is parsed
                                    // as-is.
                                    Uri destination = Uri.parse(resolved != null ? resolved.toString() : locationHeader);
                                    emitter.onSuccess(destination);
                                } catch (Exception e) {
                                    Timber.e(e, "onResponse(): Error parsing URL");
                                    emitter.onError(e);
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // Failures while building the request end the Single with an error, which
                    // onCreate turns into finish().
                    emitter.onError(e); // Just bail out if anything goes wrong
                }
            });
        }

        return Single.just(uri);
    }

    private void handlePasswordResetLink(String token) {
        Timber.d("handlePasswordResetLink() called");

        // The token is the link's last path segment: for a path ending "/password-reset/abc123",
        // mTitle and so the stored token is "abc123".
        BlinkAccountManager.get().setPasswordResetToken(token);

        Intent updatePasswordIntent = new Intent(this, AuthenticationWizardActivity.class);
        updatePasswordIntent.putExtra("auth_mode", AuthenticationWizardActivity.AuthMode.MODE_RESET_PASSWORD);
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing wizard instance forward instead of
        // stacking a new one.
        updatePasswordIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        finish(); // Finish before switching to the AuthenticationWizardActivity

        startActivity(updatePasswordIntent);
    }

    private void handleMagicLink(String token) {
        Timber.d("handlePasswordResetLink() called");

        // Mirrors the password-reset path, but stores the token as a guest login token and opens
        // the wizard in magic-link mode.
        BlinkAccountManager.get().setGuestLoginToken(token);

        Intent magicLinkAuthIntent = new Intent(this, AuthenticationWizardActivity.class);
        magicLinkAuthIntent.putExtra("auth_mode", AuthenticationWizardActivity.AuthMode.MODE_MAGIC_LINK);
        magicLinkAuthIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        finish(); // Finish before switching to the AuthenticationWizardActivity

        startActivity(magicLinkAuthIntent);
    }

    private void forceExternalOpen(Uri uriToOpen) {
        // Deep links are switched off through DeepLinkUtil before the view intent is sent and
        // switched back on 5000 ms later from the default handler.
        DeepLinkUtil.disableDeepLinks(this);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uriToOpen);
        startActivity(intent);

        // Re-enable deep links after 5 seconds
        HandlerUtils.getDefaultHandler().postDelayed(() -> {
            DeepLinkUtil.enableDeepLinks(DeeplinkHandlerActivity.this);
        }, 5000);
    }

    private void handleRedirectLink(Uri uri) {
        // MainActivity receives the whole link under redirect_link; the universal, med and refill
        // handlers below do the same with their own extra keys.
        Intent universalIntent = getPagerMainIntent();
        universalIntent.putExtra("redirect_link", uri);
        startActivity(universalIntent);
    }

    private void handleUniversalLink(Uri uri) {
        Intent universalIntent = getPagerMainIntent();
        universalIntent.putExtra("universal_link", uri);
        startActivity(universalIntent);
    }

    private void handleMedDeepLink(Uri uri) {
        Intent medDeepLinkIntent = getPagerMainIntent();
        medDeepLinkIntent.putExtra("med_deep_link", uri);
        startActivity(medDeepLinkIntent);
    }

    private void handleRefillDeepLink(Uri uri) {
        Intent medDeepLinkIntent = getPagerMainIntent();
        medDeepLinkIntent.putExtra("refill_link", uri);
        startActivity(medDeepLinkIntent);
    }

    private Intent getPagerMainIntent() {
        Intent pagerMainIntent = new Intent(DeeplinkHandlerActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing task, so MainActivity starts as the root
        // of a fresh one.
        pagerMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return pagerMainIntent;
    }

    public Action getAction() {
        // Falls back to a fixed title while mTitle is empty, as it is when onStart runs before a
        // click-tracking link has resolved.
        return Actions.newView(TextUtils.isEmpty(mTitle) ? "Pharmaco" : mTitle, mIndexableUrl.toString());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Indexes and starts a view action for mIndexableUrl, the link as it arrived, not the
        // resolved one.
        FirebaseAppIndex.getInstance().update(getIndexable());
        FirebaseUserActions.getInstance().start(getAction());
    }

    public Indexable getIndexable() {
        return Indexables.newSimple(TextUtils.isEmpty(mTitle) ? "Pharmaco" : mTitle, mIndexableUrl.toString());
    }

    @Override
    public void onStop() {
        // Any exception from ending the action is swallowed so that super.onStop still runs.
        try {
            if (usingHttp) {
                FirebaseUserActions.getInstance().end(getAction());
            }
        } catch (Exception ex) {
            // Just eat the exception
        }
        super.onStop();
    }
}
