/*
 * Runs account sign-in, registration and password reset as three pages of one swipeable pager:
 * page 0 is registration, page 1 is login and page 2 is forgot-password. The inner adapter
 * inflates each page and keeps references to its widgets. It also wires the buttons and owns
 * validation and submission. The activity holds the shared mode, pager, toolbar, validator and
 * progress dialog. A submit click builds a progress dialog and validates the current page's
 * fields, then shows the dialog and starts a request through ManageAccountComponent. Results come
 * back as event-bus callbacks on the main thread, which dismiss the dialog and either mark fields
 * with errors or set RESULT_OK and refresh the account, finishing when the refresh event arrives.
 */
package com.lanrono.blinkandroid.activities.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.ForgotPasswordServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LoginServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PatchAccountFromPhantomServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.RefreshAccountServiceAction;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingTextWatcher;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.ColoredSpan;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.ProgressDialogFragment;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

import java.net.HttpURLConnection;

/**
 * Reads an int extra under KEY_START_MODE and boolean extras under KEY_HIDE_CREATE_ACCOUNT and
 * KEY_SHOW_FLOW_STEPS; a missing or unknown start mode is treated as account creation.
 */
public class AuthenticationActivity extends BaseActivity {
    public static String KEY_START_MODE = "key_start_mode";
    public static String KEY_HIDE_CREATE_ACCOUNT = "key_hide_create_account";

    /**
     * Ids passed to the dialog fragments' newInstance so each dialog carries its own id: 10 for
     * error prompts, 11 for progress, 12 for the reset-email notice.
     */
    private static final int DIALOG_ERROR = 10;
    private static final int DIALOG_PROGRESS = 11;
    private static final int DIALOG_CHECK_EMAIL = 12;
    public static final String KEY_SHOW_FLOW_STEPS = "show_flow_steps";

    /**
     * Names the active page; getEmail, getPassword and the validators read and mark only the
     * widgets of this mode's page, so it must match the pager position.
     */
    public enum Mode {
        LOGIN, REGISTER, FORGOT_PASSWORD
    }

    /**
     * Values for the KEY_START_MODE extra; any other value, including the -1 default when the
     * extra is absent, is rewritten to START_MODE_CREATE_ACCOUNT in onCreate.
     */
    public static final int START_MODE_LOGIN = 300;
    public static final int START_MODE_CREATE_ACCOUNT = 301;

    /**
     * Also decides back navigation: when the activity was opened for login, back on the login page
     * leaves the activity instead of going to registration.
     */
    public int mStartMode;
    private AppSessionListener mAppSessionListener;

    /**
     * Builds the three pages on demand and stores each page's widgets in fields; a page's fields
     * stay null until that page is instantiated, so methods that touch them assume the page
     * already exists.
     */
    private class AccountPagerAdapter extends PagerAdapter {
        private static final int NUM_PAGES = 3;

        private LayoutInflater mInflater;

        TextView mLoginEmail;
        TextView mLoginPassword;
        View mLoginButton;
        TextView mForgotPassword;
        View mSwitchToCreateAccountText;

        TextView mRegisterEmail;
        TextView mRegisterPassword;
        TextView mAcceptAgreementsText;
        CheckBox mAcceptAgreementCheckBox;
        View mSwitchToSignInText;
        View mCreateAccountButton;
        TextView mRefereeInviteCode;
        TextView mInviteCodeLink;

        TextView mForgotPasswordEmail;
        View mSendResetLinkButton;

