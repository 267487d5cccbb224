/*
 * Drives a screen that switches between logging in and registering, with both modes sharing one
 * email field and one password field. bindViews wires the views and creates an AuthUiField holder
 * per mode and field. setMode copies the chosen mode's holders into the shared views, and onPause
 * copies the shared views back into the current mode's holders. The instance-state methods carry
 * the mode and the holders across recreation. The action button validates input, shows a progress
 * dialog and starts a login or a phantom-account patch; the results arrive in the
 * onEventMainThread methods, which either finish with RESULT_OK or show server errors.
 */
package com.lanrono.blinkandroid.widgets.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.WebViewActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LoginServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PatchAccountFromPhantomServiceAction;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.widgets.ColoredSpan;
import com.lanrono.blinkandroid.widgets.ProgressDialogFragment;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

/**
 * Class taking care of all shared aspects of login/register.
 * <p/>
 * Both modes share the same email and password views; the values and errors of each mode are
 * kept in separate data holders ({@link #mLoginEmail}, {@link #mLoginPassword}, {@link #mRegisterEmail},
 * {@link #mRegisterPassword}, {@link #mCode}) which are saved and restored with the instance state.
 */
public class AuthActivityHelper {

    /**
     * Request codes passed to the error prompt and progress dialog fragments.
     */
    private static final int DIALOG_ERROR = 10;
    private static final int DIALOG_PROGRESS = 11;

    private final BaseActivity mActivity;
    private final Validator mValidator;
    private final AppSessionListener mAppSessionListener;
    private View mRegisterMessage;
    /**
     * Starts in REGISTER; onRestoreInstanceState may replace it, and initializeAuthUiFields falls
     * back to REGISTER if it is null.
     */
    private Mode mMode = Mode.REGISTER;

    private TextView mActionButton;
    private TextView mModeSwitcher;
    private EditText mEmailField;
    private TextView mEmailLabel;
    private EditText mPasswordField;
    private TextView mPasswordLabel;
    private EditText mCodeField;
    private TextView mCodeLabel;

    private CheckBox mAcceptAgreementCheckBox;
    private View mAcceptAgreementParent;
    private ProgressDialogFragment mProgressDialog;

    // data. copied from UI fields on pause
    private AuthUiField mLoginEmail;
    private AuthUiField mLoginPassword;
    private AuthUiField mRegisterEmail;
    private AuthUiField mRegisterPassword;
    /**
     * Registration code holder, bound and validated only in REGISTER mode.
     */
    private AuthUiField mCode;

    /**
     * create an auth helper: helper used for login / register
     * @param activity
     */
    public AuthActivityHelper(BaseActivity activity) {
        mActivity = activity;
        mValidator = new Validator();
        // The listener is only attached to AppController in onResume and detached in onPause, so
        // results are handled only while resumed.
        mAppSessionListener = new AppSessionListener();
        mAppSessionListener.register(this);
    }

