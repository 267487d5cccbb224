/*
 * Shows a fixed informational alert with a single OK button. All text and styling come from
 * resource constants, so every instance is identical.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.newrelic.agent.android.instrumentation.Instrumented;

import res.StringRes;
import res.StyleRes;

@Instrumented
public class InfoDialogFragment extends DialogFragment {

    public static InfoDialogFragment newInstance() {

        InfoDialogFragment fragment = new InfoDialogFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // No arguments are read here; the empty bundle from newInstance carries nothing.
        return new AlertDialog.Builder(getActivity(), StyleRes.dialogTheme)
                .setTitle(StringRes.dialogTitle)
                .setMessage(StringRes.infoMessage)
                .setPositiveButton(StringRes.okButton, (dialog, which) -> InfoDialogFragment.onOkClick(dialog, which))
                .create();
    }

    /**
     * Nothing to do on OK, since the positive button already dismisses the dialog.
     */
    private static void onOkClick(DialogInterface dialog, int which) {

    }
}
