/*
 * Runs sign-in and sign-up as a wizard of pages. The intent's auth_mode and flow_type pick the
 * first page and the toolbar title. When a page validates, pageValidationSuccessful decides which
 * pages come next by page type. An account-type check leads to login, identity verification or
 * registration. Login or account creation then leads to the profile pages the account still lacks,
 * and the last profile page ends the flow. Ending refreshes account data and then returns
 * RESULT_OK whether or not the refresh succeeded. finish may also open MainActivity.
 */
package com.lanrono.blinkandroid.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.AccountType;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2UserData;
import com.lanrono.blinkandroid.manager.ActivityStack;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.manager.SessionManager2;
import com.lanrono.blinkandroid.util.CartUtils;
import com.lanrono.blinkandroid.ui.auth.pages.v2.AccountTypePage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.EmailSentPage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.LoginPageRedux;
import com.lanrono.blinkandroid.ui.auth.pages.v2.ProfileGenderDobPage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.ProfileNamePage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.ProfilePhoneZipPage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.RegisterPageRedux;
import com.lanrono.blinkandroid.ui.auth.pages.v2.ResetPasswordPage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.VerifyIdentityPage;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardActivity;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;
import com.lanrono.blinkandroid.ui.main.MainActivity;

public class AuthenticationWizardActivity extends BaseWizardActivity {

    /**
     * Read from the "auth_mode" extra. A null value, MODE_LOGIN, or reset and magic-link modes
     * without their tokens all start on the login page.
     */
    public enum AuthMode {
        MODE_LOGIN,
        MODE_UNDETERMINED,
        MODE_INCOMPLETE_ACCOUNT,
        MODE_RESET_PASSWORD,
        MODE_MAGIC_LINK
    }

    /**
     * Each flow type carries the string resource shown as the toolbar title when the flow starts.
     */
    public enum FlowType {
        FLOW_TYPE_CHECKOUT(R.string.checkout_header), FLOW_TYPE_SIGNIN(R.string.sign_in);

        private final int titleRes;

