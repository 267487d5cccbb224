/*
 * Captures first and last name, enabling continue only while both fields contain some character
 * other than a space, and sends the raw text as an account update.
 */
package com.lanrono.blinkandroid.ui.auth.pages;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;

public class ProfileNamePage extends ProfileCapturePage {
    public static final String PAGE_KEY = "flow_page_profile_name";
    private TextView mLastName;
    private TextView mFirstName;

    /**
     * Both fields share this watcher, so editing either one re-checks the pair.
     */
    AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!isNameValid(mFirstName.getText().toString()) || !isNameValid(mLastName.getText().toString())) {
                activateProgressAction(false);
            } else {
                activateProgressAction(true);
            }

        }
    };

    public ProfileNamePage(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        mFirstName = (TextView) rootView.findViewById(R.id.first_name_value);
        mLastName = (TextView) rootView.findViewById(R.id.last_name_value);
        mFirstName.addTextChangedListener(mPageValidateWatcher);
        mLastName.addTextChangedListener(mPageValidateWatcher);
        mBottombar.setOnClickListener((view -> progress()));
    }

    @Override
    public AccountUpdateRequest createRequest() {
        AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
        // Text is sent as typed, without trimming, so surrounding spaces reach the request.
        accountUpdateRequest.setFirstName(mFirstName.getText().toString());
        accountUpdateRequest.setLastName(mLastName.getText().toString());
        return accountUpdateRequest;
    }

    @Override
    public void setServerValidationErrors(AccountValidationError accountValidationError) {
        // Each field takes its own server error, and a null from a getter clears that field's
        // error.
        mFirstName.setError(accountValidationError.forFirstName());
        mLastName.setError(accountValidationError.forLastName());
    }

    @Override
    public boolean localValidate() {
        boolean valid = true;
        // Each field is checked separately, so both errors show at once when both fields are
        // blank.
        if (!isNameValid(mFirstName.getText().toString())) {
            valid = false;
            mFirstName.setError(mContext.getString(R.string.first_name_empty_error));
        } else {
            mFirstName.setError(null);
        }
        if (!isNameValid(mLastName.getText().toString())) {
            valid = false;
            mLastName.setError(mContext.getString(R.string.last_name_empty_error));
        } else {
            mLastName.setError(null);
        }
        return valid;
    }

    /**
     * Only the space character is stripped: "   " is invalid, while " Ann " and a name made only
     * of a tab both pass.
     */
    private boolean isNameValid(String name) {
        if (TextUtils.isEmpty(name)) return false;
        if (TextUtils.isEmpty(name.replace(" ", ""))) return false;
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.auth_profile_page_name;
    }

    @Override
    public String getPageKey() {
        return PAGE_KEY;
    }
}
