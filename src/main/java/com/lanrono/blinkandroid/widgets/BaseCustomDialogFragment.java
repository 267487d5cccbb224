/*
 * Base dialog fragment that builds AlertDialogs with recolored buttons and reports each outcome to
 * the host activity through BaseActivity.onDialogDone. A subclass builds its dialog with
 * finishCreateDialogs and may hook onShow. It stores an optional payload with setResult and
 * reports a button press through mEmptyListener or finish. Cancelling reports RESULT_CANCELED
 * instead. The host must be a BaseActivity, because both reporting paths cast getActivity() to it.
 */
package com.lanrono.blinkandroid.widgets;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;

public class BaseCustomDialogFragment extends DialogFragment {

    /**
     * Payload handed to the host with every report, OK or cancel; it stays null until setResult is
     * called.
     */
    private Bundle mResult;

    public AlertDialog finishCreateDialogs(AlertDialog.Builder builder) {

        final AlertDialog dialog = builder.create();
        // Colors are applied on show, after the dialog has its buttons; a button the builder never
        // defined comes back null, which the checks below skip.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                // The subclass hook runs before the default colors, so any color it sets on the
                // positive or negative button is overwritten.
                BaseCustomDialogFragment.this.onShow(dialog);

                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setTextColor(ContextCompat.getColor(negativeButton.getContext(), R.color.new_branding_dark_subtitle));
                }

                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setTextColor(positiveButton.getResources().getColor(R.color.bk_blue));
                }
            }
        });
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancellation is reported with request code Integer.MIN_VALUE rather than a button id.
        super.onCancel(dialog);
        ((BaseActivity) getActivity()).onDialogDone(
                BaseActivity.RESULT_CANCELED,
                this,
                Integer.MIN_VALUE,
                mResult);
    }

    protected void onShow(AlertDialog dialog) {
    }

    public void setResult(Bundle result) {
        mResult = result;
    }

    /**
     * Reports the pressed button's which value as the request code, for example
     * DialogInterface.BUTTON_POSITIVE for the positive button.
     */
    protected final DialogInterface.OnClickListener mEmptyListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish(which);
                }
            };

    /**
     * Reports RESULT_OK with the caller's code and the stored payload; nothing here dismisses the
     * dialog.
     */
    public void finish(int requestCode) {
        ((BaseActivity) getActivity()).onDialogDone(
                BaseActivity.RESULT_OK,
                this,
                requestCode,
                mResult);
    }
}