        FlowType(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Started only on a fresh create, not when the activity is restored from saved state.
     */
    private SessionManager2 session = SessionManager2.getInstance();

    private static final FlowType DEFAULT_FLOW_TYPE = FlowType.FLOW_TYPE_SIGNIN;

    private AuthMode authMode;
    private FlowType flowType;
    /**
     * Set from the "show_reverie_splash" extra in onCreate. When true, finish always opens
     * MainActivity and forwards the flag.
     */
    private boolean showReverieSplash;


    /**
     * flowType is set only while it is still null, so a re-run from onNewIntent keeps the first
     * flow. For example, a checkout start followed by an intent without flow_type stays in
     * checkout.
     */
    @Override
    protected void addInitialPages() {
        timber.log.Timber.d("initPages() called");
        authMode = (AuthMode) getIntent().getSerializableExtra("auth_mode");
        FlowType providedFlowType = (FlowType) getIntent().getSerializableExtra("flow_type");
        if (providedFlowType == null) {
            timber.log.Timber.d("initPages(): No flow type provided, setting default: %s", DEFAULT_FLOW_TYPE);
            // Set the default flow type
            providedFlowType = DEFAULT_FLOW_TYPE;
        }
        // keep an already initialized flow type
        if (flowType == null) {
            timber.log.Timber.d("initPages(): Flowtype not initialized, setting it to %s", providedFlowType);
            flowType = providedFlowType;
        }

        timber.log.Timber.d("initPages(): initialState = [%s]", authMode);

        startFlow(flowType);

        if (authMode == AuthMode.MODE_UNDETERMINED) {
            // If we don't know why we're here, figure out which flow we're going to take
            addPages2(AccountTypePage.newInstance());
        }
        else if (authMode == AuthMode.MODE_INCOMPLETE_ACCOUNT) {
            addIncompleteAccountPages();
        }
        else if (authMode == AuthMode.MODE_RESET_PASSWORD && accountManager.hasPasswordResetToken()) {
            // If the user is here to reset their password and they have a reset token, then reset their password
            addPages2(ResetPasswordPage.newInstanceWithToken(accountManager.getPasswordResetToken()));

        }
        else if (authMode == AuthMode.MODE_MAGIC_LINK && accountManager.hasMagicLinkToken()) {
            // Starts identity verification with no prefilled email.
            addPages2(VerifyIdentityPage.newInstance((String) null));
        }
        else {
            addPages2(LoginPageRedux.newInstance((String) null));
        }
    }

    /**
     * Adds all three profile pages regardless of which fields are missing, unlike
     * addIncompleteAccountPages.
     */
    protected void updateProgress() {
        addPages2(ProfileNamePage.newInstance(), ProfileGenderDobPage.newInstance(), ProfilePhoneZipPage.newInstance());
    }

    /**
     * Both outcomes call finishWithSuccess, so a failed refresh never keeps the user in the
     * wizard.
     */
    protected void finishAuthFlow() {
        updateUserDataPostLogin2().subscribe(
                () -> finishWithSuccess(),
                e -> finishWithSuccess());
    }

    /**
     * Dispatches on the validated page's type. Branches that do not return fall through to
     * moveToNextPage2 at the end.
     */
    @Override
    public void pageValidationSuccessful(BaseWizardPage page) {
        timber.log.Timber.d("pageValidationSuccessful() called with: page = [" + page.getClass().getSimpleName() + "]");

        if (page instanceof AccountTypePage) {
            timber.log.Timber.d("pageValidationSuccessful(): We just checked our account type, do stuff, depending on response");
            final AccountTypePage accountTypePage = (AccountTypePage) page;
            final AuthFlow authFlow = accountTypePage.getAuthFlow();
            timber.log.Timber.d("pageValidationSuccessful(): authState = [%s]", authFlow);
            final String email = accountTypePage.getEmail();
            // Unless we are registering, remove the account type page
            if (authFlow != AuthFlow.register) {
                // Removes index 0, which is the account-type page when MODE_UNDETERMINED started
                // the wizard. The register branch removes it later, inside its own sub-branches.
                removePage(0);
            }
            switch (authFlow) {
                case login:
                    timber.log.Timber.d("pageValidationSuccessful(): Existing user, adding login page");
                    addPages2(LoginPageRedux.newInstance(email));
                    break;
                case claim_guest:
                    timber.log.Timber.d("pageValidationSuccessful(): Unclaimed Guest user. Doing that reset password thing");
                    addPages2(VerifyIdentityPage.newInstance(email));
                    break;
                case register:
                    timber.log.Timber.d("pageValidationSuccessful(): NEW user. Adding pages to complete");
                    String couponCode = accountTypePage.getRefereeInviteCode();
                    // With an empty cart the user gets the registration page. With items in the
                    // cart, a guest account is created right away and the user goes straight to
                    // the profile pages.
                    boolean cartEmpty = CartUtils.isEmpty(CartManager.get().getCart());
                    timber.log.Timber.d("Account not found, signing up for guest account");
                    if (cartEmpty) {
                        removePage(0);
                        addPages2(RegisterPageRedux.getInstance(email, couponCode));
                    }
                    else {
                        // The request is asynchronous, so the method returns at once and skips
                        // moveToNextPage2. On error the page shows it and the account-type page
                        // stays in place.
                        accountManager.createGuestAccount(email, couponCode, true).subscribe((Consumer<V2Account>) (V2Account account) -> {
                            BlinkApplication.getAnalytics().track(AccountTypePage.newInstance().getPageTitle(),
                                couponCode,
                                AccountType.guest);
                            showCouponToast(couponCode);
                            removePage(0);
                            updateProgress();
                            moveToNextAccountPage2();
                        }, (Throwable e) -> page.showError(e));
                        return;
                    }
                    break;
                // Any other flow value leaves the pages unchanged and does not advance.
                default:
                    return;
            }

        }
        else if (page instanceof EmailSentPage) {
            // The page's password value is used as a reset token. With an empty token the user is
            // sent to login with the email; otherwise the reset page is added. Either way,
            // moveToNextPage2 follows.
            timber.log.Timber.d("pageValidationSuccessful(): We were on the email sent page. Going to login as an interim solution...");
            EmailSentPage p = (EmailSentPage) page;
            String email = p.getEmail();
            String token = p.getPassword();
            if (TextUtils.isEmpty(token)) {
                addPages2(LoginPageRedux.newInstance(email));
            }
            else {
                addPages2(ResetPasswordPage.newInstanceWithToken(token));
            }
        }
        else if (page instanceof ResetPasswordPage
                || page instanceof VerifyIdentityPage
                || page instanceof RegisterPageRedux) {
            // Adds only the missing profile pages and selects the first one. If none are missing,
            // moveToNextAccountPage2 finishes the flow instead.
            timber.log.Timber.d("pageValidationSuccessful(): Password was reset or identity was verified or account was created and we were logged in. Adding required account pages...");
            addIncompleteAccountPages();
            moveToNextAccountPage2();
            return;
        }
        else if (page instanceof LoginPageRedux) {
            timber.log.Timber.d("pageValidationSuccessful(): Successfully logged in! Finishing it up...");
            // An incomplete account gets all three profile pages appended. The fall-through
            // moveToNextPage2 then advances from the login page to the name page.
            if (isAccountIncomplete()) {
                updateProgress();
            }
            else {
                finishAuthFlow();
                return;
            }
        }
        else if (page instanceof ProfilePhoneZipPage || currentPagePos + 1 >= pageAdapter.getItemCount()) {
            // The phone and zip page, or whichever profile page the wizard holds last (an incomplete account gets only
            // the pages it lacks), ends the profile: we are done filling out the account and we can finish.
            timber.log.Timber.d("pageValidationSuccessful(): Successfully logged in! Finishing it up...");
            // Earlier profile pages that are not last fall through to moveToNextPage2. For
            // example, a wizard holding only the gender/dob page finishes here, because
            // currentPagePos + 1 equals the item count.
            finishAuthFlow();
            return;
        }

        moveToNextPage2();
    }

    @Override
    public void pageValidationFailed(BaseWizardPage page, Throwable result) {
        // Nothing to do on failure.
    }

    /**
     * Opens MainActivity when the splash flag is set, or when this is the only activity on the
     * stack and the flow is not checkout. CLEAR_TOP closes any activities above an existing
     * MainActivity in the task.
     */
    @Override
    public void finish() {
        final ActivityStack activityStack = ActivityStack.getInstance();
        timber.log.Timber.d("finishActivity(): ` = [%s]", activityStack.getCount());
        if (showReverieSplash || (activityStack.getCount() == 1 && flowType != FlowType.FLOW_TYPE_CHECKOUT)) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("show_reverie_splash", showReverieSplash);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The session starts only on a fresh create, so recreation after a configuration change
        // does not start it again.
        if (savedInstanceState == null) {
            session.start();
        }

        // The flag is read before super.onCreate, so it is already set before any base-class setup
        // runs.
        showReverieSplash = this.getIntent().getBooleanExtra("show_reverie_splash", false);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        timber.log.Timber.d("onNewIntent() called with: intent = [" + intent + "]");
        super.onNewIntent(intent);
        // setIntent makes initPages2, and through it addInitialPages, read the new extras. The
        // existing flowType is kept.
        setIntent(intent);
        initPages2();

        if (authMode == AuthMode.MODE_RESET_PASSWORD) {
            // In reset mode, the reset page is brought forward by its tag.
            selectPage("flow_page_password_reset");
        }
    }

    @Override
    protected void onStart() {
        timber.log.Timber.d("onStart() called");
        super.onStart();
    }

    @Override
    protected void onStop() {
        timber.log.Timber.d("onStop() called");
        super.onStop();
    }

    private void finishWithSuccess() {
        // The result is set before finish so the caller receives RESULT_OK.
        this.setResult(RESULT_OK);
        finish();
    }

    /**
     * Each field pair is checked on its own, and a null account gets all three pages. Example: an
     * account with names, gender and dob but no zip code gets only ProfilePhoneZipPage.
     */
    private void addIncompleteAccountPages() {
        final V2Account account = accountManager.getAccount();

        if (account == null || (TextUtils.isEmpty(account.getFirstName()) || TextUtils.isEmpty(account.getLastName()))) {
            addPages2(ProfileNamePage.newInstance());
        }
        if (account == null || (TextUtils.isEmpty(account.getGender()) || TextUtils.isEmpty(account.getDob()))) {
            addPages2(ProfileGenderDobPage.newInstance());
        }
        if (account == null || (TextUtils.isEmpty(account.getMobileNumber()) || TextUtils.isEmpty(account.getZipCode()))) {
            addPages2(ProfilePhoneZipPage.newInstance());
        }
    }

    /**
     * True when there is no account or any of the six profile fields is empty.
     */
    private boolean isAccountIncomplete() {
        final V2Account account = accountManager.getAccount();

        if (account == null
                || TextUtils.isEmpty(account.getFirstName())
                || TextUtils.isEmpty(account.getLastName())

                || TextUtils.isEmpty(account.getGender())
                || TextUtils.isEmpty(account.getDob())

                || TextUtils.isEmpty(account.getMobileNumber())
                || TextUtils.isEmpty(account.getZipCode())) {
            return true;
        }
        timber.log.Timber.d("isAccountInformationIncomplete(): Account is complete, moving on");
        return false;
    }

    /**
     * Selects the page for the first missing field pair, in the order name, gender/dob, phone/zip.
     * It relies on those pages having been added already, and finishes the flow when nothing is
     * missing.
     */
    private void moveToNextAccountPage2() {
        final V2Account account = accountManager.getAccount();

        if (account == null || (TextUtils.isEmpty(account.getFirstName()) || TextUtils.isEmpty(account.getLastName()))) {
            selectPage("flow_page_profile_name");
        }
        else if (TextUtils.isEmpty(account.getGender()) || TextUtils.isEmpty(account.getDob())) {
            selectPage("flow_page_gender_dob");
        }
        else if (TextUtils.isEmpty(account.getMobileNumber()) || TextUtils.isEmpty(account.getZipCode())) {
            selectPage("flow_page_phone_zip");
        }
        else {
            timber.log.Timber.d("moveToNextAccountPage(): Nothing to do, account is complete: %s", account);
            finishAuthFlow();
        }
    }

    /**
     * Each emitted V2UserData triggers updateAccountData. ignoreElements turns the stream into a
     * Completable that completes or errors with the source.
     */
    private Completable updateUserDataPostLogin2() {
        timber.log.Timber.d("updateUserDataPostLogin() called");
        return accountManager.refreshAccountData().map((V2UserData response) -> {
            accountManager.updateAccountData();
            return response;
        }).ignoreElements();
    }

    private void startFlow(FlowType flowType) {
        setToolbarTitle(flowType.getTitleRes());
    }

    /**
     * Shows a short, centered toast with a custom layout only when a coupon code exists. The text
     * is a fixed string, not the code itself.
     */
    public void showCouponToast(String couponCode) {
        if (!TextUtils.isEmpty(couponCode)) {
            timber.log.Timber.d("onLoginSuccess(): IN TOAST");
            View toastLayout = LayoutInflater.from(this).inflate(R.layout.widget_coupon_toast, null);
            TextView toastText = (TextView) toastLayout.findViewById(R.id.text);
            toastText.setText(getString(R.string.invite_coupon_applied));
            Toast t = new Toast(this);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.setDuration(Toast.LENGTH_SHORT);
            t.setView(toastLayout);
            t.show();
        }
    }

}