        public AccountPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Returns the typed referral code, or the four-letter text "null" when the registration
         * page is not built yet or its field is empty; it does not return a null reference.
         */
        public String getRefereeInviteCode() {
            if (mRefereeInviteCode != null && mRefereeInviteCode.getText().length() != 0) {
                return mRefereeInviteCode.getText().toString();
            }

            return "null";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated root view itself, as returned by instantiateItem.
            return (view == object);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        /**
         * Page positions are 0 registration, 1 login, 2 forgot password; onPageSelected,
         * onBackPressed and the switchTo methods rely on the same numbering, so changing one means
         * changing all of them.
         */
        public Object instantiateItem(ViewGroup collection, int position) {
            View v;
            switch (position) {
                case 1:
                    v = mInflater.inflate(R.layout.account_login, null);
                    mLoginButton = v.findViewById(R.id.login_account_button);
                    mSwitchToCreateAccountText = v.findViewById(R.id.switch_to_create_account);
                    mLoginEmail = (TextView) v.findViewById(R.id.login_email);
                    mLoginPassword = (TextView) v.findViewById(R.id.login_password);
                    mForgotPassword = (TextView) v.findViewById(R.id.forgot_password);

                    setupLogin();

                    // INVISIBLE rather than GONE keeps the link's space in the layout while hiding
                    // it.
                    Intent intent = getIntent();
                    boolean hideCreateAccount = intent.getBooleanExtra(KEY_HIDE_CREATE_ACCOUNT, false);
                    if (hideCreateAccount) {
                        mSwitchToCreateAccountText.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 0:
                    v = mInflater.inflate(R.layout.account_registration, null);

                    mAcceptAgreementsText = (TextView) v.findViewById(R.id.accept_agreements_text);
                    setupAgreementText(mAcceptAgreementsText);

                    mCreateAccountButton = v.findViewById(R.id.create_account_button);
                    mSwitchToSignInText = v.findViewById(R.id.switch_to_sign_in);
                    mRegisterEmail = (TextView) v.findViewById(R.id.create_email);
                    mRegisterPassword = (TextView) v.findViewById(R.id.create_password);
                    mAcceptAgreementCheckBox = (CheckBox) v.findViewById(R.id.accept_agreements);
                    mRefereeInviteCode = (TextView) v.findViewById(R.id.login_registration_code);
                    mInviteCodeLink = (TextView) v.findViewById(R.id.registration_link);

                    // A referral code saved from a deep link prefills the invite field and shows
                    // it fully opaque at once; otherwise the field appears only after the invite
                    // link is tapped.
                    String refereeCode = SharedPreferencesUtils.getString("deeplink_referral_code");

                    if (!TextUtils.isEmpty(refereeCode)) {
                        mRefereeInviteCode.setAlpha(1);
                        mRefereeInviteCode.setVisibility(View.VISIBLE);
                        mRefereeInviteCode.setText(refereeCode);
                        mInviteCodeLink.setVisibility(View.GONE);
                    } else {
                        mInviteCodeLink.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRefereeInviteCode.setVisibility(View.VISIBLE);
                                // Cross-fade: the link fades to alpha 0 while the field, made
                                // visible first so its fade can be seen, fades to alpha 1; focus
                                // and the soft keyboard wait for the fade to end.
                                mInviteCodeLink.animate().alpha(0).start();
                                mRefereeInviteCode.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        mRefereeInviteCode.requestFocus();
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(mRefereeInviteCode, InputMethodManager.SHOW_IMPLICIT);

                                    }
                                }).start();
                            }
                        });
                    }

                    // Reads mShowFlowSteps, which onCreate sets from KEY_SHOW_FLOW_STEPS.
                    if (mShowFlowSteps) {
                        v.findViewById(R.id.step_tracker).setVisibility(View.VISIBLE);
                    }

                    setupRegister();
                    break;

                case 2:
                    v = mInflater.inflate(R.layout.account_forgot_password, null);
                    mSendResetLinkButton = v.findViewById(R.id.send_reset_button);
                    mForgotPasswordEmail = (TextView) v.findViewById(R.id.forgot_password_email);

                    setupForgotPassword();

                    break;
                // Fallback for positions outside 0 to 2: it inflates a login layout but stores and
                // wires none of its views.
                default:
                    v = mInflater.inflate(R.layout.account_login, null);
                    break;
            }

            // The pager's container holds the page from here on; destroyItem removes this same
            // view.
            collection.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        /**
         * Tracks typing in each registration field, hides the keyboard when the agreement box is
         * tapped, and wires the sign-in switch and the create-account button.
         */
        private void setupRegister() {
            mRegisterEmail.addTextChangedListener(new TrackingTextWatcher("register_enter_email"));
            mRegisterPassword.addTextChangedListener(new TrackingTextWatcher("register_enter_password"));
            mRefereeInviteCode.addTextChangedListener(new TrackingTextWatcher("register_enter_referral_code"));
            mAcceptAgreementCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("register_agree_to_terms");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the window token of the root content view, so the keyboard closes
                    // whichever field owns it.
                    imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
                }
            });
            mSwitchToSignInText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEventWithPage("Login Clicked","Registration");
                    TrackingUtils.trackEvent("register_login");
                    switchToLogin(true);
                }
            });
            mCreateAccountButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showProgress only builds the dialog; performRegisterAction shows it after
                    // the fields pass validation.
                    showProgress();
                    performRegisterAction();
                }
            });

        }

        private void setupLogin() {
            mLoginEmail.addTextChangedListener(new TrackingTextWatcher("login_enter_email"));
            mLoginPassword.addTextChangedListener(new TrackingTextWatcher("login_enter_password"));
            mSwitchToCreateAccountText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("login_create_account");
                    switchToCreateAccount();
                }
            });
            mLoginButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    performLoginAction();
                }
            });
            mForgotPassword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("login_forgot_password");
                    switchToForgotPassword();
                }
            });

            // setupLogin runs inside instantiateItem before the page is added to the pager, so
            // focus and the keyboard are requested 100 ms later instead of on a view not yet
            // attached; this happens only when the activity was opened for login.
            if (mStartMode == START_MODE_LOGIN) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.mLoginEmail.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mAdapter.mLoginEmail, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 100);

            }
        }

        private void setupForgotPassword() {
            mForgotPasswordEmail.addTextChangedListener(new TrackingTextWatcher("forgot_password_enter_email"));
            mSendResetLinkButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("forgot_password_reset_password");
                    Toast.makeText(AuthenticationActivity.this, "sending reset link", Toast.LENGTH_SHORT).show();
                    showProgress();
                    performForgotPasswordAction();
                }
            });

        }

        /**
         * openKeyboard is false when called from onCreate, onBackPressed and the reset callback,
         * so only the tap on the registration page's sign-in switch raises the keyboard.
         */
        private void switchToLogin(boolean openKeyboard) {
            mMode = Mode.LOGIN;
            mViewPager.setCurrentItem(1);
            TrackingUtils.trackView("login");
            mGoodToolBar.setTitle("Log in");
            if (openKeyboard) {
                mAdapter.mLoginEmail.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mAdapter.mLoginEmail, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        /**
         * Unlike switchToLogin, this records no tracked view and never raises the keyboard.
         */
        private void switchToCreateAccount() {
            mMode = Mode.REGISTER;
            mViewPager.setCurrentItem(0);
            mGoodToolBar.setTitle("Create account");
        }

        private void switchToForgotPassword() {
            mMode = Mode.FORGOT_PASSWORD;
            mViewPager.setCurrentItem(2);
            TrackingUtils.trackView("forgot_password");
            mGoodToolBar.setTitle("Forgot password");
        }

        /**
         * mMode is FORGOT_PASSWORD here, so validation decides on the email alone and getEmail
         * reads the reset field.
         */
        private void performForgotPasswordAction() {
            if (validateEmailAndPassword()) {
                mProgressDialog.show(getFragmentManager());
                ManageAccountComponent.AUTH.sendResetLinkForForgotPassword(AppController.getInstance(AuthenticationActivity.this),getEmail());
            }
        }

        private void performLoginAction() {
            if (validateEmailAndPassword()) {
                TrackingUtils.trackEvent("login_login", "all_fields_valid","true");
                // The dialog built by showProgress is shown only on this valid path, just before
                // the login request starts.
                mProgressDialog.show(getFragmentManager());
                ManageAccountComponent.AUTH.login(AppController.getInstance(AuthenticationActivity.this),getEmail(), getPassword());

            } else {
                TrackingUtils.trackEvent("login_login", "all_fields_valid","false");
            }
        }

        /**
         * Validates the email and password first, then the agreement box, and sends the request
         * only if all of them pass.
         */
        private void performRegisterAction() {
            boolean fieldsValidated = validateEmailAndPassword();

            // The non-short-circuit & runs validateAcceptAgreements even when the email or
            // password failed, so all error markers appear together; for example, a bad email with
            // an unchecked box flags both in one tap.
            if (fieldsValidated & validateAcceptAgreements()) {
                TrackingUtils.trackEvent("register_create_account", "all_fields_valid","true");
                mProgressDialog.show(getFragmentManager());
                // The referral text is sent as typed, possibly empty; the agreement flag is always
                // true by the time this call is reached.
                ManageAccountComponent.PROFILE.patchPhantomAccount(AppController.getInstance(AuthenticationActivity.this), getEmail(), getPassword(), mRefereeInviteCode.getText().toString(), mAcceptAgreementCheckBox.isChecked());
            } else {
                TrackingUtils.trackEvent("register_create_account", "all_fields_valid","false");
            }
        }

        private boolean validateAcceptAgreements() {
            boolean isAccepted = true;
            if (!mAcceptAgreementCheckBox.isChecked()) {
                // A non-null empty string still puts the box in its error state, marking it
                // without any message text.
                mAcceptAgreementCheckBox.setError("");
                isAccepted = false;
            }
            return isAccepted;
        }

        /**
         * Both validators run in every mode, and their results are written to the current page's
         * fields, where a null message clears an earlier error. Example: in LOGIN mode with a
         * valid email and an empty password, only the password field is marked and the method
         * returns false.
         */
        private boolean validateEmailAndPassword() {
            Validator validator = mValidator;
            String emailError = validator.validateEmail(AuthenticationActivity.this, getEmail());
            String passwordError = validator.validatePassword(AuthenticationActivity.this, getPassword());

            switch (mMode) {
                case LOGIN:
                    mLoginEmail.setError(emailError);
                    mLoginPassword.setError(passwordError);
                    break;
                case REGISTER:
                    mRegisterEmail.setError(emailError);
                    mRegisterPassword.setError(passwordError);
                    break;
                // In forgot-password mode getPassword returns null, and the password result is
                // ignored; the email alone decides.
                case FORGOT_PASSWORD:
                    mForgotPasswordEmail.setError(emailError);
                    // do not validate password
                    return TextUtils.isEmpty(emailError);
            }
            return TextUtils.isEmpty(emailError) && TextUtils.isEmpty(passwordError);
        }

        /**
         * Each case reads the field of the current page, which must already be inflated; the value
         * stays null only if mMode matches no case.
         */
        private String getEmail() {
            String email = null;
            switch (mMode) {
                case LOGIN:
                    email = mLoginEmail.getText().toString();
                    break;
                case REGISTER:
                    email = mRegisterEmail.getText().toString();
                    break;
                case FORGOT_PASSWORD:
                    email = mForgotPasswordEmail.getText().toString();
                    break;
            }
            return email;
        }

        /**
         * Returns null in FORGOT_PASSWORD mode, which has no password field.
         */
        private String getPassword() {
            String password = null;
            switch (mMode) {
                case LOGIN:
                     password = mLoginPassword.getText().toString();
                    break;
                case REGISTER:
                     password = mRegisterPassword.getText().toString();
                    break;
                case FORGOT_PASSWORD:
                    // do nothing
                    break;
            }
            return password;
        }

        /**
         * Hook links up to tos and pp
         */
        private void setupAgreementText(TextView tv) {
            // Formats the agreement sentence with the two link texts inserted, then colours the
            // first occurrence of each and makes it clickable. indexOf assumes both texts appear
            // in the formatted template; for example, if the terms text starts at index 11 and is
            // 5 characters long, its span covers 11 to 16.
            String tos = getString(R.string.login_terms_tos);
            String mid = getString(R.string.login_terms_pp);

            String template = getString(R.string.login_terms, tos, mid);
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb.append(template);

            int start = template.indexOf(tos);

            ssb.setSpan(new ColoredSpan(getResources().getColor(R.color.bk_blue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(AuthenticationActivity.this,
                            "https://vendor.example/m/terms-of-use",
                            getString(R.string.settings_terms));
                }
            }), start, start + tos.length(), 0);

            start = template.indexOf(mid);

            ssb.setSpan(new ColoredSpan(getResources().getColor(R.color.bk_blue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(AuthenticationActivity.this,
                            "https://vendor.example/m/privacy-policy",
                            getString(R.string.settings_privacy_policy));

                }
            }), start, start + mid.length(), 0);

            tv.setText(ssb);
            // LinkMovementMethod routes taps on the spans to their click listeners; without it the
            // coloured text would not respond.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Shared result handler for the login and registration events: it dismisses any progress
         * dialog, then either continues to onLoginSuccess or shows the server's errors.
         */
        public void onAuthenticationComplete(ServiceNotification sn, boolean success) {
            // Null when the result arrives after the activity was recreated.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (success) {
                onLoginSuccess();
            } else {
                String errorMessage;
                BlinkApiError error = sn.getError();
                if (error != null) {
                    ValidationErrors ve = error.validation_errors;
                    if (ve != null) {
                        // Server field errors go only onto the current page's widgets; no field is
                        // marked in any other mode.
                        switch (mMode) {
                            case REGISTER:
                                mAcceptAgreementCheckBox.setError(ve.accepts_agreements);
                                mRegisterEmail.setError(ve.email);
                                mRegisterPassword.setError(ve.password);
                                mRefereeInviteCode.setError(ve.referee_invite_code);
                                break;
                            case LOGIN:
                                mLoginEmail.setError(ve.email);
                                mLoginPassword.setError(ve.password);
                                break;
                        }
                    }
                    errorMessage = error.getErrorMessage();
                } else {
                    errorMessage = sn.getGenericErrorString(AuthenticationActivity.this);
                }
                // The error dialog appears only when some message text was found, so a failure
                // that yields none leaves only the field markers.
                if (errorMessage != null) {
                    PromptDialogFragment errorDialog = PromptDialogFragment.newInstance(DIALOG_ERROR);
                    errorDialog.setTitle(R.string.error);
                    errorDialog.setMessageString(errorMessage);
                    errorDialog.setPositiveButton(R.string.ok);
                    errorDialog.show(getFragmentManager());
                }

            }
        }
    }

    AccountPagerAdapter mAdapter;
    ViewPager mViewPager;
    GoodToolBar mGoodToolBar;
    private Validator mValidator;
    private ProgressDialogFragment mProgressDialog;
    private boolean mShowFlowSteps;

    /**
     * Starts as REGISTER because page 0, registration, is the pager's initial page.
     */
    private Mode mMode = Mode.REGISTER;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Calls BaseActivity's overload with the layout and a flag; the plain
        // super.onCreate(Bundle) call is not made directly, which is why the lint check is
        // suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_authentication, false);
        mGoodToolBar = getGoodToolBar();
        mGoodToolBar.setTitleLeft();
        mGoodToolBar.setInvertColors(true);
        mGoodToolBar.setBackIconEnabled(true);
        Intent intent = getIntent();
        mStartMode = intent.getIntExtra(KEY_START_MODE, -1);

        mAdapter = new AccountPagerAdapter(this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // An offscreen limit of 2 lets the pager keep all three pages once built, because no page
        // is more than two positions from another, so the widget fields of off-screen pages stay
        // valid.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mMode in step with swipes and setCurrentItem calls: position 1 gives
                // LOGIN, position 2 gives FORGOT_PASSWORD, and any other position gives REGISTER.
                mMode = position == 1 ? Mode.LOGIN : position == 2 ? Mode.FORGOT_PASSWORD : Mode.REGISTER;
            }
        });

        // A login start moves to page 1 without the keyboard, because setupLogin schedules its own
        // focus for this mode. Create-account and unknown modes stay on page 0; the unknown case
        // is normalised so later checks of mStartMode see create-account.
        switch (mStartMode) {
            case START_MODE_LOGIN:
                mAdapter.switchToLogin(false);
                mGoodToolBar.setTitle("Log in");
                break;
            case START_MODE_CREATE_ACCOUNT:
                TrackingUtils.trackView("Registration");
                mGoodToolBar.setTitle("Create Account");
                break;
            default:
                TrackingUtils.trackView("Registration");
                mStartMode = START_MODE_CREATE_ACCOUNT;
                mGoodToolBar.setTitle("Create Account");
                break;
        }
        mValidator = new Validator();

        // Registered with this activity here, but added to and removed from AppController only in
        // onResume and onPause.
        mAppSessionListener = new AppSessionListener();
        mAppSessionListener.register(this);

        mShowFlowSteps = getIntent().getBooleanExtra(KEY_SHOW_FLOW_STEPS, false);
    }

    @Override
    public void onBackPressed() {
        // Back walks the pages: registration leaves the activity, forgot password returns to
        // login, and login leaves only if the activity was opened for login, otherwise it returns
        // to registration.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
                if (mStartMode == START_MODE_LOGIN) {
                    super.onBackPressed();
                } else {
                    mAdapter.switchToCreateAccount();
                }
                break;
            case 2:
                mAdapter.switchToLogin(false);
                break;
        }
    }

    /**
     * Does not finish; the activity closes only when RefreshAccountCompleteEvent arrives for the
     * refresh started here.
     */
    private void onLoginSuccess() {
        setResult(Activity.RESULT_OK);
        ManageAccountComponent.PROFILE.refreshAccount(AppController.getInstance(this));

    }

    /**
     * Replaces the previous dialog reference on each call without showing it; the perform methods
     * show it only after validation passes, so a failed validation leaves a dialog that was never
     * shown.
     */
    private void showProgress() {
        mProgressDialog = ProgressDialogFragment.newInstance(DIALOG_PROGRESS);
        mProgressDialog.setMessage(R.string.login_progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance(this).addListener(mAppSessionListener);
        // A session that already holds a real account goes straight to the success path, and this
        // check repeats on each resume until the refresh event finishes the activity.
        if (BlinkSession.get(this).hasRealAccount()) {
            onLoginSuccess();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppController.getInstance(this).removeListener(mAppSessionListener);
    }


    /*
    EVENT BUS
    */

    public void onEventMainThread(LoginServiceAction.OnLogInEvent loginEvent) {
        // A non-null cookie in the event counts as a successful login.
        boolean success = loginEvent.cookie != null;
        if(success) {
            TrackingUtils.trackAdjustEvent("ADJUST_EVENT_TOKEN");
            TrackingUtils.trackEvent("Logged in");
        }
        mAdapter.onAuthenticationComplete(loginEvent.sn,success);
    }

    public void onEventMainThread(PatchAccountFromPhantomServiceAction.PatchAccountFromPhantomComplete patchEvent) {
        // Success means exactly HTTP 200; any other status, including other 2xx codes, takes the
        // error path.
        boolean success = patchEvent.sn.statusCode == HttpURLConnection.HTTP_OK;
        if(success) {
            // The invitation property carries the typed code, or the text "null" when none was
            // entered.
            String refCode = mAdapter.getRefereeInviteCode();
            if(refCode != null) {
                TrackingUtils.trackEvent("Created Account","invitation",refCode);
            }
        }
        mAdapter.onAuthenticationComplete(patchEvent.sn,success);
    }

    public void onEventMainThread(RefreshAccountServiceAction.RefreshAccountCompleteEvent event) {
        // Login and registration both reach this event through onLoginSuccess, as does an
        // already-signed-in session found in onResume, so every success path ends here.
        SLog.i("RefreshAccountCompleteEvent: {}", event.account);
        finish();
    }

    /**
     * The event's contents are not read: the progress dialog is dismissed, the check-your-email
     * notice is shown and the pager returns to login every time.
     */
    public void onEventMainThread(ForgotPasswordServiceAction.OnForgotPasswordEvent event) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        PromptDialogFragment CheckEmailDialog = PromptDialogFragment.newInstance(DIALOG_CHECK_EMAIL);
        CheckEmailDialog.setTitle(R.string.password_reset_check_you_email);

        CheckEmailDialog.setMessageString("A message has been sent with a link to reset your password");
        CheckEmailDialog.setPositiveButton(R.string.ok);

        CheckEmailDialog.show(getFragmentManager());

        mAdapter.switchToLogin(false);

    }

}
