/*
 * A wizard page that tells the user a login email was sent and continues once a token from that
 * email arrives. setupViews builds the message from the email argument, falling back to a generic
 * text when none was given. onResume takes any pending guest login token from accountApi, clears
 * it there, stores it and posts a click on mBottombar. loadData then validates the token as a
 * magic link, or fails the page when none is set. There are no local checks: isFormValid and
 * canSubmit both return true.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2UserData;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.util.HandlerUtils;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;

import io.reactivex.functions.Consumer;

public class VerifyIdentityPage extends BaseAccountWizardPage {

  @BindView(R.id.email_sent_description)
  TextView mEmailSent;

  private String token;
  private String email;

  public static VerifyIdentityPage newInstance(String email) {
    VerifyIdentityPage verifyEmailFragment = new VerifyIdentityPage();
    verifyEmailFragment.putEmailArgument(email);
    return verifyEmailFragment;
  }

  private void putEmailArgument(String email) {
    Bundle arguments = new Bundle();
    arguments.putString("email", email);
    setArguments(arguments);
  }

  @Override
  public int getLayoutId() {
    return R.layout.auth_page_email_sent;
  }

  @Override
  public String getPageName() {
    return "flow_page_verify_identity";
  }

  @Override
  public String getPageTitle() {
    return "Auth Claim Guest Email Sent";
  }

  @Override
  protected void setupViews() {
    email = getArguments().getString("email");
    String description;
    if (!TextUtils.isEmpty(email)) {
      // A null or empty email both take the no-email string, so the formatted message never holds
      // a blank address.
      description = getString(R.string.flow_check_email_description, email);
    } else {
      description = getString(R.string.flow_check_email_description_no_email);
    }
    mEmailSent.setText(description);
  }

  @Override
  public void showValidationErrors(AccountValidationError error) {
  }

  @Override
  protected boolean isFormValid() {
    return true;
  }

  @Override
  protected void loadData(BaseWizardPage.PageCallback pageCallback) {
    // Without a token the page fails with IllegalStateException and no server call is made.
    if (token != null) {
      accountApi
          .validateMagicLink(token)
          .subscribe((Consumer<V2UserData>) authResponse -> pageCallback.onPageValidated(this),
              error -> pageCallback.onValidationFailed(error));
    } else {
      pageCallback.onValidationFailed(new IllegalStateException("Unable to get token from email."));
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // A token delivered through the email link continues the flow automatically.
    String verifyToken = accountApi.getGuestLoginToken();
    if (!TextUtils.isEmpty(verifyToken)) {
      // Cleared before use so a later resume does not pick up the same token again.
      accountApi.setGuestLoginToken(null);
      this.token = verifyToken;
      // Posted rather than called directly, so the click runs after onResume returns, with token
      // already set for loadData.
      HandlerUtils.getUiHandler().post(() -> mBottombar.callOnClick());
    }
  }

  @Override
  protected boolean canSubmit() {
    return true;
  }
}
