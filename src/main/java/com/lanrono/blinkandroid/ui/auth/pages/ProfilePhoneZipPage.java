/*
 * Collects a mobile number, a zip code and two opt-in checkboxes on one profile capture step. A
 * shared watcher re-checks the form on every text change and on every SMS checkbox change, and
 * enables the progress action only when both texts are non-empty and the SMS rule holds; the
 * bottom bar then calls progress(). localValidate shows per-field errors, createRequest copies the
 * current values into an AccountUpdateRequest, and setServerValidationErrors puts server messages
 * back onto the two text fields. Views are looked up in bindToView, so every other method needs
 * binding to have run first.
 */
package com.lanrono.blinkandroid.ui.auth.pages;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;

public class ProfilePhoneZipPage extends ProfileCapturePage {
    public static final String PAGE_KEY = "flow_page_phone_zip";

    private TextView mMobilePhone;
    private TextView mZipCode;
    private CheckBox mMedInfoOptIn;
    private CheckBox mSmsOptIn;
    private View mSmsError;

    /**
     * When false, an unchecked SMS box keeps the progress action off and fails localValidate;
     * while true, the box is optional. Both the live watcher and localValidate read it.
     */
    private boolean mAllowSmsOptOut = true;

    public ProfilePhoneZipPage(BaseActivity context) {
        super(context);
    }

    public void bindToView(View rootView) {
        super.bindToView(rootView);
        mBottombar.setOnClickListener(v -> progress());

        mMobilePhone = (TextView) rootView.findViewById(R.id.mobile_phone_value);
        mZipCode = (TextView) rootView.findViewById(R.id.zip_code_value);
        mMedInfoOptIn = (CheckBox) rootView.findViewById(R.id.med_check);
        mSmsOptIn = (CheckBox) rootView.findViewById(R.id.sms_check);
        mSmsError = rootView.findViewById(R.id.sms_error);

        // Reformats the number as the user types and is added before the validation watcher.
        mMobilePhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        mZipCode.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard once five or more characters are present, e.g. after the
                // fifth digit of 90210 is typed; four characters keep it open.
                if (s.length() >= 5) {
                    CommonUtil.hideKeyboard(mContext);
                }
            }
        });

        mMobilePhone.addTextChangedListener(mPageValidateWatcher);
        mZipCode.addTextChangedListener(mPageValidateWatcher);
        mSmsOptIn.setOnCheckedChangeListener((v, isChecked) -> {
            TrackingUtils.trackEvent("Auth SMS Opt In Checkbox", "Checked after clicked", isChecked ? "Yes" : "No");
            // A checkbox has no Editable, so the shared watcher is called directly with null,
            // which it ignores, to recompute whether progress is allowed.
            mPageValidateWatcher.afterTextChanged(null);
        });

        mMedInfoOptIn.setOnCheckedChangeListener((v, isChecked) -> {
            TrackingUtils.trackEvent("Auth Med Name Opt In Checkbox", "Checked after clicked", isChecked ? "Yes" : "No");
        });
    }

    /**
     * Created with the page, before bindToView attaches it, and it reads the view fields when it
     * fires, so it must only run after binding.
     */
    private AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(mMobilePhone.getText().toString()) ||
                    TextUtils.isEmpty(mZipCode.getText().toString()) ||
                    !mSmsOptIn.isChecked() && !mAllowSmsOptOut)
                activateProgressAction(false);
            else
                activateProgressAction(true);
        }
    };

    public AccountUpdateRequest createRequest() {
        AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
        // The phone value is the displayed text, including any separators the formatting watcher
        // inserted.
        accountUpdateRequest.setMobileNumber(mMobilePhone.getText().toString());
        accountUpdateRequest.setZipCode(mZipCode.getText().toString());
        accountUpdateRequest.setSmsOptIn(mSmsOptIn.isChecked());
        accountUpdateRequest.setMedInfoOptIn(mMedInfoOptIn.isChecked());
        return accountUpdateRequest;
    }

    public void setServerValidationErrors(AccountValidationError error) {
        mMobilePhone.setError(error.forMobileNumber());
        mZipCode.setError(error.forZipCode());
    }

    @Override
    public boolean localValidate() {
        boolean valid = true;
        // Every check runs instead of returning early, so each field's error is set or cleared in
        // one pass.
        if (TextUtils.isEmpty(mMobilePhone.getText().toString())) {
            valid = false;
            mMobilePhone.setError(mContext.getString(R.string.phone_number_error));
        } else {
            mMobilePhone.setError(null);
        }

        if (TextUtils.isEmpty(mZipCode.getText().toString())) {
            valid = false;
            mZipCode.setError(mContext.getString(R.string.zip_code_empty_error));
        } else {
            mZipCode.setError(null);
        }

        // Uses the same SMS condition as the live watcher, and also shows or hides the separate
        // sms_error view alongside the checkbox error.
        if (!mSmsOptIn.isChecked() && !mAllowSmsOptOut) {
            valid = false;
            mSmsOptIn.setError(mContext.getResources().getString(R.string.sms_opt_in_error));
            mSmsError.setVisibility(View.VISIBLE);
        } else {
            mSmsOptIn.setError(null);
            mSmsError.setVisibility(View.GONE);
        }

        return valid;
    }

    public int getLayoutResId() {
        return R.layout.auth_profile_page_phone_zip;
    }

    public String getPageKey() {
        return PAGE_KEY;
    }
}
