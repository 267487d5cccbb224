/*
 * Collects gender from a radio group and a birth date from a date picker, which opens when the
 * date field is tapped or focused, then sends both as an account update. The picker's callback
 * stores year, month and day and writes the formatted date into the field. That field's text
 * watcher then enables continue once a gender is also chosen. Only the values the user actually
 * set go into the request.
 */
package com.lanrono.blinkandroid.ui.auth.pages;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.types.Gender;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;

public class ProfileGenderDobPage extends ProfileCapturePage {
    /**
     * Null means no gender chosen yet; true is male and false is female.
     */
    private Boolean mIsMaleSelected;
    public TextView mGenderLabel;
    public RadioGroup mGenderRadioGroup;
    public DatePickerDialog mDatePickerDialog;
    public EditText mDateOfBirthValue;
    public static final String PAGE_KEY = "flow_page_gender_dob";

    /**
     * -1 marks that no date has been picked; mMonth holds the picker's zero-based month.
     */
    private int mYear = -1, mMonth = -1, mDay = -1;

    AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!dobEntered() || mIsMaleSelected == null) {
                activateProgressAction(false);
            } else {
                activateProgressAction(true);
            }

        }
    };

    public ProfileGenderDobPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    public AccountUpdateRequest createRequest() {
        AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
        if (mIsMaleSelected != null) {
            Gender genderEnum = mIsMaleSelected ? Gender.MALE : Gender.FEMALE;
            accountUpdateRequest.setGender(genderEnum);
        }
        if (mYear >= 0) { //user interacted with the datepicker
            // The picker's month is zero-based, so 1 is added: choosing March 5, 2000 gives
            // makeDateOfBirth(2000, 3, 5).
            accountUpdateRequest.setDob(AccountUtils.makeDateOfBirth(mYear, mMonth + 1, mDay));
        }
        return accountUpdateRequest;
    }

    @Override
    public void setServerValidationErrors(AccountValidationError accountValidationError) {
        mDateOfBirthValue.setError(accountValidationError.forDob());
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        mBottombar.setOnClickListener(v -> progress());
        mDateOfBirthValue = (EditText) rootView.findViewById(R.id.date_of_birth_value);
        mGenderLabel = (TextView) rootView.findViewById(R.id.gender_label);
        mGenderRadioGroup = (RadioGroup) rootView.findViewById(R.id.genderRadioGroup);
        mDateOfBirthValue.addTextChangedListener(mPageValidateWatcher);
        mGenderRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_male:
                    setMaleSelected(true);
                    break;
                case R.id.radio_female:
                    setMaleSelected(false);
                    break;
            }
            // Choosing a gender enables the bar only when a date already exists; it never disables
            // the bar.
            if (dobEntered()) {
                activateProgressAction(true);
            }
        });
        mDateOfBirthValue.setOnTouchListener((v, event) -> {
            // Returning true on ACTION_UP consumes the tap, and other touch actions are left to
            // the field.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showDateDialog();
                return true;
            } else {
                return false;
            }
        });
        // Focus that reaches the field by other means also opens the picker.
        mDateOfBirthValue.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showDateDialog();
            }
        });
    }

    private boolean dobEntered() {
        return mYear > 0;
    }

    @Override
    public boolean localValidate() {
        boolean valid = true;
        // Checks the stored picker year, not the field's text.
        if (mYear < 0) { //user hasn't interacted with the picker
            valid = false;
            mDateOfBirthValue.setError(mContext.getString(R.string.dob_empty_error));
        } else {
            mDateOfBirthValue.setError(null);
        }
        if (mIsMaleSelected == null) {
            valid = false;
            // The gender label is shown while no gender is chosen and hidden once one is.
            mGenderLabel.setVisibility(View.VISIBLE);

        } else {
            mGenderLabel.setVisibility(View.GONE);
        }
        return valid;
    }

    private void setMaleSelected(boolean maleSelected) {
        mIsMaleSelected = maleSelected;
    }

    private void showDateDialog() {
        if (mDatePickerDialog == null) {
            // Built once and reused, so its starting date is fixed when it is created; before any
            // pick that is January 1, 1990.
            mDatePickerDialog = new DatePickerDialog(mContext,
                    (view, year, month, day) -> {
                        mYear = year;
                        mMonth = month;
                        mDay = day;
                        updateDobField();
                    }, mYear > 0 ? mYear : 1990, mMonth >= 0 ? mMonth : 0, mDay > 0 ? mDay : 1);
        }
        mDatePickerDialog.show();
    }

    private void updateDobField() {
        if (mYear > 0) {
            // Setting the text fires mPageValidateWatcher, which re-evaluates the bottom bar.
            mDateOfBirthValue.setText(AccountUtils.makeDateOfBirth(mYear, mMonth + 1, mDay));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.auth_profile_page_gender_dob;
    }

    @Override
    public String getPageKey() {
        return PAGE_KEY;
    }
}
