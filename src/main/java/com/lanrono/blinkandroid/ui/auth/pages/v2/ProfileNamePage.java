/*
 * A wizard page that collects a first and last name, checks that each holds at least one non-space
 * character, and copies both into an account update request. isFormValid gives a silent answer,
 * while canSubmit runs the same checks and also sets or clears the error on each field.
 * showValidationErrors puts server-side messages on the same two fields.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.models.AccountValidationError;

public class ProfileNamePage extends ProfileCapturePage {

  @BindView(R.id.first_name_value)
  EditText mFirstName;

  @BindView(R.id.last_name_value)
  EditText mLastName;

  public static ProfileNamePage newInstance() {
    return new ProfileNamePage();
  }

  @Override
  public int getLayoutId() {
    return R.layout.auth_profile_page_name;
  }

  @Override
  public String getPageName() {
    return "flow_page_profile_name";
  }

  @Override
  public String getPageTitle() {
    return "Auth First Last Name";
  }

  @Override
  protected void setupViews() {
  }

  @Override
  public void showValidationErrors(AccountValidationError error) {
    mFirstName.setError(error.forFirstName());
    mLastName.setError(error.forLastName());
  }

  @Override
  protected boolean isFormValid() {
    // Short-circuits at the first field that fails and changes no error state.
    return hasText(mFirstName.getText().toString())
        && hasText(mLastName.getText().toString());
  }

  // Input made only of spaces does not count as text.
  private boolean hasText(String s) {
    // The first check also covers null. Only spaces are removed, so "   " becomes "" and fails,
    // while a string of tabs still passes.
    return !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.replace(" ", ""));
  }

  @Override
  protected boolean canSubmit() {
    // Both fields are checked with no early return, so each field's error is refreshed in one
    // pass.
    boolean formValid = true;
    if (!hasText(mFirstName.getText().toString())) {
      mFirstName.setError(wizardActivity.getString(R.string.first_name_empty_error));
      formValid = false;
    } else {
      mFirstName.setError(null);
    }
    if (!hasText(mLastName.getText().toString())) {
      mLastName.setError(wizardActivity.getString(R.string.last_name_empty_error));
      formValid = false;
    } else {
      mLastName.setError(null);
    }
    return formValid;
  }

  @Override
  public AccountUpdateRequest buildUpdateRequest() {
    AccountUpdateRequest request = new AccountUpdateRequest();
    // Text is sent untrimmed, so leading or trailing spaces reach the request as typed.
    request.setFirstName(mFirstName.getText().toString());
    request.setLastName(mLastName.getText().toString());
    return request;
  }
}
