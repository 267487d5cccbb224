package com.lanrono.blinkandroid.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanrono.blinkandroid.R;

import androidx.core.content.ContextCompat;

/**
 * Base class for displaying options to the user.
 */

public class BaseCustomDialogFragment extends DialogFragment {

    private Bundle requestArgs;

    /**
     * Every button in a dialog built with this listener reports its DialogInterface "which" value
     * straight through as the option id.
     */
    protected final DialogInterface.OnClickListener optionClickListener = (dialogInterface, which) -> notifyResult(which);

    public AlertDialog createDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        // Button colors can only be set once the dialog is showing, because getButton returns null
        // before then; the null checks cover dialogs built without that button.
        dialog.setOnShowListener(dialogInterface -> {
            // Subclass hook runs before the button colors are applied, so colors set on these two
            // buttons in onDialogShown are overwritten.
            onDialogShown(dialog);
            // Set the desired colors for the NEGATIVE and POSITIVE buttons
            Button button;
            if ((button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)) != null) {
                button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.new_branding_dark_subtitle));
            }
            if ((button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)) != null) {
                button.setTextColor(button.getResources().getColor(R.color.bk_blue));
            }
        });
        return dialog;
    }

    /**
     * Set the supplied bundle as the set of arguments associated with this dialog
     * @param args The arguments to be supplied to any listener
     */
    public void setRequestArgs(Bundle args)
    {
        requestArgs = args;
    }

    /**
     * Overridden to provide additional functionality post the {@link android.app.Dialog#show()} method
     *
     * @param dialog The newly showing dialog
     */
    protected void onDialogShown(AlertDialog dialog) {
    }


    /**
     * Notify the parent activity that an option was selected.
     * @param menuOption The option id that was selected
     */
    public void notifyResult(int menuOption)
    {
        ((BaseActivity)this.getActivity()).onDialogResult(Activity.RESULT_OK, this, menuOption, requestArgs);
    }

    /**
     * Cancelling reports RESULT_CANCELED with Integer.MIN_VALUE as the option, so listeners can
     * tell it apart from any real choice id.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Unlike notifyResult, this checks the host type, so a cancel in a non-BaseActivity host
        // is silently ignored.
        if(getActivity() instanceof BaseActivity)
        {
            ((BaseActivity)getActivity()).onDialogResult(Activity.RESULT_CANCELED, this, Integer.MIN_VALUE, requestArgs);
        }
    }
}
