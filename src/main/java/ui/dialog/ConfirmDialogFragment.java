/*
 * Shows a confirm/cancel alert for one target id and, on confirm, hands that id to the app
 * controller. newInstance stores the id in the fragment arguments. onCreateDialog reads the id
 * back when building the dialog, and the positive button's lambda captures it.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.newrelic.agent.android.instrumentation.Instrumented;

import core.AppContainer;

import res.StringRes;
import res.StyleRes;

@Instrumented
public class ConfirmDialogFragment extends DialogFragment {

    public static ConfirmDialogFragment newInstance(String targetId) {

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle arguments = getArguments();

        // This line requires the arguments set by newInstance. The framework restores fragment
        // arguments when it recreates the fragment, so the id survives a configuration change.
        final String targetId = arguments.getString("target_id");

        return new AlertDialog.Builder(getActivity(), StyleRes.dialogTheme)
                .setTitle(StringRes.dialogTitle)
                .setMessage(StringRes.confirmMessage)
                .setPositiveButton(StringRes.confirmButton, (dialog, which) -> ConfirmDialogFragment.onConfirmClick(targetId, dialog, which))
                .setNegativeButton(StringRes.cancelButton, (dialog, which) -> ConfirmDialogFragment.onCancelClick(dialog, which))
                .create();
    }

    private static void onConfirmClick(String targetId, DialogInterface dialog, int which) {
        AppContainer.getInstance().getController().confirmTarget(targetId);
    }

    /**
     * The body is empty because the alert's buttons already dismiss the dialog on their own.
     */
    private static void onCancelClick(DialogInterface dialog, int which) {

    }
}
