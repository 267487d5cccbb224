/*
 * Edits a user's profile in a form: bindAccount fills the fields from an Account, and saving sends
 * the edited values as a PatchAccountRequest. The views are built in onCreateView, so bindAccount
 * must run after it, and setComingFromSettings must be called before onCreate and bindAccount to
 * take effect. onSave calls onConfirm, which reads every field, checks them locally in validate,
 * then shows a wait dialog and starts the patch call. Its completion event arrives in
 * onEventMainThread, which copies any server validation errors onto the fields and hands off to
 * onSavingComplete. The birth date is shared in mYear, mMonth and mDay by the picker, the bind
 * step and the request builder.
 */
package com.lanrono.blinkandroid.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PatchAccountServiceAction;
import com.lanrono.blinkandroid.util.TrackingTextWatcher;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.ColoredSpan;
import com.lanrono.blinkandroid.widgets.ProgressDialogFragment;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

/**
 * Screen to update profile information
 */
public class UpdateProfileFragment extends UpdateFragment {

    private View mScrollView;

    public EditText mFirstNameValue;
    public EditText mLastNameValue;
    public EditText mMobilePhoneValue;
    public EditText mZipCodeValue;
    public EditText mDateOfBirthValue;

    private TextView mGenderLabel;
    public RadioGroup mGenderRadioGroup;
    /**
     * Stays null until a gender is bound or picked, so onConfirm leaves the request's gender unset
     * and validate reports it.
     */
    private Boolean mIsMaleSelected;

    public DatePickerDialog mDatePickerDialog;
    /**
     * mMonth is zero-based, as DatePicker uses it, and a mYear of 0 means no date is known.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    public CheckBox mMedInfoOptIn;
    public CheckBox mSmsOptIn;

    private View mSmsError;

    private TextView mCompleteAccountMessage;

    /**
     * Read in onCreate to hide the soft keyboard and in bindAccount to decide whether name and
     * birth date are locked.
     */
    private boolean mComingFromSettings = false;

    /**
     * When false, validate refuses to save unless the SMS box is checked; bindAccount sets it once
     * the bound account has a non-empty first name.
     */
    boolean mAllowSmsOptOut = false;

