/*
 * Abstract base for fragments that edit account data. It holds the bottom-button label and
 * listener, the breadcrumb flag, the capture-versus-update mode and the dialog fields. Subclasses
 * implement the save hooks. showConfirmDialog sends a yes to onSave and a no to onCancelOnConfirm.
 * The setters only store values and subclasses read them when building their views, so callers
 * must set them before the view is created.
 */
package com.lanrono.blinkandroid.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PatchAccountServiceAction;
import com.lanrono.blinkandroid.widgets.ProgressDialogFragment;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

public abstract class UpdateFragment extends BaseFragment {

    /**
     * These ids are passed to the dialog factories; the confirm dialog uses 10, which keeps it
     * apart from the error (0) and waiting (1) dialogs.
     */
    protected static final int DIALOG_ERROR = 0;
    protected static final int DIALOG_WAITING = 1;
    private static final int DIALOG_CONFIRM = 10;
    protected boolean mHideBreadCrumb = false;
    /**
     * Read by the subclass in onCreateView; a label set after the view exists never reaches the
     * button.
     */
    public String mBottomButtonString;
    /**
     * Attached to the bottom button during view creation, so it must be set beforehand.
     */
    protected View.OnClickListener mBottomButtonListener;
    /**
     * Tracks if the fragment account is on capture or updating mode
     */
    protected boolean mAccountCapture = false;
    protected View mBottomButton;
    protected TextView mBottomButtonText;
    protected PromptDialogFragment mErrorDialog;
    protected ProgressDialogFragment mWaitDialog;
    private PromptDialogFragment mConfirmDialog;

    public UpdateFragment() {
    }

    public abstract void onSavingStarted();

    public abstract void onSavingComplete(PatchAccountServiceAction.PatchAccountCompleteEvent event);

    public abstract void bindAccount(Account account);

    public abstract void onSave();

    public abstract void onCancelOnConfirm();

    public abstract void setAccountCapture(boolean capture);


    public void setBottomClickListener(View.OnClickListener listener) {
        mBottomButtonListener = listener;
    }

    public void setBottomButtonString(String string) {
        mBottomButtonString = string ;
    }



    public void hideBreadCrumbs(boolean hide) {
        mHideBreadCrumb = hide;
    }

    /**
     * Shows confirmation dialog to ensure that the user wants to save changes.
     */
    public void showConfirmDialog() {
        // The dialog is created once and reused, but its message, buttons and listener are reset
        // on every call.
        if (mConfirmDialog == null) {
            mConfirmDialog = PromptDialogFragment.newInstance(DIALOG_CONFIRM);
        }
        mConfirmDialog.setMessage(R.string.save_changes);
        mConfirmDialog.setPositiveButton(R.string.yes);
        mConfirmDialog.setNegativeButton(R.string.no);
        mConfirmDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override
            public void onDialogDone(DialogInterface dialog, int id, int which) {
                // Any button other than positive or negative, such as neutral, is ignored.
                switch(which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        onSave();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        onCancelOnConfirm();
                        break;
                }
            }
        });
        // Uses the activity's fragment manager, so the fragment must be attached when this is
        // called.
        mConfirmDialog.show(getActivity().getFragmentManager());
    }

}
