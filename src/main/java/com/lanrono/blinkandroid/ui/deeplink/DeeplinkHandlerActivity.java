/*
 * Routes an incoming link to a screen of the app or to the browser, then finishes. onCreate first
 * offers the raw URI to the injected LinkValidator. A redirect URL is fetched with OkHttp, and its
 * final URL is either opened in the browser or, when it carries an account_id, sent to the main
 * screen or the auth wizard. Any other URI goes through DeeplinkParser, and the parsed uri's query
 * params, host and path choose the target intent. The title and httpScheme set during routing,
 * together with launchUri, feed the Firebase App Indexing calls in onStart and onStop.
 */
package com.lanrono.blinkandroid.ui.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.managers.SessionManager;
import com.lanrono.blinkandroid.managers.ExperimentManager;
import com.lanrono.blinkandroid.utils.CurrencyFormatter;
import com.lanrono.blinkandroid.utils.MainThreadBus;
import com.lanrono.blinkandroid.utils.DeeplinkParser;
import com.lanrono.blinkandroid.utils.LoadingIndicator;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity.AuthMode;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.ui.main.MainActivity;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.ui.onboarding.OnboardingActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.appindexing.builders.Indexables;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Deeplinks are routed through this activity, which opens the matching screen
 * or hands the link to the browser.
 */

public class DeeplinkHandlerActivity extends dagger.android.support.DaggerAppCompatActivity {

  /**
   * Set to the parsed uri inside the success callback, so it stays null if parsing fails; the
   * routing checks it against deeplinkPaths as a string.
   */
  private Uri url;
  /**
   * Last path segment of the parsed uri; it doubles as the token for password-reset and magic-link
   * links and as the indexing title.
   */
  private String title; // minus the query parms, we think
  /**
   * Stays false unless the parse callback runs, so onStop ends the Firebase view action only for
   * parsed http or https links.
   */
  boolean httpScheme = false; // true for http(s) deeplinks

  /**
   * Injected by Dagger during super.onCreate, so it is usable only after that call; it decides
   * which links are redirects and whether an account_id is known.
   */
  @Inject LinkValidator linkChecker;

  // WARNING! Needs to be in alpha order for the binary search to work
  private final static String[] deeplinkPaths = new String[] {
      "brxp-authorize",
      "brxp-authorize-bh-staging",
      "go-to-consultation",
      "oauth/login?next=",
      "/order-service/",
      "/redirect-patient",
      "/shareyourstory",
      "/share-your-story-provider",
      "/qs",
      "/account/consultations",
      "/blog"
  };

