/*
 * Takes the email on the first auth page, checks it locally, asks the account API which kind of
 * account owns it, and keeps the email and the chosen AuthFlow for getEmail and getAuthFlow.
 * canSubmit runs the local check, and loadData runs the remote lookup and maps the served type to
 * an AccountType and then to a flow. A full user logs in, a guest claims its account after a magic
 * link is requested, and anything else, including a 404, registers. Success ends in onLoginSuccess
 * or a direct onPageValidated, and failure ends in handleRemoteError. setupViews wires the terms
 * links and either fills the invite code from a stored referral value or lets the user reveal the
 * field.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.AccountType;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.cvo.network.account.AccountTypeResponse;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.ui.auth.AuthFlow;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.widgets.ColoredClickableSpan;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Looks up the account type for the entered email and ensures the input is a valid email
 */
public class AccountTypePage extends BaseAccountWizardPage {

    /**
     * Set from the email field at the start of each loadData and read back through getEmail; it is
     * null until the first submit.
     */
    protected String email;

    /**
     * Null until a lookup answers; set from the account type in loadData's success path, or to
     * register on a 404.
     */
    protected AuthFlow authFlow;

    /**
     * Hidden and prefilled when a referral code was stored, otherwise revealed by the link below;
     * read through getRefereeInviteCode.
     */
    @BindView(R.id.registration_code)
    EditText mRefereeInviteCode;

    /**
     * Link that reveals the invite code field; once clicked it fades out and is set GONE.
     */
    @BindView(R.id.registration_link)
    View mInviteCodeLink;

    @BindView(R.id.terms_and_conditions)
    TextView mTermsAndConditions;

    @BindView(R.id.register_email)
    EditText mEmailText;

    /**
     * Each construction calls ApiFactory.init() before any lookup on this page can run.
     */
    public AccountTypePage() {
        ApiFactory.init();
    }

    public static AccountTypePage newInstance() {
        return new AccountTypePage();
    }

    /**
     * A guest maps to claim_guest and a user to login; any other value, including the null that
     * accountTypeOf returns for an unmatched type, falls to register.
     */
    private AuthFlow flowForAccountType(AccountType accountType) {
        if (accountType == AccountType.guest) {
            return AuthFlow.claim_guest;
        } else if (accountType == AccountType.user) {
            return AuthFlow.login;
        } else {
            return AuthFlow.register;
        }
    }

    /**
     * The lookup answers in the served account types: a full user, or a phantom account, the guest
     * account that checkout made for an email without a password.
     */
    private static AccountType accountTypeOf(AccountTypeResponse response) {
        if (response.getType() == app.types.AccountType.USER) {
            return AccountType.user;
        } else if (response.getType() == app.types.AccountType.PHANTOM) {
            return AccountType.guest;
        }
        // Any other served type gives null, which flowForAccountType turns into the register flow.
        return null;
    }

    /**
     * Builds the terms text with two tappable parts, each placed where its link string is found in
     * the formatted text, and lets the view route taps to them.
     */
    private void setupTermsLinks(TextView textView) {

        // A transparent highlight keeps a tapped part from being drawn in the default highlight
        // color.
        textView.setHighlightColor(Color.TRANSPARENT);

        String link1 = getString(R.string.login_terms_tos);
        String link2 = getString(R.string.login_terms_pp);
        // Both link strings are formatted into the template, so indexOf finds where each appears;
        // for example, a 5-character link1 found at index 12 gets a span from 12 to 17.
        String text = getString(R.string.flow_terms_and_conditions, link1, link2);

        final SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(text);

        int start;

        start = text.indexOf(link1);

        // Tapping the terms part logs an analytics event and opens the terms page in
        // WebViewActivity under the settings_terms title.
        sb.setSpan(
                new ColoredClickableSpan(
                        ContextCompat.getColor(wizardActivity, R.color.bk_gray),
                        (View widget) ->
                        {
                            BlinkApplication.getAnalytics().trackEvent("Auth TOS Clicked");
                            WebViewActivity.start(
                                    wizardActivity,
                                    "https://company.example/m/terms-of-use",
                                    getString(R.string.settings_terms));
                        }),
                start,
                start + link1.length(),
                0);

        // indexOf searches from the start of text, so the first occurrence of link2 is the one
        // that gets the span.
        start = text.indexOf(link2);

        sb.setSpan(
                new ColoredClickableSpan(
                        ContextCompat.getColor(wizardActivity, R.color.bk_gray),
                        (View widget) ->
                        {
                            BlinkApplication.getAnalytics().trackEvent("Auth PP Clicked");
                            WebViewActivity.start(
                                    wizardActivity,
                                    "https://company.example/m/privacy-policy",
                                    getString(R.string.settings_privacy_policy));
                        }),
                start,
                start + link2.length(),
                0);
        textView.setText(sb);
        // LinkMovementMethod lets the clickable spans receive taps; without it the parts would
        // only be colored.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.auth_page_account_type;
    }

    @Override
    public String getPageName() {
        return "flow_page_account_type";
    }

    @Override
    public String getPageTitle() {
        return "Auth Account Type";
    }

