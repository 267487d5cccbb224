/*
 * A wizard page that sets a new password with a token passed in its arguments, then continues as a
 * logged-in user. newInstanceWithToken stores the token in the argument bundle and setupViews
 * reads it back. loadData sends it with both passwords through accountApi.resetPassword, observed
 * on the main thread. On success handleAuthSuccess2 logs analytics events, shows a progress
 * dialog, clears the password field and loads payment methods, calling onPageValidated whether
 * that load succeeds or fails. isFormValid is the silent check; canSubmit repeats it and marks the
 * failing fields.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ResetPasswordPage extends BaseAccountWizardPage {

  /**
   * Assigned in onActivityCreated, so loadPaymentMethods works only after that callback.
   */
  private ApiManager paymentMethodRepository;

  @BindView(R.id.reset_password)
  EditText mPasswordText;

  @BindView(R.id.confirm_reset_password)
  EditText mConfirmPasswordText;

  private String token;

  private ProgressDialog progressDialog2;

  private void dismissProgressDialog() {
    // Covers a call made before showProgressDialog2 has ever created a dialog.
    if (progressDialog2 != null) {
      progressDialog2.dismiss();
    }
  }

  private Flowable<List<PaymentCard>> loadPaymentMethods() {
    return paymentMethodRepository
        .getPaymentMethods(accountApi.getAccount());
  }

  private void handleAuthSuccess2(final V2Account account, final BaseWizardPage.PageCallback pageCallback) {
    BlinkApplication.getAnalytics().trackAttributionEvent("seaz62");
    BlinkApplication.getAnalytics().trackEvent("Logged in");
    BlinkApplication.getAnalytics().trackEvent("Auth Continue Success", getPageTitle());
    BlinkApplication.getAnalytics().trackEvent("Claimed Account");

    // A pending-verification account returns here, before any dialog is shown and without calling
    // pageCallback.
    if (account != null) {
      if (account.isPendingVerification()) {
        return;
      }
    }

    showProgressDialog2();
    // Setting null on an EditText leaves it empty; only the first password field is cleared.
    mPasswordText.setText(null);

    // Both branches dismiss the dialog and call onPageValidated, so a failed payment-method load
    // is only logged and does not stop the flow.
    loadPaymentMethods()
        .subscribe(any -> {
          Timber.d("handleAuthSuccess(): Loaded payment methods");
          dismissProgressDialog();
          pageCallback.onPageValidated(this);
          Timber.d("handleAuthSuccess(): Loading coupons");
        }, error -> {
          Timber.e(error, "handleAuthSuccess(): Unable to load payment methods:");
          dismissProgressDialog();
          pageCallback.onPageValidated(this);
        });
  }

  public static ResetPasswordPage newInstanceWithToken(String token) {
    ResetPasswordPage resetPasswordFragment = new ResetPasswordPage();
    resetPasswordFragment.putTokenArgument(token);
    return resetPasswordFragment;
  }

  private void putTokenArgument(String token) {
    Bundle arguments = new Bundle();
    arguments.putString("token", token);
    setArguments(arguments);
  }

  @Override
  public int getLayoutId() {
    return R.layout.auth_page_reset_pw;
  }

  @Override
  public String getPageName() {
    return "flow_page_password_reset";
  }

  @Override
  public String getPageTitle() {
    return "Auth Reset Password";
  }

  @Override
  protected void setupViews() {
    // Relies on the bundle set by newInstanceWithToken; a page created another way has no
    // arguments here.
    token = getArguments().getString("token");
  }

  @Override
  public void showValidationErrors(AccountValidationError error) {
    // Server errors go only to the password field; the confirmation field keeps whatever canSubmit
    // last set.
    mPasswordText.setError(error.forPassword());
  }

  @Override
  protected boolean isFormValid() {
    String password = mPasswordText.getText().toString();
    String confirmPassword = mConfirmPasswordText.getText().toString();

    // Once the two strings are equal and the password passes Validator, the confirmation check
    // adds nothing, but all three must hold.
    return Validator.isValidPassword(password) &&
        Validator.isValidPassword(confirmPassword) &&
        TextUtils.equals(password, confirmPassword);
  }

  @Override
  protected void loadData(final BaseWizardPage.PageCallback pageCallback) {
    Timber.d("validateDataRemote() called with: callback = [" + pageCallback + "]");

    String password = mPasswordText.getText().toString();
    String confirmPassword = mConfirmPasswordText.getText().toString();

    // Both passwords are read when loadData runs, so later edits do not change the request.
    accountApi
        .resetPassword(token, password, confirmPassword)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
          Timber.d("validateDataRemote(): Successfully reset password and logged in.");
          // handleAuthSuccess2 accepts a null account and goes on to load payment methods.
          handleAuthSuccess2(accountApi.getAccount(), pageCallback);
        }, error -> pageCallback.onValidationFailed(error));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    paymentMethodRepository = ApiManager.get();
  }

  @Override
  protected boolean canSubmit() {
    Timber.d("validateDataLocal() called");
    // Both checks run with no early return, so a mismatch is shown on the confirmation field even
    // when the password itself is rejected.
    boolean formValid = true;

    String password = mPasswordText.getText().toString();
    if (!Validator.isValidPassword(password)) {
      formValid = false;
      mPasswordText.setError(wizardActivity.getString(R.string.password_too_short_error, 8));
    } else {
      mPasswordText.setError(null);
    }

    String confirmPassword = mConfirmPasswordText.getText().toString();
    if (!TextUtils.equals(password, confirmPassword)) {
      formValid = false;
      mConfirmPasswordText.setError(wizardActivity.getString(R.string.passwords_dont_match));
    } else {
      mConfirmPasswordText.setError(null);
    }

    return formValid;
  }

  public void showProgressDialog2() {
    Timber.d("showProgressDialog() called");
    // A new dialog is made on each call and the field keeps only the latest, so
    // dismissProgressDialog reaches only the most recent one.
    progressDialog2 = new ProgressDialog(wizardActivity);
    progressDialog2.setMessage(wizardActivity.getString(R.string.fetching_info));
    progressDialog2.show();
    // Only outside touches are blocked; setCancelable is not called, so the back button can still
    // cancel it.
    progressDialog2.setCanceledOnTouchOutside(false);
  }
}
