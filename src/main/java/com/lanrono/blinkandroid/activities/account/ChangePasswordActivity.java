/*
 * Lets the user change their password. The toolbar save action checks three text fields on the
 * device and sends only a fully valid form through ManageAccountComponent.AUTH.changePassword,
 * with an indeterminate progress dialog shown while the request runs. The reply arrives as an
 * OnChangePasswordEvent, which removes that dialog and reuses one PromptDialogFragment to report
 * success or failure. Text entry and every save attempt are reported to TrackingUtils, and
 * acknowledging the success prompt leaves the screen.
 */
package com.lanrono.blinkandroid.activities.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.UpdatePasswordServiceAction;
import com.lanrono.blinkandroid.util.TrackingTextWatcher;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;
import com.lanrono.blinkandroid.widgets.ToolBarAction;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * A single prompt is reused for every message and is created lazily in showDialog.
     */
    private PromptDialogFragment mDialog;
    private TextView mOldPasswordEditView;

    private TextView mNewPasswordEditView;
    private TextView mVerifyPasswordEditView;

    /**
     * DIALOG_ERROR only serves as the id passed to PromptDialogFragment.newInstance, and
     * onCreateDialog builds nothing for it. DIALOG_PROGRESS_ID is the dialog id that
     * onCreateDialog turns into a spinner.
     */
    private static final int DIALOG_ERROR = 0;
    private static final int DIALOG_PROGRESS_ID = 1;

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_change_password, false);

        // Registration happens before the save action is added to the toolbar, so no request can
        // go out before this activity is registered.
        mAppSessionListener.register(this);

        mOldPasswordEditView = (TextView) findViewById(R.id.old_password);
        mNewPasswordEditView = (TextView) findViewById(R.id.new_password);
        mVerifyPasswordEditView = (TextView) findViewById(R.id.verify_password);

        mOldPasswordEditView.addTextChangedListener(new TrackingTextWatcher("change_password_enter_current"));
        mNewPasswordEditView.addTextChangedListener(new TrackingTextWatcher("change_password_enter_new"));
        mVerifyPasswordEditView.addTextChangedListener(new TrackingTextWatcher("change_password_enter_confirm"));

        GoodToolBar tb = getGoodToolBar();

        if (tb != null) {
            tb.setTitle(R.string.change_password);
            tb.setBackIconEnabled(true);
            tb.setInvertColors(true);
            tb.setTitleLeft();
            tb.addTextActionItem(new ToolBarAction.ToolBarTextAction(R.string.change_password_save) {
                @Override
                public void onClick(TextView view) {
                    TrackingUtils.trackEvent("Change Password Save Clicked");
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before validating. When nothing has focus, a null token
                    // is passed.
                    inputManager.hideSoftInputFromWindow((getCurrentFocus() == null) ? null : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    savePassword();
                }
            }, ContextCompat.getColor(getApplicationContext(), R.color.bk_red));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.trackView("Change Password");
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Whenever this callback runs, it replaces the resource title set in onCreate with a
        // literal string.
        getGoodToolBar().setTitle("Change Password");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog;
        switch (id) {
            case DIALOG_PROGRESS_ID:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getText(R.string.change_password_spinner));
                dialog.setIndeterminate(true);
                // Cancelable, so back can close the spinner before the reply arrives.
                dialog.setCancelable(true);
                break;

            default:
                dialog = null;
        }

        return dialog;
    }

    private void savePassword() {
        String currentPassword = mOldPasswordEditView.getText().toString();
        String newPassword = mNewPasswordEditView.getText().toString();
        String verifyPassword = mVerifyPasswordEditView.getText().toString();

        // All three field errors are set before any branch, so each field shows its own message or
        // clears it with null at once. For example, current "abc", new "abcdefgh" and verify
        // "abcdefgX" mark the current and verify fields and leave the new field clear.
        mOldPasswordEditView.setError(currentPassword.length() < 8 ? "Password must be 8 characters or more" : null);

        mNewPasswordEditView.setError(newPassword.length() < 8 ? "Password must be 8 characters or more" : null);

        mVerifyPasswordEditView.setError(!verifyPassword.equals(newPassword) ? "Passwords do not match" : null);

        // The checks run in order: length, then match, then Validator. The first failing stage
        // decides the outcome, and nothing is sent unless all of them pass.
        if (currentPassword.length() < 8 || newPassword.length() < 8) {
            // the field errors above are all that is shown
        } else if (!newPassword.equals(verifyPassword)) {
            TrackingUtils.trackEvent("change_password_save", "all_fields_valid", "false");

        } else {
            Validator validator = new Validator();
            // validatePassword returns null when the new password passes, otherwise the message to
            // show.
            String error = validator.validatePassword(getApplicationContext(), newPassword);
            if (error != null) {
                showDialog(getString(R.string.error), error, false);
                TrackingUtils.trackEvent("change_password_save", "all_fields_valid", "false");
            } else {

                // The spinner is shown before the request, so the event handler has a dialog to
                // remove.
                showDialog(DIALOG_PROGRESS_ID);
                TrackingUtils.trackEvent("change_password_save", "all_fields_valid", "true");
                ManageAccountComponent.AUTH.changePassword(AppController.getInstance(this), currentPassword, newPassword);
            }
        }
    }

    public void onEventMainThread(UpdatePasswordServiceAction.OnChangePasswordEvent event) {
        // Removes the spinner whatever the outcome. Only status code 200 counts as success, and
        // only the success prompt closes the screen when acknowledged.
        removeDialog(DIALOG_PROGRESS_ID);
        if (event.sn.statusCode == 200)
            showDialog(getString(R.string.change_password_success_title), getString(R.string.change_password_success_body), true);
        else
            showDialog(getString(R.string.error), getString(R.string.change_password_error), false);
    }

    /**
     * Each call captures dismissView in a new listener, so the latest message decides whether
     * acknowledging it calls onBackPressed.
     */
    public void showDialog(String title, String message, final boolean dismissView) {
        if (mDialog == null) {
            mDialog = PromptDialogFragment.newInstance(DIALOG_ERROR);
            mDialog.setPositiveButton(R.string.ok);
        }
        mDialog.setTitleString(title);
        mDialog.setMessageString(message);
        mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override
            public void onDialogDone(DialogInterface dialog, int id, int which) {
                if (dismissView)
                    onBackPressed();

            }
        });
        // Skips show when the fragment is already attached, so a second message only updates the
        // title and text of the visible prompt.
        if (!mDialog.isAdded())
            mDialog.show(getFragmentManager());
    }
}