    /**
     * Common end of both request types: dismisses the progress dialog, then either finishes the
     * activity or shows per-field server errors for the current mode plus an error dialog.
     */
    private void onAuthenticationComplete(ServiceNotification sn, boolean success) {
        // Set by the action button click before any request is sent; it is null when the result
        // arrives after the activity was recreated.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (success) {
            onLoginSuccess();
        } else {
            String errorMessage;
            final BlinkApiError error = sn.getError();
            // A BlinkApiError carries optional per-field validation errors and a message; without
            // one, the notification's generic error text is used.
            if (error != null) {
                final ValidationErrors ve = error.validation_errors;
                if (ve != null) {
                    // Errors go into the current mode's holders, and rebinding paints them into
                    // the labels; a null field error clears that holder's error, so a field the
                    // server accepted loses an older error.
                    switch (mMode) {
                    case LOGIN:
                        mLoginEmail.setError(ve.email);
                        mLoginPassword.setError(ve.password);
                        bindLoginMode();
                        break;
                    case REGISTER:
                        // The agreement checkbox has no holder, so its error is set on the view
                        // directly.
                        mAcceptAgreementCheckBox.setError(ve.accepts_agreements);
                        mRegisterEmail.setError(ve.email);
                        mCode.setError(ve.registration_code);
                        mRegisterPassword.setError(ve.password);
                        bindRegisterMode();
                        break;
                    }
                }
                errorMessage = error.getErrorMessage();
            } else {
                errorMessage = sn.getGenericErrorString(mActivity);
            }

            // When no message is available no dialog is shown, and only the field errors remain
            // visible.
            if (errorMessage != null) {
                PromptDialogFragment errorDialog = PromptDialogFragment.newInstance(DIALOG_ERROR);
                errorDialog.setTitle(R.string.error);
                errorDialog.setMessageString(errorMessage);
                errorDialog.setPositiveButton(R.string.ok);
                errorDialog.show(mActivity.getFragmentManager());
            }
        }
    }

    private void onLoginSuccess() {
        // Reports success to the calling activity before closing the screen.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * Binds the views and their listeners, sets up the agreement text and remembers the
     * original label text and colour of each field.
     */
    public void bindViews(View view) {
        mRegisterMessage = view.findViewById(R.id.register_message);
        mEmailField = (EditText) view.findViewById(R.id.login_email);
        mEmailLabel = (TextView) view.findViewById(R.id.login_email_label);
        mPasswordField = (EditText) view.findViewById(R.id.login_password);
        mPasswordLabel = (TextView) view.findViewById(R.id.login_password_label);
        mCodeLabel = (TextView) view.findViewById(R.id.login_registration_code_label);
        mCodeField = (EditText) view.findViewById(R.id.login_registration_code);
        mAcceptAgreementParent = view.findViewById(R.id.accept_agreements_parent);
        mAcceptAgreementCheckBox = (CheckBox) view.findViewById(R.id.accept_agreements);
        mAcceptAgreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // clear the error once the agreements are accepted
                    mAcceptAgreementCheckBox.setError(null);
                }
            }
        });
        // Starts the checkbox without an error mark.
        mAcceptAgreementCheckBox.setError(null);

        mActionButton = (TextView) view.findViewById(R.id.authenticate);
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new progress dialog is created on every click but is shown only once
                // validation passes; onAuthenticationComplete dismisses it.
                mProgressDialog = ProgressDialogFragment.newInstance(DIALOG_PROGRESS);
                mProgressDialog.setMessage(R.string.login_progress);
                switch (mMode) {
                case LOGIN:
                    performLoginAction();
                    break;
                case REGISTER:
                    performRegisterAction();
                    break;
                }
            }
        });
        mModeSwitcher = (TextView) view.findViewById(R.id.mode_switcher);
        mModeSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two modes; setMode rebinds the shared views from the other
                // mode's holders.
                switch (mMode) {
                case LOGIN:
                    setMode(Mode.REGISTER);
                    break;
                case REGISTER:
                    setMode(Mode.LOGIN);
                    break;
                }
            }
        });
        setupAgreementText((TextView) view.findViewById(R.id.accept_agreements_text));

        // create the data holders and remember the original labels
        initializeAuthUiFields();
        // The login and register holders read the same shared labels, so both remember the same
        // original text and colour.
        mLoginPassword.readInitialValues(mPasswordLabel);
        mLoginEmail.readInitialValues(mEmailLabel);
        mRegisterPassword.readInitialValues(mPasswordLabel);
        mRegisterEmail.readInitialValues(mEmailLabel);
        mCode.readInitialValues(mCodeLabel);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // The mode is stored by enum name and read back with Mode.valueOf.
            outState.putString("mode", mMode.name());
            // Only the value and error of each holder are parcelled; the original label text and
            // colour are not.
            outState.putParcelable("login_email", mLoginEmail);
            outState.putParcelable("login_password", mLoginPassword);
            outState.putParcelable("register_email", mRegisterEmail);
            outState.putParcelable("register_password", mRegisterPassword);
            outState.putParcelable("register_code", mCode);
        }
    }

    public void onRestoreInstanceState(Bundle inState) {
        if (inState != null) {
            mMode = Mode.valueOf(inState.getString("mode"));
            mLoginEmail = inState.getParcelable("login_email");
            mLoginPassword = inState.getParcelable("login_password");
            mRegisterEmail = inState.getParcelable("register_email");
            mRegisterPassword = inState.getParcelable("register_password");
            mCode = inState.getParcelable("register_code");
        }
        // Creates any holder missing from the bundle, or all of them when inState is null.
        initializeAuthUiFields();
    }

    /**
     * Creates only missing holders, so holders restored from state or created earlier keep their
     * values; it can be called repeatedly.
     */
    private void initializeAuthUiFields() {
        if (mMode == null) {
            mMode = Mode.REGISTER;
        }
        if (mLoginEmail == null) {
            mLoginEmail = new AuthUiField();
        }
        if (mLoginPassword == null) {
            mLoginPassword = new AuthUiField();
        }
        if (mRegisterEmail == null) {
            mRegisterEmail = new AuthUiField();
        }
        if (mRegisterPassword == null) {
            mRegisterPassword = new AuthUiField();
        }
        if (mCode == null) {
            mCode = new AuthUiField();
        }
    }

    /**
     * Stops listening for session events and copies the current field values into the
     * data holders of the current mode.
     */
    public void onPause() {
        // Pairs with the addListener call in onResume.
        AppController.getInstance(mActivity).removeListener(mAppSessionListener);
        // Only the current mode's holders are updated; the other mode's holders keep the values
        // they held when they were last saved.
        switch (mMode) {
        case LOGIN:
            mLoginEmail.setValue(mEmailField);
            mLoginPassword.setValue(mPasswordField);
            break;
        case REGISTER:
            mRegisterEmail.setValue(mEmailField);
            mRegisterPassword.setValue(mPasswordField);
            mCode.setValue(mCodeField);
            break;
        }
    }

    /**
     * Rebinds the views of the current mode, listens for session events and finishes
     * right away if the session already has a real account.
     */
    public void onResume() {
        // Rebinds the views from the holders, which brings back values saved in onPause or
        // restored from the bundle.
        setMode(mMode);

        AppController.getInstance(mActivity).addListener(mAppSessionListener);
        // A session that already has a real account ends the screen immediately with RESULT_OK.
        if (BlinkSession.get(mActivity).hasRealAccount()) {
            onLoginSuccess();
        }
    }

    private void performLoginAction() {
        // If validation fails nothing is sent and the progress dialog stays hidden, while
        // validateEmailAndPassword has already shown the field errors.
        if (validateEmailAndPassword()) {
            mProgressDialog.show(mActivity.getFragmentManager());
            ManageAccountComponent.AUTH.login(AppController.getInstance(mActivity), getEmail(), getPassword());
        }
    }

    private void performRegisterAction() {
        boolean validated = validateEmailAndPassword();
        // non-short-circuit AND, so the agreements are validated (and their error shown)
        // even when email or password validation fails
        validated &= validateAcceptAgreements();
        if (validated) {
            mProgressDialog.show(mActivity.getFragmentManager());
            // Registration is sent as a patch of the phantom account, carrying email, password,
            // code and the agreement flag.
            ManageAccountComponent.PROFILE.patchPhantomAccount(AppController.getInstance(mActivity), getEmail(),
                                                               getPassword(),
                                                               getCode(), mAcceptAgreementCheckBox.isChecked());
        }
    }

    // only called for registration
    private boolean validateAcceptAgreements() {
        // Returns true only when the box is checked; otherwise it marks the checkbox with an
        // error, which the checkbox listener clears once the box is checked.
        boolean accepted = false;
        if (!mAcceptAgreementCheckBox.isChecked()) {
            mAcceptAgreementCheckBox.setError("");
        } else {
            accepted = true;
        }
        return accepted;

    }

    /**
     * Validates the shared fields, stores each value and error in the current mode's holders and
     * repaints the labels. Returns true only when both error strings are null or empty; for
     * example, an invalid email with a valid password returns false and shows the email label in
     * the error colour.
     */
    private boolean validateEmailAndPassword() {
        String emailError = mValidator.validateEmail(mActivity, getEmail());
        String passwordError = mValidator.validatePassword(mActivity, getPassword());
        switch (mMode) {
        case LOGIN:
            mLoginEmail.onValidation(mEmailLabel, mEmailField, emailError);
            mLoginPassword.onValidation(mPasswordLabel, mPasswordField, passwordError);
            mModeSwitcher.setText(R.string.switch_to_register);
            break;
        case REGISTER:
            mRegisterEmail.onValidation(mEmailLabel, mEmailField, emailError);
            mRegisterPassword.onValidation(mPasswordLabel, mPasswordField, passwordError);
            mModeSwitcher.setText(R.string.switch_to_login);
            break;
        }
        return (TextUtils.isEmpty(emailError) && TextUtils.isEmpty(passwordError));
    }

    /**
     * Reads the shared view, so the result belongs to whichever mode is currently bound.
     */
    private String getEmail() {
        return mEmailField.getText().toString();
    }

    private String getCode() {
        return mCodeField.getText().toString();
    }

    private String getPassword() {
        return mPasswordField.getText().toString();
    }

    /**
     * Builds the agreement sentence from a format string with both link texts inserted, then turns
     * each link text into a coloured clickable span that opens a web page.
     */
    private void setupAgreementText(TextView view) {
        // Add Terms of Service
        final String tosText = mActivity.getString(R.string.login_terms_tos);
        final String privacyText = mActivity.getString(R.string.login_terms_pp);

        final String terms = mActivity.getString(R.string.login_terms, tosText, privacyText);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(terms);

        // indexOf finds the first occurrence of the link text in the formatted sentence, and the
        // span covers exactly its length; for example, start 10 with length 16 covers characters
        // 10 to 25.
        int start = terms.indexOf(tosText);
        builder.setSpan(new ColoredSpan(mActivity.getResources().getColor(R.color.bk_blue),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                WebViewActivity.start(mActivity, "https://company.example/m/terms-of-use",
                                                                      "Terms of Service");
                                            }
                                        }), start, start + tosText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = terms.indexOf(privacyText);
        builder.setSpan(new ColoredSpan(mActivity.getResources().getColor(R.color.bk_blue),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                WebViewActivity.start(mActivity, "https://company.example/m/privacy-policy",
                                                                      "Privacy");
                                            }
                                        }), start, start + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(builder);
        // Without LinkMovementMethod, taps on the spans would not reach their click listeners.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * set mode into a new one and bind the views of that mode
     *
     * @param mode
     */
    public void setMode(Mode mode) {
        // The mode is stored before binding, so later calls such as onPause and validation use the
        // holders of the new mode.
        mMode = mode;
        switch (mMode) {
        case LOGIN:
            bindLoginMode();
            break;
        case REGISTER:
            bindRegisterMode();
            break;
        }
    }

    /**
     * Shows the registration-only views and copies the register holders into the shared email and
     * password views, replacing whatever login values they showed.
     */
    private void bindRegisterMode() {
        ActionBar ab = mActivity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.register_title);
        }
        mAcceptAgreementParent.setVisibility(View.VISIBLE);
        mRegisterMessage.setVisibility(View.VISIBLE);
        mModeSwitcher.setText(R.string.switch_to_login);
        mActionButton.setText(R.string.register_action);
        // copy data to gui
        mRegisterEmail.bindTo(mEmailLabel, mEmailField);
        mRegisterPassword.bindTo(mPasswordLabel, mPasswordField);
        // code is registration dependent
        mCode.bindTo(mCodeLabel, mCodeField);
        mCodeLabel.setVisibility(View.VISIBLE);
        mCodeField.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the agreement, message and code views and shows the login holders' values and errors
     * in the shared views.
     */
    private void bindLoginMode() {
        ActionBar ab = mActivity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.login_title);
        }
        mAcceptAgreementParent.setVisibility(View.GONE);
        mRegisterMessage.setVisibility(View.GONE);
        this.mModeSwitcher.setText(R.string.switch_to_register);
        mActionButton.setText(R.string.login_action);
        // copy data to gui
        mLoginEmail.bindTo(mEmailLabel, mEmailField);
        mLoginPassword.bindTo(mPasswordLabel, mPasswordField);
        mCodeLabel.setVisibility(View.GONE);
        mCodeField.setVisibility(View.GONE);
    }

    /**
     * Handles the result of a login request; it succeeded when a cookie was received.
     */
    public void onEventMainThread(LoginServiceAction.OnLogInEvent event) {
        onAuthenticationComplete(event.sn, event.cookie != null);
    }

    /**
     * Handles the result of a patch phantom account request; it succeeded on status 200.
     */
    public void onEventMainThread(PatchAccountFromPhantomServiceAction.PatchAccountFromPhantomComplete event) {
        onAuthenticationComplete(event.sn, event.sn.statusCode == 200);
    }

    /**
     * Selects which holders and views are bound; the mode switcher toggles it, and it survives
     * recreation by name.
     */
    public enum Mode {
        LOGIN,
        REGISTER
    }

}
