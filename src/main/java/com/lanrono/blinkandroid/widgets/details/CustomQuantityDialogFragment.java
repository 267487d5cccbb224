/*
 * Shows a dialog that asks for a numeric quantity, parses it as a double on confirm, and hands it
 * back as a Bundle under RESULT_QUANTITY through setResult before calling finish. Cancel uses the
 * base class's empty listener. When the dialog is shown, the soft keyboard is toggled and the
 * input field takes focus so the user can type at once.
 */
package com.lanrono.blinkandroid.widgets.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.BaseCustomDialogFragment;

public class CustomQuantityDialogFragment extends BaseCustomDialogFragment {

    /**
     * Bundle key under which the confirmed quantity is stored with putDouble, so receivers read it
     * back with getDouble.
     */
    public static final String RESULT_QUANTITY = "quantity";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_custom_quantity, null, false);
        final EditText value = (EditText) view.findViewById(R.id.value);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                try {
                    // Parses the raw field text, so input like "2.5" gives 2.5; empty or
                    // non-numeric text throws NumberFormatException and lands in the catch below.
                    double quantity = Double.parseDouble(value.getText().toString());
                    // A zero or unparsable quantity keeps the dialog open without a result; only
                    // these branches skip finish.
                    if (0.0 == quantity) {
                        Toast.makeText(CustomQuantityDialogFragment.this.getActivity(), "You cannot have 0 as a quantity.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    final Bundle bundle = new Bundle();
                    bundle.putDouble(RESULT_QUANTITY, quantity);
                    setResult(bundle);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    Toast.makeText(CustomQuantityDialogFragment.this.getActivity(), "Please enter a valid quantity.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only after a result was stored; which passes the pressed button through
                // to the base class.
                finish(which);
            }
        });
        builder.setNegativeButton(R.string.cancel, mEmptyListener);

        return finishCreateDialogs(builder);
    }

    @Override
    protected void onShow(final AlertDialog dialog) {
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Looked up on the dialog rather than on the view inflated in onCreateDialog; focusing it
        // after the keyboard toggle sends typing into the quantity field.
        dialog.findViewById(R.id.value).requestFocus();
    }
}