  /**
   * Checks run in a fixed order: missing data finishes at once, redirect URLs are resolved over
   * the network and return early, and everything else goes to DeeplinkParser, whose success lambda
   * does the routing and calls finish().
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    timber.log.Timber.d("onCreate(): Yatta");

    super.onCreate(savedInstanceState);

    // Calling finish() inside onCreate skips onStart, so the indexing calls there never see the
    // null launchUri of this path.
    if (getIntent() == null || getIntent().getData() == null) {
      finish();
      return;
    }

    Uri uri = getIntent().getData();
    // Kept as the raw incoming URI, not the parsed one, because onStart builds the indexing action
    // and indexable from it.
    launchUri = uri;

    // *Public* http(s) redirects are resolved here
    if (handleRedirectUrl(uri)) return;

    // Here, we determine if a *public* universal link should push them into the app, or open the
    // browser

    DeeplinkParser.parse(uri).a(uri2 -> {
          // Success path: query params are applied first, then scheme, url and title are recorded,
          // then a target is picked by host.
          timber.log.Timber.d("onCreate(): uri = [%s]", uri2);

          String host = uri2.getHost();
          Set<String> queryNames = uri2.getQueryParameterNames();

          // Every query parameter is passed on, but only one named xp has an effect, starting
          // experiment enrollment with its value.
          if (queryNames != null) {
            for (String q : queryNames) {
              String value = uri2.getQueryParameter(q);
              handleQueryParam2(q, value);
            }
          }

          // need http for firebase app indexing to succeed
          String scheme = uri2.getScheme();
          // Lower-casing plus contains() matches both HTTP and https; an empty or null scheme
          // leaves the flag false.
          httpScheme = !TextUtils.isEmpty(scheme) && scheme.toLowerCase().contains("http");

          url = uri2;
          title = uri2.getLastPathSegment();

          timber.log.Timber.d("onCreate(): mUrl = [%s]", url);
          timber.log.Timber.d("onCreate(): mTitle = [%s]", title);

          if (TextUtils.equals(title, "brxp-authorize"))
            timber.log.Timber.d("onCreate(): brxp-authorize - Getting out of here");
          else
            timber.log.Timber.d("onCreate(): NOT brxp-authorize - Staying put");

          Intent nextIntent;
          // A host matches when it equals a listed domain or ends with a dot plus that domain, so
          // subdomains of the four sites also take this branch.
          if (matchesDomain(host, "pillhub.example") || matchesDomain(host, "dev.pillhub-test.example")
          || matchesDomain(host, "website.beta-site.example") || matchesDomain(host, "staging.pillhub-test.example")) {
            // The path rules are tried in order and the first hit wins: an exact last segment
            // found by the binary search, or any deeplinkPaths entry occurring anywhere in the
            // full URL, opens the browser. For example, a path /blog/post matches the /blog entry
            // through containsAny and never reaches the /r/ check.
            if ((!TextUtils.isEmpty(title) && (Arrays.binarySearch(deeplinkPaths, title) > -1)) || containsAny(url, deeplinkPaths)) {
              openInBrowser(uri2);
            } else if (uri2.toString().contains("/r/")) {
              openRedirectLink(uri2);
            } else if (uri2.toString().contains("/password-reset/")) {
              // These two branches return without reaching the finish() below, because
              // startAuthWizard already finishes the activity; the last path segment serves as the
              // token.
              handlePasswordReset(title);
              return;
            } else if (uri2.toString().contains("/magic-link/")) {
              handleMagicLink(title);
              return;
            } else {
              openUniversalLink(uri2);
            }
          } else if ("invite".equals(host)) {
            // A logged-in user goes to the share screen; anyone else lands on the main screen.
            if (SessionManager.getInstance().isLoggedIn()) {
              nextIntent = new Intent(DeeplinkHandlerActivity.this, ShareActivity.class);
            } else {
              // just open the app
              nextIntent = createMainIntent();
            }
            startActivity(nextIntent);
          } else if ("pharmacycard".equals(host)) {
            // pharmacycard, my_meds and search all restart the main screen in a new task and
            // differ only in the extra they add: a nav menu id under current_page, or the
            // show_search flag.
            nextIntent = createMainIntent();
            nextIntent.putExtra("current_page", R.id.nav_pharmacy);
            startActivity(nextIntent);
          } else if ("my_meds".equals(host)) {
            nextIntent = createMainIntent();
            nextIntent.putExtra("current_page", R.id.nav_my_meds);
            startActivity(nextIntent);
          } else if ("search".equals(host)) {
            nextIntent = createMainIntent();
            nextIntent.putExtra("show_search", true);
            startActivity(nextIntent);
          } else if ("contact".equals(host)) {
            nextIntent = new Intent(DeeplinkHandlerActivity.this, ContactUsActivity.class);
            startActivity(nextIntent);
          } else if ("faq".equals(host)) {
            WebViewActivity.start(DeeplinkHandlerActivity.this, "https://pillhub.example/m/faq", getString(R.string.settings_faqs));
          } else if ("refill".equals(host)) {
            openRefillLink(uri2);
          } else if ("mdv".equals(host) || "ref".equals(host)) {
            // ref stores any referral_code, then either consumes a pending
            // defer_deeplink_to_onboarding flag or opens onboarding marked from_deep_link. mdv
            // with the flag set clears it and saves the raw intent data string under
            // most_recent_deeplink. Otherwise mdv opens the med link only when a current user
            // exists, and with neither it just finishes.
            if ("ref".equals(host)) {
              // this is the old referral link; it still gives us the referral code
              String refCode = uri2.getQueryParameter("referral_code");
              if (refCode != null) {
                CurrencyFormatter.putString("deeplink_referral_code", refCode);
              }
              if (CurrencyFormatter.getBoolean("defer_deeplink_to_onboarding")) {
                CurrencyFormatter.putBoolean("defer_deeplink_to_onboarding", false);
              } else {
                nextIntent = new Intent(DeeplinkHandlerActivity.this, OnboardingActivity.class);
                nextIntent.putExtra("from_deep_link", true);
                startActivity(nextIntent);
              }
            } else if (CurrencyFormatter.getBoolean("defer_deeplink_to_onboarding")) {
              CurrencyFormatter.putBoolean("defer_deeplink_to_onboarding", false);
              CurrencyFormatter.putString("most_recent_deeplink", getIntent().getDataString());

            } else if (SessionManager.getInstance().getCurrentUser() != null) {
              openMedDeepLink(uri2);
            }
          } else {
            // just open the app
            nextIntent = createMainIntent();
            // Any other host, including a null one, starts the main screen without extra data.
            startActivity(nextIntent);
          }

          // Every branch that did not return ends here, so the activity closes after routing on
          // each success path.
          finish();
        }
        // finish if not happy
        , throwable -> {
          // Parse failure: the error is logged and the activity closes without opening anything.
          timber.log.Timber.e(throwable, "Error in Deep Link Handling: ");
          finish();
        });
  }

  /**
   * The enrollment result and any error are only logged; routing does not depend on them.
   */
  private void handleQueryParam2(String param, String value) {
    if (TextUtils.equals(param, "xp")) {
      ExperimentManager.getInstance()
          .enroll(value)
          .a(enrollmentResponse -> {
            timber.log.Timber.d("handleQueryParam(): Enrolled in the following experiments now: [%s]",
                enrollmentResponse.getExperiments());
          }, e -> timber.log.Timber.e(e, "handleQueryParam(): Error enrolling in experiment"));
    }
  }

