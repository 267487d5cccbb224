/*
 * Collects gender and date of birth for an account update. The radio group sets male to true or
 * false, and a date picker opened by tapping or focusing the date field fills year, month and day.
 * Both values feed isFormValid, canSubmit and buildUpdateRequest. The stored month is zero-based
 * as the picker gives it, and one is added wherever a date string is built.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.app.DatePickerDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import app.types.Gender;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.util.AccountUtils;

public class ProfileGenderDobPage extends ProfileCapturePage {

    /**
     * -1 means no date has been chosen yet; the picker sets year, month and day together.
     */
    private int year = -1;

    private int month = -1;

    private int day = -1;

    /**
     * Null until a gender radio is checked; true for the male radio and false for the female one.
     */
    private Boolean male;

    @BindView(R.id.date_of_birth_value)
    EditText mDateOfBirthValue;

    @BindView(R.id.genderRadioGroup)
    RadioGroup mGenderRadioGroup;

    @BindView(R.id.gender_label)
    TextView mGenderLabel;

    /**
     * A picked year is positive, so this stays false only until the first pick.
     */
    private boolean hasDateOfBirth() {
        return year > 0;
    }

    public static ProfileGenderDobPage newInstance() {
        return new ProfileGenderDobPage();
    }

    /**
     * Opens at the stored date, or at January 1, 1990 when none is set; the chosen date replaces
     * all three fields and refreshes the text.
     */
    private void showDatePicker() {
        DatePickerDialog dialog =
                new DatePickerDialog(
                        wizardActivity,
                        (view, year, month, dayOfMonth) ->
                        {
                            this.year = year;
                            this.month = month;
                            this.day = dayOfMonth;
                            updateDateText();
                        },
                        this.year > 0 ? this.year : 1990,
                        this.month >= 0 ? this.month : 0,
                        this.day > 0 ? this.day : 1);
        dialog.show();
    }


    private void updateDateText() {

        // The picker's month is zero-based; for example, picking 5 March 1990 stores month 2 and
        // builds the date from 1990, 3 and 5.
        if (year > 0) {
            mDateOfBirthValue.setText(
                    AccountUtils.makeDateOfBirth(year, month + 1, day));
        }
    }



    /**
     * Only records the chosen gender; the listener calls updateSubmitState after it.
     */
    private void setBottombarEnabled(boolean male) {
        this.male = male;
    }

    @Override
    public int getLayoutId() {
        return R.layout.auth_profile_page_gender_dob;
    }

    @Override
    public String getPageName() {
        return "flow_page_gender_dob";
    }

    @Override
    public String getPageTitle() {
        return "Auth Gender Dob";
    }

    @Override
    protected void setupViews() {

        mGenderRadioGroup.setOnCheckedChangeListener(
                (group, checkedId) ->
                {
                    // Any other id leaves male unchanged, but the submit state is still refreshed.
                    switch (checkedId) {
                        case R.id.radio_male:
                            setBottombarEnabled(true);
                            break;
                        case R.id.radio_female:
                            setBottombarEnabled(false);
                            break;
                    }
                    updateSubmitState();
                });

        mDateOfBirthValue.setOnTouchListener(
                (view, event) ->
                {
                    // Opens the picker on finger up and consumes the event, so the EditText's own
                    // touch handling does not run for it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showDatePicker();
                        return true;
                    }
                    return false;
                });

        // Focus that does not come from a touch also opens the picker.
        mDateOfBirthValue.setOnFocusChangeListener(
                (view, isFocused) ->
                {
                    if (isFocused) {
                        showDatePicker();
                    }
                });
    }

    @Override
    public void showValidationErrors(AccountValidationError error) {
        this.mDateOfBirthValue.setError(error.forDob());
    }



    @Override
    protected boolean isFormValid() {
        // Check with no side effects: both a date and a gender are needed.
        return hasDateOfBirth() && male != null;
    }



    @Override
    public boolean canSubmit() {
        // Runs the same checks as isFormValid, but shows the date error or the gender label for
        // each missing value and clears them when the value is present; both are checked, so both
        // messages can appear at once.
        boolean isValid = true;
        if (year < 0) {
            mDateOfBirthValue.setError(wizardActivity.getString(R.string.dob_empty_error));
            isValid = false;
        } else {
            this.mDateOfBirthValue.setError(null);
        }
        if (male == null) {
            this.mGenderLabel.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            this.mGenderLabel.setVisibility(View.GONE);
        }
        return isValid;
    }



    @Override
    public AccountUpdateRequest buildUpdateRequest() {
        // Only chosen values are set; for example, a date without a gender sends dob alone.
        final AccountUpdateRequest accountUpdateRequest = new AccountUpdateRequest();
        if (male != null) {
            accountUpdateRequest.setGender(male ? Gender.MALE : Gender.FEMALE);
        }
        if (year >= 0) {
            accountUpdateRequest.setDob(
                    AccountUtils.makeDateOfBirth(year, month + 1, day));
        }
        return accountUpdateRequest;
    }
}
