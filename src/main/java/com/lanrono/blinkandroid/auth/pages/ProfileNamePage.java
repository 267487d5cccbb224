/*
 * Collects first and last name for the profile flow. Binding attaches one shared watcher to both
 * fields, so Next is active only while both names pass isNameValid, and localValidate applies the
 * same rule to show per-field errors. createRequest copies the raw text of each field, spaces
 * included, into a partial account patch. Server errors for either name appear on the matching
 * field.
 */
package com.lanrono.blinkandroid.auth.pages;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;

/**
 * Name collection page
 */
public class ProfileNamePage extends ProfileCapturePage {

  public static final String PAGE_KEY = "flow_page_profile_name";

  private TextView mFirstName;
  private TextView mLastName;

  public ProfileNamePage(BaseActivity context) {
    super(context);
  }

  @Override public String getPageKey() {
    return PAGE_KEY;
  }

  @Override public int getLayoutResId() {
    return R.layout.auth_profile_page_name;
  }

  @Override public void bindToView(View content) {
    super.bindToView(content);
    mFirstName = (TextView) content.findViewById(R.id.first_name_value);
    mLastName = (TextView) content.findViewById(R.id.last_name_value);

    mFirstName.addTextChangedListener(mPageValidateWatcher);
    mLastName.addTextChangedListener(mPageValidateWatcher);

    mBottombar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        progress();
      }
    });
  }

  @Override public PatchAccountRequest createRequest() {
    PatchAccountRequest request = new PatchAccountRequest();
    request.first_name = mFirstName.getText().toString();
    request.last_name = mLastName.getText().toString();
    return request;
  }

  @Override public void setServerValidationErrors(ValidationErrors errors) {
    // When an entry in errors is null, setError clears that field's error.
    mFirstName.setError(errors.first_name);
    mLastName.setError(errors.last_name);
  }

  @Override public boolean localValidate() {
    boolean result = true;

    if (!isNameValid(mFirstName.getText().toString())) {
      result = false;
      mFirstName.setError(mContext.getString(R.string.first_name_empty_error));
    }
    else {
      mFirstName.setError(null);
    }

    if (!isNameValid(mLastName.getText().toString())) {
      result = false;
      mLastName.setError(mContext.getString(R.string.last_name_empty_error));
    }
    else {
      mLastName.setError(null);
    }

    return result;
  }

  /**
   * Only the ordinary space character is removed before the emptiness check, so "  " becomes empty
   * and fails, while " Ann " passes.
   */
  private boolean isNameValid(String name) {
    return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.replace(" ", ""));
  }

  /**
   * Reads both fields on every change, whichever one fired, so editing one name re-checks the
   * other.
   */
  AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
    @Override public void afterTextChanged(Editable s) {
      if (isNameValid(mFirstName.getText().toString()) && isNameValid(
          mLastName.getText().toString())) {
        activateProgressAction(true);
      }
      else {
        activateProgressAction(false);
      }
    }
  };
}
