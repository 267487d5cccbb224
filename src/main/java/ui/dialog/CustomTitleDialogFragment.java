/*
 * Builds a one-button alert whose title area is a view made by SurveyDialogs from a string
 * resource. The message and button text also come from resources. newInstance takes no arguments,
 * so every instance looks the same.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.instrumentation.Instrumented;

import app.survey.ui.SurveyDialogs;

import res.StringRes;
import res.StyleRes;

@Instrumented
public class CustomTitleDialogFragment extends DialogFragment {

    @NonNull
    public static CustomTitleDialogFragment newInstance() {
        return new CustomTitleDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // dialog is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), StyleRes.dialogTheme);

        View view = SurveyDialogs.createTitleView(getActivity(), StringRes.customDialogTitle);
        // When a custom title view is set, AlertDialog shows that view in place of the text passed
        // to setTitle.
        return builder.setCustomTitle(view)
                .setTitle(StringRes.customDialogTitle)
                .setMessage(StringRes.customDialogMessage)
                .setPositiveButton(StringRes.customDialogButton, (dialog, which) -> CustomTitleDialogFragment.onOkClick(dialog, which))
                .create();
    }

    /**
     * The body is empty; pressing the button dismisses the dialog through AlertDialog's default
     * behaviour.
     */
    private static void onOkClick(DialogInterface dialog, int which) {

    }
}