    @Override
    public void setAccountCapture(boolean isAccountCapture) {
        // Read in onCreateView to choose the tracking prefix and in the gender listener, so it
        // must be set before the view is created.
        mAccountCapture = isAccountCapture;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppSessionListener.register(this);
        // Has an effect only if setComingFromSettings(true) was called before the fragment was
        // created.
        if (mComingFromSettings) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public void setComingFromSettings(boolean isSettings) {
        mComingFromSettings = isSettings;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_update_profile, container, false);

        mCompleteAccountMessage = (TextView) v.findViewById(R.id.complete_account_message);
        Spannable wordToSpan = new SpannableString(getString(R.string.complete_account_message));
        // The yellow background spans the whole message, from index 0 to its length.
        wordToSpan.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getActivity(), R.color.bk_yellow)), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCompleteAccountMessage.setText(wordToSpan);


        mFirstNameValue = (EditText) v.findViewById(R.id.first_name_value);
        mLastNameValue = (EditText) v.findViewById(R.id.last_name_value);

        mMobilePhoneValue = (EditText) v.findViewById(R.id.mobile_phone_value);
        // This watcher inserts separators as the user types; onConfirm strips them before sending.
        mMobilePhoneValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        mZipCodeValue = (EditText) v.findViewById(R.id.zip_code_value);

        mDateOfBirthValue = (EditText) v.findViewById(R.id.date_of_birth_value);

        mGenderLabel = (TextView) v.findViewById(R.id.gender_label);
        mGenderRadioGroup = (RadioGroup) v.findViewById(R.id.genderRadioGroup);

        mMedInfoOptIn = (CheckBox) v.findViewById(R.id.med_check);
        mSmsOptIn = (CheckBox) v.findViewById(R.id.sms_check);
        mSmsError = v.findViewById(R.id.sms_error);

        mBottomButton = v.findViewById(R.id.full_width_button);
        mBottomButtonText = (TextView) mBottomButton.findViewById(R.id.button_text);
        mBottomButton.setOnClickListener(mBottomButtonListener);
        mBottomButtonText.setText(mBottomButtonString);

        mScrollView = v.findViewById(R.id.scroll_view);

        String prefix;
        // The prefix is fixed when the view is built, so every tracking watcher below uses the
        // same one, for example "update_profile_enter_zip".
        if (mAccountCapture) {
            prefix = TRACKING_PREFIX_ACCOUNT_CAPTURE;
        } else {
            prefix = TRACKING_PREFIX_UPDATE_PROFILE;
        }

        //
        // add tracking events
        //
        mFirstNameValue.addTextChangedListener(new TrackingTextWatcher(prefix + "enter_first"));
        mLastNameValue.addTextChangedListener(new TrackingTextWatcher(prefix + "enter_last"));
        mMobilePhoneValue.addTextChangedListener(new TrackingTextWatcher(prefix + "enter_phone"));
        mZipCodeValue.addTextChangedListener(new TrackingTextWatcher(prefix + "enter_zip"));
        mDateOfBirthValue.addTextChangedListener(new TrackingTextWatcher(prefix + "enter_birthdate"));

        if (mHideBreadCrumb) {
            View breadCrumb = v.findViewById(R.id.step_tracker);
            breadCrumb.setVisibility(View.GONE);
        }


        return v;
    }

    private void setMaleSelected(boolean isMaleSelected) {
        mIsMaleSelected = isMaleSelected;
    }

    private void showDateDialog() {
        // The dialog is built once and reused, so its starting date is taken the first time it
        // opens; with no known year it starts in 1990, using whatever month and day are stored.
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, matching how mMonth is stored.
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDobField();
                }
            }, mYear > 0 ? mYear : 1990, mMonth, mDay);
        }

        mDatePickerDialog.show();
    }

    private void updateDobField() {
        // With no year nothing is written, so an unset date leaves the field as it was.
        if (mYear > 0) {
            // The month is passed one-based: picking 5 March 1990 stores mMonth 2 and builds the
            // date from 1990, 3, 5.
            mDateOfBirthValue.setText(PatchAccountRequest.makeDateOfBirth(mYear, mMonth + 1, mDay));
        }
    }

    /**
     * Stops focus and keyboard input and dims the field to half opacity; the text stays visible.
     */
    private void disableTextView(EditText editText) {
        editText.setFocusable(false);
        editText.setInputType(InputType.TYPE_NULL);
        editText.setAlpha(0.5f);
    }


    @Override
    public void bindAccount(Account account) {
        // Locks editing only when the screen came from settings and the account already has a
        // first name, a last name and a birth date.
        final boolean lockUpdate = mComingFromSettings && account != null && account.firstName != null && account.lastName != null && account.dob != null;

        if (mComingFromSettings && lockUpdate) {
            disableTextView(mFirstNameValue);
            disableTextView(mLastNameValue);
            disableTextView(mDateOfBirthValue);
            mGenderRadioGroup.setEnabled(false);

            String email = getString(R.string.info_email);
            String len = getString(R.string.update_profile_contact_us, email);
            SpannableStringBuilder completeAccountMessage = new SpannableStringBuilder();
            completeAccountMessage.append(len);
            // Only the email address within the formatted message gets the blue clickable span;
            // the yellow background below covers the whole text.
            int start = len.indexOf(email);
            completeAccountMessage.setSpan(new ColoredSpan(ContextCompat.getColor(getActivity(), R.color.bk_blue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("Update Profile Email Us Clicked");
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "contact@mail.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.account_change_subject));
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_intent_chooser)));
                }
            }), start, start + email.length(), 0);
            completeAccountMessage.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getActivity(), R.color.bk_yellow)), 0, completeAccountMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCompleteAccountMessage.setText(completeAccountMessage);
            // LinkMovementMethod lets taps on the text reach the span's click listener, which
            // opens an email chooser.
            mCompleteAccountMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }


        mFirstNameValue.setText(account.firstName);
        mLastNameValue.setText(account.lastName);
        // The two gender checks are separate; if neither matches, the radio buttons and
        // mIsMaleSelected keep their current state.
        if (account.isFemale()) {
            ((RadioButton) mGenderRadioGroup.findViewById(R.id.radio_female)).setChecked(true);
            ((RadioButton) mGenderRadioGroup.findViewById(R.id.radio_male)).setChecked(false);
            setMaleSelected(false);
        }
        if (account.isMale()) {
            ((RadioButton) mGenderRadioGroup.findViewById(R.id.radio_male)).setChecked(true);
            ((RadioButton) mGenderRadioGroup.findViewById(R.id.radio_female)).setChecked(false);
            setMaleSelected(true);
        }

        mMobilePhoneValue.setText(account.getMobileNumber());
        mYear = account.getBirthYear();
        // The stored birth month is one-based and is kept zero-based here: month 7 becomes 6, and
        // updateDobField adds the 1 back.
        mMonth = account.getBirthMonth() - 1;
        mDay = account.getBirthDay();
        updateDobField();
        mZipCodeValue.setText(account.zipCode);
        mSmsOptIn.setChecked(account.smsOptIn);
        mMedInfoOptIn.setChecked(account.medInfoOptIn);
        // A non-empty first name is what lets validate accept an unchecked SMS box.
        if (!TextUtils.isEmpty(account.firstName)) {
            mAllowSmsOptOut = true;
        }


        // Attached after the radio buttons are set, so on the first bind the programmatic checks
        // above send no tracking event.
        mGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (mAccountCapture) {
                    TrackingUtils.trackEvent("account_capture_enter_gender");
                } else {
                    TrackingUtils.trackEvent("update_profile_enter_gender");
                }
                switch (checkedId) {
                    case R.id.radio_male:
                        setMaleSelected(true);
                        break;
                    case R.id.radio_female:
                        setMaleSelected(false);
                        break;
                    default:
                        break;
                }
            }
        });

        mDateOfBirthValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When unlocked, a finger lift opens the picker and consumes the touch, while
                // other actions return false so normal handling goes on; when locked, every touch
                // is consumed so the field does nothing.
                if (!lockUpdate) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showDateDialog();
                    } else {
                        return false;
                    }
                }
                return true;
            }
        });

        mDateOfBirthValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus reaching the field without a touch also opens the picker, unless the date
                // is locked.
                if (!lockUpdate && hasFocus) {
                    showDateDialog();
                }
            }
        });

        // Fades the form to full opacity over 1000 ms once the data is bound.
        mScrollView.animate()
                .alpha(1)
                .setDuration(1000)
                .start();
    }

    @Override
    public void onSave() {
        TrackingUtils.trackEvent("Update Profile Save Clicked");
        onConfirm();
    }

    public void onConfirm() {
        PatchAccountRequest pa = new PatchAccountRequest();
        pa.first_name = mFirstNameValue.getText().toString();
        pa.last_name = mLastNameValue.getText().toString();

        // strip away non-digits
        String mobile = mMobilePhoneValue.getText().toString().replaceAll("\\D+", "");
        // Only digits are sent: "(555) 123-4567" becomes "5551234567", and text with no digits
        // becomes empty, which validate rejects.
        pa.mobile_number = mobile;
        pa.zip_code = mZipCodeValue.getText().toString();
        pa.sms_opt_in = mSmsOptIn.isChecked();
        pa.med_info_opt_in = mMedInfoOptIn.isChecked();
        // With no gender chosen the request's gender stays unset, and validate flags it.
        if (mIsMaleSelected != null) {
            pa.setGender(mIsMaleSelected);
        }
        // As in updateDobField, a year of 0 means no date, so no dob string is built here.
        if (mYear > 0) {
            pa.dob = PatchAccountRequest.makeDateOfBirth(mYear, mMonth + 1, mDay);
        }

        // The network call starts only when every local check passes; its result comes back
        // through onEventMainThread.
        if (validate(pa)) {
            onSavingStarted();
            ManageAccountComponent.PROFILE.patchAccount(
                    AppController.getInstance(getActivity()),
                    pa);
        }

    }

    private boolean validate(PatchAccountRequest pa) {
        // Every field is checked instead of stopping at the first failure, so all errors show at
        // once and errors from an earlier attempt are cleared on fields that now pass.
        boolean show_scroll_prompt = false;

        if (TextUtils.isEmpty(pa.first_name)) {
            show_scroll_prompt = true;
            mFirstNameValue.setError(getActivity().getString(R.string.first_name_empty_error));
        } else {
            mFirstNameValue.setError(null);
        }

        if (TextUtils.isEmpty(pa.last_name)) {
            show_scroll_prompt = true;
            mLastNameValue.setError(getActivity().getString(R.string.last_name_empty_error));
        } else {
            mLastNameValue.setError(null);
        }

        if (TextUtils.isEmpty(pa.mobile_number)) {
            show_scroll_prompt = true;
            mMobilePhoneValue.setError(getActivity().getString(R.string.phone_number_error));
        } else {
            mMobilePhoneValue.setError(null);
        }

        if (TextUtils.isEmpty(pa.dob)) {
            show_scroll_prompt = true;
            mDateOfBirthValue.setError(getActivity().getString(R.string.dob_empty_error));
        } else {
            mDateOfBirthValue.setError(null);
        }

        if (TextUtils.isEmpty(pa.zip_code)) {
            show_scroll_prompt = true;
            mZipCodeValue.setError(getActivity().getString(R.string.zip_code_empty_error));
        } else {
            mZipCodeValue.setError(null);
        }

        // A missing gender is shown by making the gender label visible rather than by setting an
        // error on a field.
        if (pa.gender == null) {
            show_scroll_prompt = true;
            mGenderLabel.setVisibility(View.VISIBLE);
        } else {
            mGenderLabel.setVisibility(View.GONE);
        }

        // Unchecking SMS is refused only while mAllowSmsOptOut is false, i.e. for accounts bound
        // without a first name.
        if (!pa.sms_opt_in && !mAllowSmsOptOut) {
            show_scroll_prompt = true;
            mSmsOptIn.setError(getResources().getString(R.string.sms_opt_in_error));
            mSmsError.setVisibility(View.VISIBLE);
        } else {
            mSmsOptIn.setError(null);
            mSmsError.setVisibility(View.GONE);
        }

        if (show_scroll_prompt) {
            // One toast covers all failures, since some flagged fields may be scrolled out of
            // view.
            Toast.makeText(getContext(), R.string.error_scroll_to_see, Toast.LENGTH_LONG).show();
        }

        // Returns true only when no check above failed.
        return !show_scroll_prompt;
    }

    public void onEventMainThread(PatchAccountServiceAction.PatchAccountCompleteEvent e) {
        // A null account marks a failed patch; then the server's per-field messages are copied
        // onto the matching fields.
        if (e.account == null) {
            BlinkApiError error = e.sn.getError();
            // With no error object the field errors are left as they were, but the failure dialog
            // still follows.
            if (error != null) {
                ValidationErrors err = error.validation_errors;
                if (err == null) {
                    // An empty ValidationErrors lets the five setError calls below run without a
                    // null check on each one.
                    err = new ValidationErrors(); // error.validation_errors may be null
                }
                mDateOfBirthValue.setError(err.dob);
                mZipCodeValue.setError(err.zip_code);
                mFirstNameValue.setError(err.first_name);
                mLastNameValue.setError(err.last_name);
                mMobilePhoneValue.setError(err.mobile_number);
            }
        }
        // Called on success and on failure, so the wait dialog is always dismissed here.
        onSavingComplete(e);
    }

    @Override
    public void onSavingStarted() {
        // The progress dialog is created once and reused on later saves.
        if (mWaitDialog == null) {
            mWaitDialog = ProgressDialogFragment.newInstance(1);
        }
        mWaitDialog.setMessage(R.string.please_wait);
        // Not cancelable, so the user can't dismiss it while the patch is running.
        mWaitDialog.setCancelable(false);
        mWaitDialog.show(getActivity().getFragmentManager());
    }

    @Override
    public void onSavingComplete(PatchAccountServiceAction.PatchAccountCompleteEvent e) {
        // Relies on onSavingStarted having created mWaitDialog before the patch call.
        mWaitDialog.dismiss();
        if (e.account != null) {
            // On success the returned account is posted in a ProfileSavedEvent for whichever
            // listener handles it.
            mAppController.postEvent(new UpdateProfileInformationActivity.ProfileSavedEvent(e.account));
        } else {
            // The error dialog is built once; the OK button and the listener that dismisses it are
            // set again on each failure.
            if (mErrorDialog == null) {
                mErrorDialog = PromptDialogFragment.newInstance(0);
                mErrorDialog.setTitle(R.string.error);
                mErrorDialog.setMessage(R.string.update_profile_error);
            }
            mErrorDialog.show(getActivity().getFragmentManager());
            mErrorDialog.setPositiveButton(R.string.ok);
            mErrorDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
                @Override
                public void onDialogDone(DialogInterface dialog, int id, int buttonClicked) {
                    mErrorDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onCancelOnConfirm() {
        // Cancelling closes the hosting activity with a cancelled result.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    /**
     * Joined with a field suffix to name tracking events, for example "account_capture_" plus
     * "enter_first" gives "account_capture_enter_first".
     */
    private final String TRACKING_PREFIX_ACCOUNT_CAPTURE = "account_capture_";
    private final String TRACKING_PREFIX_UPDATE_PROFILE = "update_profile_";
}