    @Override
    protected void setupViews() {

        // A code stored under deeplink_referral_code is written into the hidden invite field, so
        // getRefereeInviteCode still returns it; with no code stored, the link reveals the field
        // on tap.
        final String refereeInviteCode =
                SharedPreferencesUtils.getString("deeplink_referral_code");
        setupTermsLinks(mTermsAndConditions);

        if (!TextUtils.isEmpty(refereeInviteCode)) {
            mRefereeInviteCode.setText(refereeInviteCode);
            mRefereeInviteCode.setVisibility(View.GONE);
            mInviteCodeLink.setVisibility(View.GONE);
        } else {
            mInviteCodeLink.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BlinkApplication.getAnalytics().trackEvent("Auth Create Account Invite Code Clicked");
                            mRefereeInviteCode.setVisibility(View.VISIBLE);
                            // Both animations start together: the link fades to 0 and is set GONE
                            // when done, while the field fades to 1 and then takes focus and shows
                            // the keyboard.
                            mInviteCodeLink
                                    .animate()
                                    .alpha(0.0f)
                                    .setListener(
                                            new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    mInviteCodeLink.setVisibility(View.GONE);
                                                }
                                            })
                                    .start();
                            mRefereeInviteCode
                                    .animate()
                                    .alpha(1.0f)
                                    .setListener(
                                            new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    mRefereeInviteCode.requestFocus();
                                                    KeyboardUtils.showKeyboard(mRefereeInviteCode, InputMethodManager.SHOW_IMPLICIT);
                                                }
                                            })
                                    .start();
                        }
                    });
        }
    }

    /**
     * Puts the server's messages for email and invite code on those two fields.
     */
    @Override
    public void showValidationErrors(AccountValidationError error) {
        mEmailText.setError(error.forEmail());
        mRefereeInviteCode.setError(error.forInviteCode());
    }

    /**
     * Reads the email, looks up its account type and picks the flow on the main thread. The guest
     * flow first requests a magic link and validates the page only after that completes, while
     * user and other types validate at once. A failed lookup that is an ApiFactory.ApiException
     * with status 404 sets register and validates; any other failure, including a failed magic
     * link request, goes to handleRemoteError.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData(PageCallback callback) {
        timber.log.Timber.d("validateDataRemote() called");

        // Stored before the request, so getEmail and the magic link call use the same value the
        // lookup used.
        email = this.mEmailText.getText().toString();
        final String inviteCode = this.mRefereeInviteCode.getText().toString();

        accountApi
                .checkAccountType(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Consumer<AccountTypeResponse>) accountData ->
                        {
                            AccountType accountType = accountTypeOf(accountData);
                            authFlow = flowForAccountType(accountType);
                            // Only the guest case needs a second request; for example, PHANTOM
                            // maps to guest and then to claim_guest, so requestMagicLink runs
                            // before onLoginSuccess.
                            if (authFlow == AuthFlow.claim_guest) {
                                accountApi
                                        .requestMagicLink(email)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                () -> onLoginSuccess(callback, accountType),
                                                error ->
                                                {
                                                    handleRemoteError(callback, error);
                                                });
                            } else {
                                onLoginSuccess(callback, accountType);
                            }
                        },
                        error ->
                        {
                            // a 404 means there is no account yet: switch to the register flow
                            if (error instanceof ApiFactory.ApiException
                                    && ((ApiFactory.ApiException) error).getStatusCode() == 404) {
                                authFlow = AuthFlow.register;
                                // This path skips onLoginSuccess, so a new email gets no success
                                // event and no coupon toast.
                                callback.onPageValidated(AccountTypePage.this);
                            } else {
                                handleRemoteError(callback, error);
                            }
                        });
    }


    /**
     * Shows the error through showError, then reports the failure to the wizard callback; every
     * remote failure on this page takes both steps.
     */
    public void handleRemoteError(PageCallback callback, Throwable error) {
        showError(error);
        callback.onValidationFailed(error);
    }


    /**
     * Same email check as canSubmit, but with no side effects: the keyboard stays as it is and no
     * error text is set.
     */
    @Override
    protected boolean isFormValid() {
        return Validator.isValidEmail(mEmailText.getText().toString());
    }

    /**
     * Hides the keyboard, checks the email, and sets or clears the field error; the result decides
     * whether the remote lookup may run.
     */
    @Override
    protected boolean canSubmit() {
        KeyboardUtils.hideKeyboard(mEmailText);
        timber.log.Timber.d("validateDataLocal() called");
        final boolean isValid = Validator.isValidEmail(mEmailText.getText().toString());
        mEmailText.setError(isValid ? null : wizardActivity.getString(R.string.email_error));
        return isValid;
    }

    /**
     * Logs the success event, shows a centered coupon toast when an invite code is present, and
     * then validates the page.
     */
    private void onLoginSuccess(final PageCallback callback, AccountType accountType) {
        timber.log.Timber.d("onLoginSuccess() called");

        BlinkApplication.getAnalytics().trackPageEvent("Auth Continue Success", this.getPageTitle());

        // Goes through getRefereeInviteCode, so an empty field counts as no code and shows no
        // toast.
        final String inviteCode = this.getRefereeInviteCode();
        if (!TextUtils.isEmpty(inviteCode)) {
            // The toast uses a custom layout whose text view shows the invite_coupon_applied
            // message.
            final View toastView = LayoutInflater.from(wizardActivity).inflate(R.layout.widget_coupon_toast, null);
            TextView toastDescription = (TextView) toastView.findViewById(R.id.text);
            toastDescription.setText(wizardActivity.getString(R.string.invite_coupon_applied));
            Toast toast = new Toast(wizardActivity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }

        callback.onPageValidated(this);
    }

    public AuthFlow getAuthFlow() {
        return authFlow;
    }

    public String getEmail() {
        return email;
    }

    /**
     * @return the referee's invite code if entered, null otherwise
     */
    public String getRefereeInviteCode() {
        timber.log.Timber.d("getRefereeInviteCode() called");
        // The null check covers calls made before the views are bound, and empty text also gives
        // null rather than an empty string.
        return (mRefereeInviteCode != null && mRefereeInviteCode.getText().length() != 0)
                ? mRefereeInviteCode.getText().toString()
                : null;
    }
}
