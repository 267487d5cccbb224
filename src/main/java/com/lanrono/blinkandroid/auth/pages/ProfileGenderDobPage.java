/*
 * Collects gender and date of birth for the profile flow and turns them into a partial account
 * patch. The date field does not take typed input: a touch or focus opens a date picker. The
 * picker's callback stores year, month and day and writes formatted text back into the field. That
 * text change fires the page watcher, which, together with the radio group listener, decides
 * whether Next is active. The chosen values live only in private fields, which createRequest and
 * localValidate read.
 */
package com.lanrono.blinkandroid.auth.pages;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;

/**
 * One of the pages in the profile capture / completion flow
 */
public class ProfileGenderDobPage extends ProfileCapturePage {

  public static final String PAGE_KEY = "flow_page_gender_dob";

  public EditText mDateOfBirthValue;
  public TextView mGenderLabel;
  public RadioGroup mGenderRadioGroup;

  /**
   * Null until a radio button is picked, so the states are unset, male and female; createRequest
   * and localValidate treat null as unset.
   */
  private Boolean mIsMaleSelected;

  /**
   * Date parts as the picker reports them, with a zero-based month; -1 means no date has been
   * chosen yet.
   */
  private int mYear = -1, mMonth = -1, mDay = -1;

  public DatePickerDialog mDatePickerDialog;

  public ProfileGenderDobPage(BaseActivity context) {
    super(context);
  }

  @Override public String getPageKey() {
    return PAGE_KEY;
  }

  @Override public int getLayoutResId() {
    return R.layout.auth_profile_page_gender_dob;
  }

  @Override public void bindToView(View content) {
    super.bindToView(content);
    mBottombar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        progress();
      }
    });

    mDateOfBirthValue = (EditText) content.findViewById(R.id.date_of_birth_value);
    mGenderLabel = (TextView) content.findViewById(R.id.gender_label);
    mGenderRadioGroup = (RadioGroup) content.findViewById(R.id.genderRadioGroup);

    mDateOfBirthValue.addTextChangedListener(mPageValidateWatcher);
    mGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 after the group is cleared, leaves the previous gender choice
        // unchanged.
        switch (checkedId) {
          case R.id.radio_male:
            setMaleSelected(true);
            break;
          case R.id.radio_female:
            setMaleSelected(false);
            break;
        }
        // if both male/female and dob entered, enable "Next"
        if (dobEntered()) {
          activateProgressAction(true);
        }
      }
    });
    mDateOfBirthValue.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          showDateDialog();
          // Consuming the release means it is handled only by opening the picker.
          return true;
        }
        return false;
      }
    });
    mDateOfBirthValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        // Covers focus that arrives without a touch, for example through keyboard navigation.
        if (hasFocus) {
          showDateDialog();
        }
      }
    });
  }

  private boolean dobEntered() {
    return (mYear > 0);
  }

  @Override public PatchAccountRequest createRequest() {
    PatchAccountRequest request = new PatchAccountRequest();
    if (mIsMaleSelected != null) {
      request.setGender(mIsMaleSelected);
    }
    // The month is shifted to one-based here: picking March arrives as monthOfYear 2 and is sent
    // as 3.
    if (mYear >= 0) {
      request.dob = PatchAccountRequest.makeDateOfBirth(mYear, mMonth + 1, mDay);
    }
    return request;
  }

  @Override public void setServerValidationErrors(ValidationErrors errors) {
    mDateOfBirthValue.setError(errors.dob);
  }

  @Override public boolean localValidate() {
    boolean result = true;

    if (mYear < 0) {
      result = false;
      mDateOfBirthValue.setError(mContext.getString(R.string.dob_empty_error));
    }
    else {
      mDateOfBirthValue.setError(null);
    }

    if (mIsMaleSelected == null) {
      result = false;
      mGenderLabel.setVisibility(View.VISIBLE);
    }
    else {
      mGenderLabel.setVisibility(View.GONE);
    }

    return result;
  }

  private void setMaleSelected(boolean isMaleSelected) {
    mIsMaleSelected = isMaleSelected;
  }

  private void showDateDialog() {
    // The dialog is built on the first opening, before any date can be chosen, so it always starts
    // on month 0, day 1, 1990; later openings reuse the same dialog and its state.
    if (mDatePickerDialog == null) {
      DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
          mYear = year;
          mMonth = monthOfYear;
          mDay = dayOfMonth;
          updateDobField();
        }
      };
      mDatePickerDialog =
          new DatePickerDialog(mContext, dateSetListener, mYear > 0 ? mYear : 1990,
              mMonth >= 0 ? mMonth : 0, mDay > 0 ? mDay : 1);
    }
    mDatePickerDialog.show();
  }

  /**
   * Setting the text fires mPageValidateWatcher, which is how a picked date reaches the Next
   * button state.
   */
  private void updateDobField() {
    if (mYear > 0) {
      mDateOfBirthValue.setText(PatchAccountRequest.makeDateOfBirth(mYear, mMonth + 1, mDay));
    }
  }

  /**
   * Runs after each change to the date text; it enables Next only when both a date and a gender
   * are set, and disables it otherwise.
   */
  AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
    @Override public void afterTextChanged(Editable s) {
      if (dobEntered() && mIsMaleSelected != null) {
        activateProgressAction(true);
      }
      else {
        activateProgressAction(false);
      }
    }
  };
}
