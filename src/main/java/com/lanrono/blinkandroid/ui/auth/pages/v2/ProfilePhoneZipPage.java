/*
 * A wizard page that collects a mobile number, a zip code and SMS and medical-information opt-in
 * checkboxes, then turns them into an account update request. setupViews formats the phone as it
 * is typed, hides the keyboard once the zip reaches five characters, and logs analytics for both
 * checkboxes; the SMS box also calls updateSubmitState. isFormValid is a silent check, while
 * canSubmit repeats it and marks each failing field, including the separate SMS error view. The
 * SMS box is required only when smsOptInOptional is false.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.CommonUtil;

public class ProfilePhoneZipPage extends ProfileCapturePage {

  @BindView(R.id.mobile_phone_value)
  TextView mMobilePhone;

  @BindView(R.id.zip_code_value)
  TextView mZipCode;

  @BindView(R.id.sms_text)
  TextView mSmsText;

  @BindView(R.id.sms_check)
  CheckBox mSmsOptIn;

  @BindView(R.id.med_check)
  CheckBox mMedInfoOptIn;

  @BindView(R.id.sms_error)
  View mSmsError;

  // While set, the form is valid without the SMS opt-in checked.
  private boolean smsOptInOptional = true;

  public static ProfilePhoneZipPage newInstance() {
    return new ProfilePhoneZipPage();
  }

  @Override
  public int getLayoutId() {
    return R.layout.auth_profile_page_phone_zip;
  }

  @Override
  public String getPageName() {
    return "flow_page_phone_zip";
  }

  @Override
  public String getPageTitle() {
    return "Auth Phone Zip";
  }

  @Override
  protected void setupViews() {
    // The watcher inserts separators by the device locale, so the text read later can hold
    // formatting characters, which buildUpdateRequest passes on unchanged.
    mMobilePhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    mZipCode.addTextChangedListener(new AfterTextChangedWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Hide the keyboard once five characters of zip code are entered.
        if (editable.length() >= 5) {
          // The test is >= 5, so every keystroke past five characters hides the keyboard again.
          CommonUtil.hideKeyboard(wizardActivity);
        }
      }
    });
    mSmsOptIn.setOnCheckedChangeListener((buttonView, isChecked) -> {
      String checked = isChecked ? "Yes" : "No";
      BlinkApplication.getAnalytics()
          .trackEvent("Auth SMS Opt In Checkbox", "Checked after clicked", checked);
      // Submit state is re-evaluated because isFormValid reads this box; the medical box makes no
      // such call since validity ignores it.
      updateSubmitState();
    });
    mMedInfoOptIn.setOnCheckedChangeListener((buttonView, isChecked) -> {
      String medOptIn = isChecked ? "Yes" : "No";
      BlinkApplication.getAnalytics()
          .trackEvent("Auth Med Name Opt In Checkbox", "Checked after clicked", medOptIn);
    });
  }

  @Override
  public void showValidationErrors(AccountValidationError error) {
    mMobilePhone.setError(error.forMobileNumber());
    mZipCode.setError(error.forZipCode());
  }

  @Override
  protected boolean isFormValid() {
    // Only emptiness is checked: a zip of any nonzero length passes, as does a phone holding only
    // separators.
    return !TextUtils.isEmpty(mMobilePhone.getText().toString())
        && !TextUtils.isEmpty(mZipCode.getText().toString())
        && (mSmsOptIn.isChecked() || smsOptInOptional);
  }

  @Override
  public boolean canSubmit() {
    boolean formValid = true;
    if (TextUtils.isEmpty(mMobilePhone.getText().toString())) {
      mMobilePhone.setError(wizardActivity.getString(R.string.phone_number_error));
      formValid = false;
    } else {
      mMobilePhone.setError(null);
    }
    if (TextUtils.isEmpty(mZipCode.getText().toString())) {
      mZipCode.setError(wizardActivity.getString(R.string.zip_code_empty_error));
      formValid = false;
    } else {
      mZipCode.setError(null);
    }
    // The CheckBox error and mSmsError are set together and cleared together in the else branch,
    // so the two stay in step.
    if (!mSmsOptIn.isChecked() && !smsOptInOptional) {
      mSmsOptIn.setError(wizardActivity.getResources().getString(R.string.sms_opt_in_error));
      mSmsError.setVisibility(View.VISIBLE);
      formValid = false;
    } else {
      mSmsOptIn.setError(null);
      mSmsError.setVisibility(View.GONE);
    }
    return formValid;
  }

  @Override
  public AccountUpdateRequest buildUpdateRequest() {
    AccountUpdateRequest request = new AccountUpdateRequest();
    request.setMobileNumber(mMobilePhone.getText().toString());
    request.setZipCode(mZipCode.getText().toString());
    // Both opt-ins are sent as their checked state, whether or not the SMS box is required.
    request.setSmsOptIn(mSmsOptIn.isChecked());
    request.setMedInfoOptIn(mMedInfoOptIn.isChecked());
    return request;
  }
}
