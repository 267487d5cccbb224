/*
 * Login page of the auth flow: it enables the bottom bar only while the email and password pass
 * the validators, and on tap checks them again, showing field errors, before calling the login
 * service. A successful login event triggers an account refresh, whose completion requests payment
 * methods, whose completion asks the flow to recalculate its step from the account. The handlers
 * run in that order because each one's request yields the next event. A failed login shows server
 * field errors and a prompt dialog.
 */
package com.lanrono.blinkandroid.auth.pages;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.activities.account.ForgotPasswordActivity;
import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LoginServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetPaymentMethodsServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.RefreshAccountServiceAction;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

public class LoginPage extends BaseAuthPage {


  /**
   * This key is mapped in BaseAuthPage.getPageFromKey and removed by AuthFlow.injectAuthPage.
   */
  public static final String PAGE_KEY = "flow_page_login";
  private TextView mEmailText;
  private TextView mPasswordText;
  private View mForgotPasswordLink;

  /**
   * Runs after every edit of either field and only toggles the bottom bar; field errors appear
   * only when localValidate runs.
   */
  AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
    @Override
    public void afterTextChanged(Editable editable) {
      if (Validator.isValidEmail(mEmailText.getText().toString())
          && Validator.isValidPassword(mPasswordText.getText().toString())) {
        activateProgressAction(true);
      } else {
        activateProgressAction(false);
      }
    }
  };

  public LoginPage(BaseActivity activity) {
    super(activity);
  }

  @Override
  public String getPageKey() {
    return PAGE_KEY;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.auth_page_login;
  }

  @Override
  public void bindToView(View view) {
    super.bindToView(view);
    mEmailText = (TextView) view.findViewById(R.id.login_email);
    mPasswordText = (TextView) view.findViewById(R.id.login_password);

    // The same watcher is on both fields, so a change to either one rechecks both.
    mEmailText.addTextChangedListener(mPageValidateWatcher);
    mPasswordText.addTextChangedListener(mPageValidateWatcher);

    mForgotPasswordLink = view.findViewById(R.id.forgot_password_link);
    mForgotPasswordLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TrackingUtils.trackEvent("Auth Sign In Forgot Password Clicked");
        mContext.startActivity(new Intent(mContext, ForgotPasswordActivity.class));
      }
    });

    // mBottombar is set by super.bindToView, so that call has to come first.
    mBottombar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        progress();
      }
    });
  }

  /**
   * Both fields are checked even if the first fails, so both errors show at once; setError(null)
   * clears an earlier error.
   */
  @Override
  public boolean localValidate() {
    boolean valid = true;

    final boolean emailValid = Validator.isValidEmail(mEmailText.getText().toString());
    if (!emailValid) {
      mEmailText.setError(mContext.getString(R.string.email_error));
    } else {
      mEmailText.setError(null);
    }

    final boolean passwordValid =
        Validator.isValidPassword(mPasswordText.getText().toString());
    if (!passwordValid) {
      // The 8 only fills the message text; the actual rule is in Validator.isValidPassword.
      final int minPasswordSize = 8;
      mPasswordText.setError(
          mContext.getString(R.string.password_too_short_error, minPasswordSize));
    } else {
      mPasswordText.setError(null);
    }

    if (!emailValid || !passwordValid) {
      valid = false;
    }

    return valid;
  }

  @Override
  public void remoteValidate() {
    // Sends the fields' current text to the login service.
    ManageAccountComponent.AUTH.login(AppController.getInstance(mContext),
        mEmailText.getText().toString(), mPasswordText.getText().toString());
  }

  /**
   * Second step of the chain: the refreshed account leads to a payment-methods request.
   */
  public void onEventMainThread(RefreshAccountServiceAction.RefreshAccountCompleteEvent event) {
    SLog.i("RefreshAccountCompleteEvent: {}", event.account);
    ManageAccountComponent.PROFILE.getPaymentMethods(AppController.getInstance(mContext));
  }

  public void onEventMainThread(GetPaymentMethodsServiceAction.GetPaymentMethodsEvent event) {
    SLog.i("GetPaymentMethodsEvent");
    // Passing true posts RecalculateAccountToStepEvent, so the flow picks its next step from the
    // refreshed account instead of just moving forward.
    onValidationSuccess(true);
  }

  public void onEventMainThread(LoginServiceAction.OnLogInEvent event) {
    // Progress is hidden before branching, so it goes away on both success and failure.
    onValidateFinished();
    // Success is judged by the cookie alone, while AuthenticatorActivity also requires a 200
    // status.
    final boolean success = event.cookie != null;
    if (success) {
      TrackingUtils.trackAdjustEvent("seaz62");
      TrackingUtils.trackEvent("Logged in");
      TrackingUtils.trackEventWithPage("Auth Continue Success",
          BaseAuthPage.getTrackingNameFromKey(PAGE_KEY));
    } else {
      TrackingUtils.trackEventWithPage("Auth Continue Failed",
          BaseAuthPage.getTrackingNameFromKey(PAGE_KEY));
    }
    onAuthenticationComplete(event.sn, success);
  }

  private void onLoginSuccess() {
    ManageAccountComponent.PROFILE.refreshAccount(AppController.getInstance(mContext));
  }

  /**
   * Called when authentication is finished. On success the account is refreshed, otherwise the
   * errors are shown.
   *
   * @param sn      The notification of the login action
   * @param success Whether the login succeeded
   */
  public void onAuthenticationComplete(ServiceNotification sn, boolean success) {
    if (success) {
      onLoginSuccess();
    } else {
      // With a server error, its field errors and message are used; otherwise the notification
      // supplies a generic message.
      final BlinkApiError error = sn.getError();
      String errorMessage = null;
      if (error != null) {
        final ValidationErrors ve = error.validation_errors;
        if (ve != null) {
          // setError with null clears a field, so a validation entry missing for email also clears
          // that field's old error.
          mEmailText.setError(ve.email);
          mPasswordText.setError(ve.password);
        }
        errorMessage = error.getErrorMessage();
      } else {
        errorMessage = sn.getGenericErrorString(mContext);
      }

      // The prompt is shown only when some message was found.
      if (errorMessage != null) {
        final PromptDialogFragment errorDialog = PromptDialogFragment.newInstance(DIALOG_ERROR);
        errorDialog.setTitle(R.string.error);
        errorDialog.setMessageString(errorMessage);
        errorDialog.setPositiveButton(R.string.ok);
        errorDialog.show(mContext.getFragmentManager());
      }
    }
  }
}
