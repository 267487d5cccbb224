/*
 * Registration page of the auth flow: it collects an email, a password and an optional referral
 * invite code, patches the phantom account with them, then refreshes the account before reporting
 * success. The text watcher enables the progress action only while both fields pass Validator, the
 * bottom bar calls progress(), and remoteValidate sends the patch request. Two event handlers
 * continue the chain. The patch completion ends validation, tracks the outcome and either
 * refreshes the account or shows errors. The refresh completion shows a coupon toast when a code
 * was entered, then calls onValidationSuccess.
 */
package com.lanrono.blinkandroid.auth.pages;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PatchAccountFromPhantomServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.RefreshAccountServiceAction;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

public class RegisterPage extends BaseAuthPage {
    public static final String PAGE_KEY = "flow_page_register";
    TextView mEmailText;
    TextView mPasswordText;
    TextView mRefereeInviteCode;
    View mInviteCodeLink;

    /**
     * Both fields share this watcher, so a change in either re-checks the pair; e.g. a valid email
     * with an invalid password disables the progress action, and fixing the password enables it.
     */
    AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
        @Override public void afterTextChanged(Editable s) {
            if (Validator.isValidEmail( mEmailText.getText().toString() ) &&
                    Validator.isValidPassword( mPasswordText.getText().toString() ) ) {
                activateProgressAction(true);
            }
            else {
                activateProgressAction(false);
            }
        }
    };

    public RegisterPage(BaseActivity context) {
        super(context);
    }

    @Override public String getPageKey() { return PAGE_KEY; }
    @Override public int getLayoutResId() { return R.layout.auth_page_register; }

    @Override
    public void bindToView(final View v) {
        super.bindToView(v);

        mEmailText = (TextView)v.findViewById(R.id.register_email);
        mPasswordText = (TextView)v.findViewById(R.id.register_password);
        mEmailText.addTextChangedListener(mPageValidateWatcher);
        mPasswordText.addTextChangedListener(mPageValidateWatcher);

        mRefereeInviteCode = (TextView) v.findViewById(R.id.registration_code);
        mInviteCodeLink = v.findViewById(R.id.registration_link);

        final ScrollView scrollView = (ScrollView)v.findViewById(R.id.scroll_view);

        mBottombar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                progress();
            }
        });

        // A referral code stored under deeplink_referral_code pre-fills the invite box and hides
        // the link that would reveal it; with none stored, tapping the link reveals an empty box
        // instead.
        final String deeplinkReferralCode = SharedPreferencesUtils.getString("deeplink_referral_code");

        if ( !TextUtils.isEmpty(deeplinkReferralCode) ) {
            // Alpha is set directly because the fade-in from the other branch never runs on this
            // path.
            mRefereeInviteCode.setAlpha(1.0f);
            mRefereeInviteCode.setVisibility(View.VISIBLE);
            mRefereeInviteCode.setText(deeplinkReferralCode);
            mInviteCodeLink.setVisibility(View.GONE);
        }
        else {
            mInviteCodeLink.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // animate in the referral code box
                    TrackingUtils.trackEvent("Auth Create Account Invite Code Clicked");
                    // The box is made visible before its fade-in starts so the animation can be
                    // seen, while the link fades out in parallel.
                    mRefereeInviteCode.setVisibility(View.VISIBLE);
                    mInviteCodeLink.animate().alpha(0f).start();
                    mRefereeInviteCode.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // show the keyboard once the animation ends
                            mRefereeInviteCode.requestFocus();
                            // v here is the page view passed to bindToView, not the clicked view.
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mRefereeInviteCode, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Checks both fields and sets or clears each error independently, so both messages can show at
     * once instead of stopping at the first failure; returns true only when both are valid.
     */
    @Override
    public boolean localValidate() {
        boolean ret = true;
        final boolean validEmail = Validator.isValidEmail(mEmailText.getText().toString());
        if ( ! validEmail ) {
            mEmailText.setError( mContext.getString(R.string.email_error) );
        }
        else {
            mEmailText.setError( null );
        }

        final boolean validPassword = Validator.isValidPassword(mPasswordText.getText().toString());
        if ( ! validPassword ) {
            // The message is formatted with 8 as its argument.
            mPasswordText.setError( mContext.getString(R.string.password_too_short_error, 8) );
        }
        else {
            mPasswordText.setError( null );
        }
        if ( ! validEmail || ! validPassword ) ret = false;
        return ret;
    }

    @Override
    public void remoteValidate() {
        // Sends the email, the password and the raw invite box text, which may be empty; the
        // result arrives later as a PatchAccountFromPhantomComplete event.
        ManageAccountComponent.PROFILE.patchPhantomAccount(AppController.getInstance(mContext),
                mEmailText.getText().toString(), mPasswordText.getText().toString(), mRefereeInviteCode.getText().toString(), true);
    }

    /**
     * Returns the entered invite code, or the literal string "null" when the box is missing or
     * empty.
     */
    public String getRefereeInviteCode() {
        String refereeCode = "null";
        if ( mRefereeInviteCode!=null && mRefereeInviteCode.getText().length() != 0 ) {
            refereeCode = mRefereeInviteCode.getText().toString();
        }
        return refereeCode;
    }

    private void onLoginSuccess() {
        ManageAccountComponent.PROFILE.refreshAccount( AppController.getInstance(mContext) );
    }

    /**
     * On success, starts the account refresh whose completion event finishes the page. On failure,
     * server validation errors are attached to the matching fields, a null entry clearing that
     * field's error. A dialog then shows the API error message, or the notification's generic
     * string when there is no API error; no dialog appears when that message is null.
     */
    private void onAuthenticationComplete(ServiceNotification sn, boolean isSuccess) {
        final String errorMessage;
        if ( isSuccess ) {
            onLoginSuccess();
        }
        else {
            final BlinkApiError error = sn.getError();
            if (error != null) {
                final ValidationErrors ve;
                if ( (ve = error.validation_errors)!=null ) {
                    mEmailText.setError(ve.email);
                    mPasswordText.setError(ve.password);
                    mRefereeInviteCode.setError(ve.referee_invite_code);
                }
                errorMessage = error.getErrorMessage();
            }
            else errorMessage = sn.getGenericErrorString(mContext);

            if ( errorMessage != null ) {
                final PromptDialogFragment errorDialog = PromptDialogFragment.newInstance(10);
                errorDialog.setTitle(R.string.error);
                errorDialog.setMessageString(errorMessage);
                errorDialog.setPositiveButton(R.string.ok);
                errorDialog.show(mContext.getFragmentManager());
            }
        }
    }

    /**
     * Second step after a successful patch: shows a short centered coupon toast only when an
     * invite code was entered, then reports the page as validated.
     */
    public void onEventMainThread(RefreshAccountServiceAction.RefreshAccountCompleteEvent event) {
        SLog.i("RefreshAccountCompleteEvent: {}", event.account);

        if ( !TextUtils.isEmpty(mRefereeInviteCode.getText()) ) {
            final View toastView = LayoutInflater.from(mContext).inflate(R.layout.widget_coupon_toast, null);
            final TextView toastText = (TextView) toastView.findViewById(R.id.text);
            toastText.setText(mContext.getString(R.string.invite_coupon_applied));
            final Toast toast = new Toast(mContext);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);

            // Set the view for the Toast
            toast.setView(toastView);

            // Display toast
            toast.show();
        }

        onValidationSuccess();
    }

    /**
     * First step after remoteValidate: validation is marked finished whatever the result, and only
     * status 200 counts as success, so e.g. 201 takes the failure path.
     */
    public void onEventMainThread(PatchAccountFromPhantomServiceAction.PatchAccountFromPhantomComplete event) {
        onValidateFinished();
        final boolean success = ( event.sn.statusCode == 200 );
        if ( success ) {
            // When no code was entered this is the string "null", which is then tracked as the
            // invitation value.
            final String code = getRefereeInviteCode();
            if ( code!=null ) {
                TrackingUtils.trackEvent("Created Account", "invitation", code);
            }
            TrackingUtils.trackEventWithPage("Auth Continue Success", getTrackingNameFromKey(getPageKey()));
        } else {
            TrackingUtils.trackEventWithPage("Auth Continue Failed", getTrackingNameFromKey(getPageKey()));
        }
        onAuthenticationComplete(event.sn, success);
    }
}
