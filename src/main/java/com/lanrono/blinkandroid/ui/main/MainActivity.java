/*
 * Hosts the app's bottom-navigation tabs and routes what lands on the main screen: intent extras
 * carrying universal, deep, refill and redirect links, results from child activities, and
 * event-bus events. onCreate wires the view model, the security provider install and the tabs
 * through Navigator, then handles the launching intent's extras and starts background loads of
 * saved medications and the cart. onResume checks Verify Apps, logs a new session after five
 * minutes away, makes sure a phantom account exists and starts a SessionRefresher that onPause
 * disposes. Refill links fetch eligible medications, put them in CartManager and open
 * OrderWizardActivity, whose outcome returns through onActivityResult.
 */
package com.lanrono.blinkandroid.ui.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.api.SessionRefresher;
import com.lanrono.blinkandroid.json.responses.RefillResponseMedication;
import com.lanrono.blinkandroid.di.ViewModelFactory;
import com.lanrono.blinkandroid.events.Events;
import com.lanrono.blinkandroid.events.PurchaseCompleteEvent;
import com.lanrono.blinkandroid.events.AccountNavigationEvent;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import app.util.RedirectResolverKt;
import com.lanrono.blinkandroid.util.DrawableUtils;
import com.lanrono.blinkandroid.util.CrashUtil;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.cart.OrderWizardActivity;
import com.lanrono.blinkandroid.ui.cart.PostPurchaseDialogFragment;
import com.lanrono.blinkandroid.ui.coupon.FirstCouponDialog;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.ui.mdv.MedicationDetailViewActivity;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.urbanairship.UAirship;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ProviderInstaller.ProviderInstallListener, DranebexController.NavigationListener {
    /**
     * Wall-clock time in ms of the last onPause; -1 means the activity has not paused yet, which
     * trackSessionStart treats as a new session.
     */
    private long lastPausedAt = -1;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;

    /**
     * navigator and viewModelFactory are not assigned anywhere in this class; onCreate calls
     * activityComponent.inject before setupViewModel and setupNavigation read them.
     */
    Navigator navigator;

    private MainViewModel mainViewModel;
    ViewModelFactory viewModelFactory;
    private CartManager cartManager;

    /**
     * Replaced by a new dialog on each showProgress call; hideProgress dismisses only the one
     * currently held here.
     */
    private ProgressDialog progressDialog;

    /**
     * Set when the Play services error dialog started with request code 12543 returns, and read
     * once in onPostResume to retry the provider install.
     */
    private boolean retryProviderInstall = false;

    /**
     * Holds the saved-medication and cart subscriptions started in onCreate; disposed in
     * onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Handle of the refresher started in each onResume and disposed in onPause, so it only runs
     * while the screen is in the foreground.
     */
    private Disposable sessionRefresher;

    /**
     * Walks the menu view, which is child 0 of the bottom navigation view, and applies styleLabel
     * to both the largeLabel and smallLabel text views of every tab item, so a label keeps the
     * same styling whether its tab is selected or not.
     */
    private void styleBottomNavLabels() {
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);

        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            BottomNavigationItemView navigationTabItemView =
                    (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i);

            View viewWithId = navigationTabItemView.findViewById(R.id.largeLabel);
            if (viewWithId instanceof TextView) {
                styleLabel((TextView) viewWithId);
            }

            viewWithId = navigationTabItemView.findViewById(R.id.smallLabel);
            if (viewWithId instanceof TextView) {
                styleLabel((TextView) viewWithId);
            }
        }
    }

    /**
     * Runs on every resume and does nothing once accountManager holds an account. A resume that
     * comes before an earlier creation request has finished sends another request; a 400 reply to
     * it makes createPhantomAccount force a user data refresh instead of logging an error.
     */
    private void createPhantomAccountIfNeeded() {
        if (accountManager.getAccount() == null) {
            timber.log.Timber.d("createPhantomAccountIfNeeded(): Account is null. Creating phantom account");
            createPhantomAccount();
        }
    }

    /**
     * Each extra is checked on its own, so an intent carrying several link extras triggers every
     * matching handler in this order: universal link, medication deep link, refill, redirect, then
     * the splash.
     */
    private void handleIntentExtras() {
        Uri universalLinkUri = getIntent().getParcelableExtra("universal_link");
        if (universalLinkUri != null) {
            handleUniversalLink(universalLinkUri);
        }

        Uri deeplinkUri = getIntent().getParcelableExtra("med_deep_link");
        if (deeplinkUri != null) {
            openMedicationDetailFromUri(deeplinkUri);
        }

        Uri refillLink = getIntent().getParcelableExtra("refill_link");
        if (refillLink != null) {
            // Only the presence of refill_link matters; the Uri itself is not passed on, because
            // handleRefillLink loads the refill data from the API.
            handleRefillLink();
        }

        Uri redirectLink = getIntent().getParcelableExtra("redirect_link");
        if (redirectLink != null) {
            handleRedirectLink(redirectLink);
        }

        if (getIntent().getBooleanExtra("show_reverie_splash", false)) {
            ReverieSplashDialogFragment.Companion.showOnce(getSupportFragmentManager(), null);
        }
    }

    /**
     * Shows a progress dialog, then asks the API for refill medications. On success
     * addRefillItemsToCart hides the dialog itself; on failure it is hidden here and the error is
     * logged.
     */
    private void handleRefillLink() {
        showProgress(getString(R.string.refills_getting_cart_items));
        apiClient.getRefillMedications().subscribe(this::addRefillItemsToCart, throwable -> {
            hideProgress();
            timber.log.Timber.e(throwable, "Error loading refill medications:");
        });
    }

    /**
     * Removes the fragment tagged medication_search if one is attached and does nothing otherwise;
     * used by HideSearchEvent and after a completed purchase.
     */
    private void dismissSearchFragment() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        Fragment frag = fm.findFragmentByTag("medication_search");

        if (frag != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(frag);
            ft.commit();
        }
    }

    /**
     * Must run after inject, because it needs viewModelFactory, and before handleIntentExtras,
     * because handleUniversalLink may call mainViewModel.applyReferralCode.
     */
    private void setupViewModel() {
        mainViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(MainViewModel.class);

        // Each coupon the view model emits opens a new FirstCouponDialog.
        mainViewModel.getFirstCoupon()
                .observe(this, couponToShow -> FirstCouponDialog
                        .newInstance(couponToShow)
                        .show(getSupportFragmentManager(), null));

        mainViewModel.getMessages()
                .observe(this, message -> DrawableUtils.showMessage(this, message));
    }

    private void onProviderInstallerNotAvailable() {
        timber.log.Timber.d("onProviderInstallerNotAvailable() called");
    }

    private void setupNavigation() {
        // The current_page extra picks the starting tab and is 0 when absent. Labels are styled
        // only after setup, once the navigation view holds its items.
        navigator.setup(mBottomNavigationView, this::getSupportFragmentManager, getIntent().getIntExtra("current_page", 0));
        styleBottomNavLabels();
    }

    private void trackSessionStart() {
        // A session counts as started on the first resume (lastPausedAt still -1) or when at least
        // 300000 ms, five minutes, have passed since the last pause. For example, paused at
        // t=1,000,000 and resumed at t=1,200,000 gives 200,000 ms, so no event is sent.
        if ((lastPausedAt < 0) || ((System.currentTimeMillis() - lastPausedAt) >= 300000L)) {
            BlinkApplication.getAnalytics().track("Session Started");
        }
    }

    private void styleLabel(TextView textView) {
        // Zeroes only the horizontal padding and keeps top and bottom. Long labels are ellipsized
        // at the end, and the size is 12sp, since setTextSize(float) uses scaled pixels.
        textView.setPadding(0, textView.getPaddingTop(), 0, textView.getPaddingBottom());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(12f);
    }

    /**
     * invite_code wins, and referral_code is read only when invite_code is absent or empty. For
     * example, ?invite_code=&referral_code=ABC returns ABC, while ?referral_code= returns an empty
     * string, not null.
     */
    private String extractReferralCode(Uri universalLinkUri) {
        if (universalLinkUri == null) {
            return null;
        }

        String referralCode = universalLinkUri.getQueryParameter("invite_code");
        if (TextUtils.isEmpty(referralCode)) {
            referralCode = universalLinkUri.getQueryParameter("referral_code");
        }

        return referralCode;
    }

    /**
     * Analytics, push-token posting and crash-report user id are wrapped in one try, so a failure
     * in any of them is printed and never reaches the subscribe callback. The push token is posted
     * only when the push library reports it has started.
     */
    private void handlePostPhantomAccountCreation(V2Account phantomAccount) {

        timber.log.Timber.d("handlePostPhantomAccountCreation() called");


        try {
            BlinkApplication.getAnalytics().trackConversion("m8f6ks");

            if (UAirship.isFlying()) {
                timber.log.Timber.d("handlePostPhantomAccountCreation(): Sending push token");
                accountManager.performPostPushToken();
            }

            CrashUtil.setUserId(phantomAccount.getId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * medNameId comes from an API lookup of the link's last path segment. When it is empty, the
     * link itself opens in a WebViewActivity, and nothing happens if the link is empty too.
     * Otherwise a lanrono: URI carrying med_name_id, plus the quantity, med_id and pin copied from
     * the link when present, becomes the detail screen's data. For example, medNameId 42 and a
     * link ending ?quantity=30 give lanrono:?med_name_id=42&quantity=30.
     */
    private void openMedicationDetail(String medNameId, String redirectLink) {
        Uri uri = Uri.parse(redirectLink);
        String quantity = uri.getQueryParameter("quantity");
        String med_id = uri.getQueryParameter("med_id");
        String pin = uri.getQueryParameter("pin");

        if (TextUtils.isEmpty(medNameId)) {
            if (!TextUtils.isEmpty(redirectLink)) {
                WebViewActivity.start(this, redirectLink, "Example Pharmacy");
            }
            return;
        }

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("lanrono").appendQueryParameter("med_name_id", medNameId);

        if (!TextUtils.isEmpty(quantity)) {
            builder.appendQueryParameter("quantity", quantity);
        }

        if (!TextUtils.isEmpty(med_id)) {
            builder.appendQueryParameter("med_id", med_id);
        }

        if (!TextUtils.isEmpty(pin)) {
            builder.appendQueryParameter("pin", pin);
        }

        Intent intent = new Intent(this, MedicationDetailViewActivity.class);
        intent.setData(builder.build());
        startActivity(intent);
    }

    private void openMedicationDetailFromUri(Uri deeplinkUri) {
        Intent intent = new Intent(this, MedicationDetailViewActivity.class);
        // The deep-link Uri is passed on unchanged as the detail screen's data.
        intent.setData(deeplinkUri);
        startActivity(intent);
    }

    /**
     * Keeps only medications flagged eligible_refill, then looks those ids up in the local
     * medication store for the current account, so only medications found there become cart items.
     * They are handed to CartManager and OrderWizardActivity starts with request code 230, whose
     * results onActivityResult handles. A null or empty list at any step ends quietly, after the
     * progress dialog has been hidden.
     */
    private void addRefillItemsToCart(List<RefillResponseMedication> medicationList) {
        hideProgress();

        if (medicationList != null) {
            List<String> refillEligibleMedIds = new ArrayList<>();
            for (RefillResponseMedication medication : medicationList) {
                if (medication.eligible_refill) {
                    refillEligibleMedIds.add(medication.med_id);
                }
            }

            if (refillEligibleMedIds.size() > 0) {
                List<V2MyMedication> refillMeds = medicationDao.getMedications(accountManager.getAccountId(), refillEligibleMedIds);
                if (refillMeds != null) {
                    if (refillMeds.size() > 0) {
                        List<ClientCartItem> cartItems = toCartItems(refillMeds);

                        cartManager.setClientCartItems(cartItems);

                        Intent purchaseIntent = new Intent(this, OrderWizardActivity.class);
                        startActivityForResult(purchaseIntent, 230);
                    }
                }
            }
        }
    }

    /**
     * Two chained async steps: resolve the redirect to its final Uri, then look the medication up
     * by that Uri's last path segment. openMedicationDetail gets the resolved Uri, so quantity,
     * med_id and pin come from the final address, not from the original link.
     */
    private void handleRedirectLink(Uri redirectLinkUri) {
        RedirectResolverKt.resolveRedirect(redirectLinkUri)
                .subscribe(uri -> {
                    String slug = uri.getLastPathSegment();
                    apiClient.getMedNameId(slug)
                            .subscribe(medNameId -> openMedicationDetail(medNameId, uri.toString()),
                                    throwable -> timber.log.Timber.e(throwable, "Error looking up medication:"));
                }, throwable -> timber.log.Timber.e(throwable, "Error resolving redirect:"));
    }

    private void handleUniversalLink(Uri universalLinkUri) {
        timber.log.Timber.d("universalLink = %s", universalLinkUri.toString());
        BlinkApplication.getAnalytics().track("Universal Link", "Route", universalLinkUri.toString());

        // A referral code in the query string is stored and, with a registered account, applied at
        // once; this runs before and apart from the path routing below.
        String referralCode = extractReferralCode(universalLinkUri);
        if (referralCode != null) {
            SharedPreferencesUtils.putString("deeplink_referral_code", referralCode);
            if (accountManager.hasRealAccount()) {
                mainViewModel.applyReferralCode(referralCode);
            }
        }

        String lastSegment = universalLinkUri.getLastPathSegment();
        List<String> paths = universalLinkUri.getPathSegments();
        // Branches are tried in order and the first match wins. /invite/ABC matches the referral
        // pattern and stores ABC. /invite alone fails the pattern, which needs a slash after
        // invite, and falls through to the contains("invite") branch, where the last segment is
        // invite and nothing is stored.
        if (isReferralPath(universalLinkUri)) {
            SharedPreferencesUtils.putString("deeplink_referral_code", lastSegment);
            if (accountManager.hasRealAccount()) {
                mainViewModel.applyReferralCode(lastSegment);
            } else {
                SharedPreferencesUtils.putString("deeplink_referral_code", lastSegment);
                String toastMessage = "Referral Code " + lastSegment + " saved for registration.";
                Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
            }
        } else if ("invite-friends".equals(lastSegment) || "invite_friends".equals(lastSegment)) {
            // Sharing needs a registered account; users who only have a phantom account get a
            // toast instead.
            if (accountManager.hasRealAccount()) {
                Intent shareIntent = new Intent(this, ShareActivity.class);
                startActivity(shareIntent);
            } else {
                Toast.makeText(this, getString(R.string.link_invite_error), Toast.LENGTH_SHORT).show();
            }
        } else if ((paths != null) && (paths.contains("invite"))) {
            if (lastSegment != null && !"invite".equals(lastSegment)) {
                SharedPreferencesUtils.putString("deeplink_referral_code", lastSegment);
            }
        } else if ("account".equals(lastSegment)) {
            // The account and app segments both open the account tab.
            navigator.showAccount();
        } else if ("about".equals(lastSegment)) {
            WebViewActivity.start(this, "https://app.example/m/about", getString(R.string.settings_about));
        } else if ("faq".equals(lastSegment)) {
            WebViewActivity.start(this, "https://app.example/m/faq", getString(R.string.settings_faqs));
        } else if ("contact".equals(lastSegment)) {
            Intent contactUsIntent = new Intent(this, ContactUsActivity.class);
            startActivity(contactUsIntent);
        } else if ("refill".equals(lastSegment)) {
            handleRefillLink();
        } else if ("app".equals(lastSegment)) {
            navigator.showAccount();
        } else {
            // Any other last segment, an unknown page name included, is treated as a medication
            // slug. openMedicationDetail opens the link in a web view when the lookup returns an
            // empty id.
            apiClient.getMedNameId(lastSegment)
                    .subscribe(medNameId -> openMedicationDetail(medNameId, universalLinkUri.toString()),
                            throwable -> timber.log.Timber.e(throwable, "Error looking up medication:"));
        }
    }

    private boolean isReferralPath(Uri uri) {
        // The regex must match the whole path: it needs an /i/ or /invite/ segment followed by a
        // slash, as in /r/i/ABC or /invite/ABC, and rejects /invite and /ui/x.
        Pattern pattern = Pattern.compile(".*/i/.*|.*/invite/.*");
        Matcher matcher = pattern.matcher(uri.getPath());
        return matcher.matches();
    }

    /** Loads what the tabs show once the screen is up: the account's saved medications. */
    private void runPostCreateTasks() {
        String accountId = accountManager.getAccountId();
        // Without an account id nothing is loaded. This can happen on a first launch, because the
        // phantom account is only created in onResume, after onCreate. The success callback
        // discards the result.
        if (accountId != null) {
            disposables.add(apiClient.updateMyMedications(accountId)
                    .subscribe(meds -> { }, throwable -> timber.log.Timber.e(throwable, "Error loading saved medications:")));
        }
    }

    private void openSearch() {
        navigator.showSearch();
    }

    @Override
    public void onNavigateToModal(int modal) {
        // Called by the DranebexController created at the end of onCreate with this activity as
        // its listener.
        navigator.openModal(modal);
    }

    public void showProgress(String message) {
        // A new dialog is built on every call. Touching outside does not dismiss it, so it stays
        // until hideProgress or the back key.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
    }

    protected void createPhantomAccount() {
        // The account returned on success feeds handlePostPhantomAccountCreation, which sets
        // analytics, the push token and the crash-report user id.
        accountManager.createPhantomAccount()
                .subscribe(account -> {
                    timber.log.Timber.d("Phantom account created: %s", account);
                    handlePostPhantomAccountCreation(account);

                }, throwable -> {
                    //determine if account already exists, in which case force an account data refresh
                    if ((throwable instanceof ApiManager.ApiErrorException) && (((ApiManager.ApiErrorException) throwable).getResponseCode() == 400)) {
                        timber.log.Timber.d("createPhantomAccount(): Phantom account already exists. Forcing account data refresh.");
                        UserManager.forceUserDataRefresh();
                    } else {
                        timber.log.Timber.e(throwable, "Error creating phantom account:");
                    }
                });
    }

    protected void checkVerifyApps() {
        // Runs on every resume. If the check itself fails the activity stays open: the error is
        // logged and getResult is read only for logging, inside a catch because a failed task
        // throws from getResult.
        SafetyNet.getClient(this)
                .isVerifyAppsEnabled()
                .addOnCompleteListener((OnCompleteListener<SafetyNetApi.VerifyAppsUserResponse>) task -> {
                    if (task
                            .isSuccessful()) {
                        //verify apps status reported; close the app when it is not enabled
                        if (!task
                                .getResult()
                                .isVerifyAppsEnabled()) {
                            finish();
                        }
                    } else {
                        timber.log.Timber.e(task.getException(), "onCreate(): ERROR: ");
                        try {
                            SafetyNetApi.VerifyAppsUserResponse r = task.getResult();
                            if (r != null) {
                                timber.log.Timber.d("onCreate(): isVerifyAppsEnabled: %s", r.isVerifyAppsEnabled());
                            }
                        } catch (Exception ex) {
                            //ignored
                        }
                    }
                });

    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void installSecurityProvider() {
        // Asynchronous; the outcome arrives through onProviderInstalled or
        // onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(this, this);
    }

    /*************** ProviderInstaller callback methods ******************/
    @Override
    public void onProviderInstalled() {
        timber.log.Timber.d("onProviderInstalled(): All good, security provider up to date");
    }

    public List<ClientCartItem> toCartItems(List<V2MyMedication> medList) {
        List<ClientCartItem> cartItems = new ArrayList<>();
        // Each V2MyMedication is used as a SavedMedItem. Input order is kept, and an empty list
        // gives an empty cart list.
        for (SavedMedItem savedMedItem : medList) {
            cartItems.add(new ClientCartItem(savedMedItem));
        }

        return cartItems;
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        timber.log.Timber.d("onProviderInstallFailed() called with: " + "errorCode = [" + errorCode + "], recoveryIntent = [" + recoveryIntent + "]");

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // A user-resolvable error shows the Play services dialog with request code 12543. Its
        // result sets retryProviderInstall in onActivityResult, so onPostResume tries the install
        // once more. Cancelling that dialog, or an error that cannot be resolved, only logs.
        if (googleApiAvailability.isUserResolvableError(errorCode)) {
            googleApiAvailability.showErrorDialogFragment(this, errorCode, 12543, dialog -> onProviderInstallerNotAvailable());
        } else {
            onProviderInstallerNotAvailable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("MainActivity onActivityResult: requestCode: [%d], resultCode: [%d], data: [%s]", requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result codes are checked in separate blocks, so one result can match more
        // than one: request 10903 with RESULT_OK goes home, notifies the view model and continues
        // to the checks below.
        if (requestCode == 10903 && resultCode == RESULT_OK) {
            navigator.showHome();
            mainViewModel.onLoggedIn();
        }

        // Result codes 203 and 206 return early whatever the request code was, so the
        // order-wizard, 12543 and 835 checks below never see them.
        if (resultCode == 203) {
            navigator.showSearch();
            return;
        } else if (resultCode == 206) {
            // Reopens the authentication wizard after a 300 ms delay on the handler; its result
            // comes back as request 10903 to the first block.
            handler.postDelayed(() -> startActivityForResult(new Intent(this, AuthenticationWizardActivity.class), 10903), 300);
            return;
        }

        //results bubbled up from OrderWizardActivity
        if (requestCode == 230) {
            if (resultCode == 204) {
                navigator.showSavedMedications();
            } else if (resultCode == 231) {
                // Sends a successful purchase through the same handler the event bus uses, with
                // the wizard's result intent as the event's data.
                this.onEventMainThread(new PurchaseCompleteEvent(data));
            } else if (resultCode == 232) {
                timber.log.Timber.i("purchase failed");
            } else if (resultCode == 207) {
                navigator.showAccount();
            }
        }

        if (requestCode == 12543) {
            retryProviderInstall = true;
        }

        if (requestCode == 835 && resultCode == 208) {
            navigator.showRefills();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back leaves the app only from the home tab; from any other tab it returns to home first.
        int bottomNavFragmentId = navigator.getHomeItemId();
        if (mBottomNavigationView.getSelectedItemId() == bottomNavFragmentId) {
            finish();
        } else {
            navigator.showHome();
        }
    }

    /**
     * Main Activity entry point
     * @param savedInstanceState incoming saved state bundle
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.createWithLayout(savedInstanceState, R.layout.activity_pager_main, false);
        // Order matters. inject must precede setupViewModel and setupNavigation, which read
        // navigator and viewModelFactory, and the view model must exist before handleIntentExtras,
        // which may apply a referral code through it.
        activityComponent.inject(this);
        // The tabs ask the screen for searches and pages through the app's events.
        mAppSessionListener.register(this);

        setupViewModel();

        installSecurityProvider();

        setupNavigation();

        // Initialised before handleIntentExtras, which may store referral codes through
        // SharedPreferencesUtils.
        SharedPreferencesUtils.init(this);

        handleIntentExtras();

        runPostCreateTasks();

        cartManager = CartManager.get();
        disposables.add(cartManager.reloadCartFromServer()
                .subscribe(cart -> { }, throwable -> timber.log.Timber.e(throwable, "Error refreshing cart:")));

        // Built with this activity as its NavigationListener and with the activity's Lifecycle; no
        // reference to it is kept here.
        new DranebexController(this, getLifecycle());
    }

    @Override
    protected void onDestroy() {
        // Releases the navigator and cancels the saved-medication and cart requests before the
        // base class tears down.
        navigator.release();
        disposables.dispose();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Events.HideSearchEvent event) {
        dismissSearchFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PurchaseCompleteEvent event) {
        Intent purchaseIntent = event.getIntent();
        // Delivery orders end here: no dialog, no tab change, no refresh.
        if (purchaseIntent != null && purchaseIntent.getBooleanExtra("com.lanrono.blinkandroid.is_delivery_order", false)) {
            return;
        }

        // Read before the view model refresh below, so an order count of 0 marks this purchase as
        // the first.
        boolean isFirstOrder = accountManager.getOrderCount() == 0;
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment postPurchaseDialogFragment = new PostPurchaseDialogFragment();

        Bundle args = new Bundle();

        // The pharmacy and the bsd flag are copied only when a purchase intent exists; the bsd
        // flag defaults to false, while is_first_order is set in every case.
        if (purchaseIntent != null) {
            if (purchaseIntent.hasExtra("com.lanrono.blinkandroid.extra_pharmacy")) {
                args.putSerializable("com.lanrono.blinkandroid.extra_pharmacy",
                        (V2Pharmacy) purchaseIntent.getSerializableExtra("com.lanrono.blinkandroid.extra_pharmacy"));
            }

            args.putSerializable("com.lanrono.blinkandroid.is_bsd_order",
                    purchaseIntent.getBooleanExtra("com.lanrono.blinkandroid.is_bsd_order", false));

        }


        args.putBoolean("com.lanrono.blinkandroid.is_first_order", isFirstOrder);
        postPurchaseDialogFragment.setArguments(args);

        // After showing the dialog it switches to the account tab, closes any open search fragment
        // and refreshes the view model.
        postPurchaseDialogFragment.show(fm, "fragment_post_purchase");
        navigator.showAccount();
        dismissSearchFragment();

        mainViewModel.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Events.NavigateToPharmacySearchEvent event) {
        startActivity(new Intent(this, PharmacySearchMapActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Events.NavigateToSearchEvent event) {
        openSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(AccountNavigationEvent event) {
        navigator.showAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Events.PageMyMedicationsEvent event) {
        navigator.showSavedMedications();
    }

    /** My Meds' "Blink card" action of a completed purchase pages to the card, on the pharmacy tab. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Events.PageBlinkCardEvent event) {
        navigator.showHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(Events.ShowSearchEvent event) {
        navigator.showSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(SavedMedicationFragment.CartSnapshot event) {
        // Only logs the size of the snapshot map, which must not be null here.
        Map<String, SavedMedItem> cart = event.items;
        timber.log.Timber.d("numItems in cart: %d", cart.size());
    }

    @Override
    protected void onPause() {
        // Lets trackSessionStart measure the time away on the next resume.
        lastPausedAt = System.currentTimeMillis();
        if (sessionRefresher != null) {
            sessionRefresher.dispose();
        }

        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (retryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }

        // Cleared whether or not a retry ran, so one dialog result triggers at most one retry.
        retryProviderInstall = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume re-runs the Verify Apps check, which may finish the activity, session
        // tracking and phantom account creation, then starts the refresher that the next onPause
        // disposes.
        checkVerifyApps();
        trackSessionStart();

        createPhantomAccountIfNeeded();

        sessionRefresher = SessionRefresher.start();
        mainViewModel.refresh();
    }
}
