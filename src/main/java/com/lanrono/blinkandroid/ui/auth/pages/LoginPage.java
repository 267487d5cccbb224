/*
 * Email-and-password sign-in page. A text watcher enables continue only while both fields pass
 * Validator. Continue re-checks them, logs in through the account manager, and then loads the
 * user's payment cards behind a progress dialog before asking the flow to recalculate its step
 * from the account. Phantom accounts stop once the login is tracked. Login errors go through the
 * shared failure handling, which maps server validation errors back onto the two fields.
 */
package com.lanrono.blinkandroid.ui.auth.pages;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.ui.account.ForgotPasswordActivity;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Validator;

import io.reactivex.Flowable;

import java.util.List;

import timber.log.Timber;

public class LoginPage extends BaseAuthPage {
    public static final String PAGE_KEY = "flow_page_login";
    private TextView mPasswordText;
    private TextView mEmailText;
    private ApiManager mApiManager;
    private ProgressDialog mProgressDialog;
    private View mForgotPasswordLink;

    /**
     * Both fields share this watcher, so every edit to either one sets the bar from the current
     * text of both.
     */
    AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!Validator.isValidEmail(mEmailText.getText().toString()) || !Validator.isValidPassword(mPasswordText.getText().toString())) {
                activateProgressAction(false);
            } else {
                activateProgressAction(true);
            }

        }
    };
    public LoginPage(BaseActivity activity) {
        super(activity);
        mApiManager = ApiManager.get();
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        mEmailText = (TextView)rootView.findViewById(R.id.login_email);
        mPasswordText = (TextView)rootView.findViewById(R.id.login_password);
        mEmailText.addTextChangedListener(mPageValidateWatcher);
        mPasswordText.addTextChangedListener(mPageValidateWatcher);
        mForgotPasswordLink = rootView.findViewById(R.id.forgot_password_link);
        // Opens the forgot-password screen on top of the flow; this page is not finished.
        mForgotPasswordLink.setOnClickListener(v -> {
            TrackingUtils.trackEvent("Auth Sign In Forgot Password Clicked");
            Intent signinIntent = new Intent(mContext, ForgotPasswordActivity.class);
            mContext.startActivity(signinIntent);
        });
        // Set after super.bindToView, because that is where mBottombar is assigned.
        mBottombar.setOnClickListener(v -> progress());
    }

    @Override
    public boolean localValidate() {
        boolean valid = true;
        if (!Validator.isValidEmail(mEmailText.getText().toString())) {
            valid = false;
            mEmailText.setError(mContext.getString(R.string.email_error));
        } else {
            mEmailText.setError(null);
        }
        if (!Validator.isValidPassword(mPasswordText.getText().toString())) {
            valid = false;
            // The argument 8 fills the format placeholder of the too-short message.
            mPasswordText.setError(mContext.getString(R.string.password_too_short_error, 8));
        } else {
            mPasswordText.setError(null);
        }
        return valid;
    }

    @Override
    public void remoteValidate() {
        Timber.d("remoteValidate() called");
        String email = mEmailText.getText().toString();
        String password = mPasswordText.getText().toString();
        mAccountManager.loginUser(email, password).subscribe(
                accountResponse -> {
                    Timber.d("remoteValidate(): Logged in successfuly: %s", accountResponse);
                    // The account in the response, which may be null, decides whether payment
                    // cards are loaded.
                    handleAuthSuccess(accountResponse.getAccount());
                },
                error -> {
                    Timber.e(error, "remoteValidate(): Error logging in!");
                    // hideProgressDialog tolerates a dialog that was never created, so this is
                    // harmless when login fails before any dialog is shown.
                    hideProgressDialog();
                    handleAuthFailure(error);
                }
        );
    }

    private void handleAuthSuccess(V2Account account) {
        // Clears the activity-level progress first; the page's own dialog then covers the card
        // fetch.
        onValidateFinished();
        TrackingUtils.trackAdjustEvent("seaz62");
        TrackingUtils.trackEvent("Logged in");
        TrackingUtils.trackEventWithPage("Auth Continue Success", getTrackingNameFromKey(getPageKey()));
        // A phantom account ends here: progress is hidden and success is tracked, but neither page
        // event is posted.
        if (account != null && account.isPhantom()) {
            //nothing to do for phantom
            return;
        }
        showProgressDialog();
        // loadPaymentMethods reads the account from mAccountManager, not the account passed into
        // this method.
        loadPaymentMethods().subscribe(
                paymentCards -> {
                    Timber.d("handleAuthSuccess(): Loaded payment methods");
                    hideProgressDialog();
                    // Posted before the coupon call, so the move to the next step does not wait on
                    // coupons.
                    onValidationSuccess(true);
                    // load additional user related stuff
                    Timber.d("handleAuthSuccess(): Loading coupons");
                    MedicationComponent.PURCHASE.getAccountCoupons(AppController.getInstance(mContext));
                },
                throwable -> {
                    Timber.e(throwable, "handleAuthSuccess(): Unable to load payment methods:");
                    hideProgressDialog();
                    // On payment-card failure the logged-in user still moves on through the flow.
                    onValidateFinished();
                    onValidationSuccess(true);
                });
    }

    private Flowable<List<PaymentCard>> loadPaymentMethods() {
        return mApiManager.getPaymentMethods(mAccountManager.getAccount());
    }

    @Override
    public void setServerValidationErrors(AccountValidationError accountValidationError) {
        mEmailText.setError(accountValidationError.forEmail());
        mPasswordText.setError(accountValidationError.forPassword());
    }

    private void hideProgressDialog() {
        // Dismisses the most recently created dialog and keeps the reference afterwards.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        Timber.d("showProgressDialog() called");
        // Each call creates a new dialog and replaces the stored reference, so hideProgressDialog
        // reaches only the latest one.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(mContext.getString(R.string.fetching_info));
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.auth_page_login;
    }

    @Override
    public String getPageKey() {
        return PAGE_KEY;
    }
}