  /**
   * A null host never matches. Example: host m.example.org with domain example.org is true through
   * the dot suffix, while badexample.org is false because the dot is required.
   */
  private static boolean matchesDomain(String host, String domain) {
    if (host == null) return false;
    return host.equals(domain) || host.endsWith("." + domain);
  }

  /**
   * Plain substring test on the whole URL string, query included, returning on the first entry
   * found; an empty array gives false.
   */
  private boolean containsAny(Uri uri, String[] deeplinkPaths) {
    String uriString = uri.toString();
    for (String deeplink : deeplinkPaths) {
      if (uriString.contains(deeplink)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The loading indicator is shown before the browser intent and hidden by a task posted to the
   * main-thread handler 5000 ms later.
   */
  private void openInBrowser(Uri url) {
    LoadingIndicator.show(this);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(url);

    startActivity(intent);

    // hide the loading indicator again after a delay
    MainThreadBus.getHandler().postDelayed(() -> LoadingIndicator.hide(this), 5000);
  }

  /**
   * These four helpers differ only in the extra key under which the Uri is handed to a main-screen
   * intent that clears the task.
   */
  private void openMedDeepLink(Uri uri) {
    Intent intent = createMainIntent();
    intent.putExtra("med_deep_link", uri);
    startActivity(intent);
  }

  private void openRedirectLink(Uri uri) {
    Intent intent = createMainIntent();
    intent.putExtra("redirect_link", uri);
    startActivity(intent);
  }

  private void openRefillLink(Uri uri) {
    Intent intent = createMainIntent();
    intent.putExtra("refill_link", uri);
    startActivity(intent);
  }

  private void openUniversalLink(Uri uri) {
    Intent intent = createMainIntent();
    intent.putExtra("universal_link", uri);
    startActivity(intent);
  }

  /**
   * java.net.URL rejects schemes it has no handler for with MalformedURLException, so
   * custom-scheme links are logged here and return false, leaving them to the parser.
   */
  private boolean handleRedirectUrl(Uri uri) {
    if (uri == null) return false;
    try {
      URL url = new URL(uri.toString());
      if (linkChecker.isRedirectUrl(url)) {
        resolveRedirect(url);
        return true;
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return false;
  }

  // follow the url and check if the final url has an account id in it
  // if so, handle the account id
  // if not, open the final url in the browser

  private void resolveRedirect(URL url) {
    // OkHttp follows redirects by default, so response.request().url() in onResponse is the URL
    // after the last hop. Callbacks run on OkHttp's background thread, which is why the browser
    // path switches to the UI thread.
    OkHttpClient client = new OkHttpClient();
    Request.Builder builder = new Request.Builder();
    builder.url(url);
    client.newCall(builder.build())
        .enqueue(new Callback() {
          @Override public void onFailure(Call call, IOException e) {
            // On a network error the main screen is started; this activity is not finished here.
            startActivity(createMainIntent());
          }

          @Override public void onResponse(Call call, Response response) {
            HttpUrl newHeaders = response.request().url();
            String accountId = newHeaders.queryParameter("account_id");
            // A missing or empty account_id opens the final URL in the browser, from the main
            // thread, and closes this activity as the other browser links do.
            if (accountId == null || accountId.equals("")) {
              runOnUiThread(() -> {
                openInBrowser(Uri.parse(newHeaders.toString()));
                finish();
              });
            } else {
              // A non-empty account_id is handled directly on the callback thread.
              handleAccountId(accountId);
            }
          }
        });
  }

  private void handleAccountId(String accountId) {
    // this happens on the current thread (okhttp's background thread)
    if (accountId == null) return;
    // A known account opens the main screen with the show_reverie_splash extra; an unknown one
    // opens the auth wizard and passes the id only as a non-null flag.
    if (linkChecker.hasAccount(accountId)) {
      // show reverie on startup
      startActivity(createMainIntent().putExtra("show_reverie_splash", true));
    } else {
      startAuthWizard(null, accountId);
    }
  }

  /**
   * The second argument is only tested for null and, when present, adds show_reverie_splash; its
   * text is never sent. The flags reuse an existing wizard instance by bringing it to the front
   * instead of stacking a new one.
   */
  private void startAuthWizard(AuthMode authMode, String includeReverieSplash) {
    Intent intent = new Intent(this, AuthenticationWizardActivity.class);
    if (authMode != null) intent.putExtra("auth_mode", authMode);
    if (includeReverieSplash != null) intent.putExtra("show_reverie_splash", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    finish();
    startActivity(intent);
  }

  /**
   * The token is the last path segment, so a path ending /magic-link/abc123 yields abc123; it is
   * stored in SessionManager before the wizard opens in magic-link mode.
   */
  private void handleMagicLink(String token) {
    timber.log.Timber.d("handlePasswordResetLink() called");
    SessionManager.getInstance().setMagicLinkToken(token);
    startAuthWizard(AuthMode.MODE_MAGIC_LINK, null);
  }

  /**
   * Same flow as the magic link, but the token is stored for the reset-password mode.
   */
  private void handlePasswordReset(String token) {
    timber.log.Timber.d("handlePasswordResetLink() called");

    SessionManager.getInstance().setPasswordResetToken(token);
    startAuthWizard(AuthMode.MODE_RESET_PASSWORD, null);
  }

  /**
   * Raw intent URI set early in onCreate; getViewAction and getIndexable read it, so they need
   * onCreate to have passed the missing-data check.
   */
  private Uri launchUri;
  /**
   * A null or empty title, as after a failed parse, falls back to a fixed name.
   */
  public Action getViewAction() {
    return Actions.newView(
        TextUtils.isEmpty(title) ? "PillHub" : title,
        launchUri.toString());
  }
  public Indexable getIndexable() {
    return Indexables.newSimple(
        TextUtils.isEmpty(title) ? "PillHub" : title,
        launchUri.toString());
  }
  /**
   * Runs on every start: the indexable is refreshed and a view action begins for the launch URI.
   */
  @Override
  public void onStart() {
    super.onStart();

    FirebaseAppIndex.getInstance().update(getIndexable());
    FirebaseUserActions.getInstance().start(getViewAction());
  }

  @Override
  public void onStop() {
    try {
      // Ending applies only to http(s) links, while starting in onStart is unconditional.
      if (httpScheme) {
        FirebaseUserActions.getInstance().end(getViewAction());
      }

    } catch (Exception e) {
      // failures from ending the action are ignored
    }
    super.onStop();
  }

  /**
   * NEW_TASK with CLEAR_TASK makes the main screen the root of a fresh task and drops the
   * activities already in that task, so Back from it does not return here.
   */
  private Intent createMainIntent() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

}
