/*
 * Shows a dialog with one text field for a custom quantity. Confirm checks the text, stores it in
 * a Bundle under "quantity" through setRequestArgs, and then calls notifyResult with the button
 * id. Cancel goes to the base class's optionClickListener. When the dialog appears, the keyboard
 * is toggled and the field takes focus.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseCustomDialogFragment;

public class CustomQuantityDialogFragment extends BaseCustomDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_custom_quantity, null, false);
        final EditText quantityEditText = view.findViewById(R.id.value);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.BlinkAlertDialogStyle);

        alertDialogBuilder.setView(view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String quantityString = quantityEditText.getText().toString();
                            // Any text that parses to zero, such as "0", "0.0" or "00", is rejected. An
                            // empty string still passes through as the quantity string.
                            if (!TextUtils.isEmpty(quantityString) && Float.parseFloat(quantityString) == 0f) {
                                Toast.makeText(getActivity(), R.string.custom_quantity_zero_not_allowed, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The args are stored before notifyResult runs, so they are already in
                            // place when the result is reported.
                            Bundle args = new Bundle();
                            args.putString("quantity", quantityString);
                            setRequestArgs(args);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }

                        notifyResult(which);
                    }
                })
                .setNegativeButton(R.string.cancel, optionClickListener);
        return createDialog(alertDialogBuilder);
    }

    @Override
    protected void onDialogShown(AlertDialog dialog) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it shows the keyboard when it is hidden.
        // HIDE_IMPLICIT_ONLY keeps it from hiding a keyboard the user opened explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // The field is looked up again from the shown dialog, because the view inflated in
        // onCreateDialog is not kept in a field.
        EditText quantityEditText = dialog.findViewById(R.id.value);
        quantityEditText.requestFocus();
    }

}
