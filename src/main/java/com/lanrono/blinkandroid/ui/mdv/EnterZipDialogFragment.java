/*
 * Asks for a zip code and searches for pharmacies by it. Confirm rejects text shorter than five
 * characters; otherwise it calls the pharmacy search service. If the first result has a location,
 * it is converted to a V2Pharmacy and passed to pickupListener.onSuccess. Any other outcome,
 * including an error from the call, goes to pickupListener.onFailure. Cancel uses the base class's
 * optionClickListener. When the dialog is shown, the field is focused and the keyboard raised.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.util.ConverterUtils;
import com.lanrono.blinkandroid.ui.base.BaseCustomDialogFragment;
import com.lanrono.blinkandroid.widgets.views.SelectPickupTypeView;

public class EnterZipDialogFragment extends BaseCustomDialogFragment {

    /**
     * Receives the outcome of each search: onSuccess with the converted pharmacy, or onFailure
     * with a throwable.
     */
    private SelectPickupTypeView.ZipChangeResultListener pickupListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_enter_zip, null, false);
        final EditText quantityEditText = view.findViewById(R.id.value);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.BlinkAlertDialogStyle);

        alertDialogBuilder.setView(view).setPositiveButton(R.string.confirm, (dialog, which) -> {
            try {
                String quantityString = quantityEditText.getText().toString();
                // Only the length is checked. "1234" is rejected, while "12345", or any longer
                // text of any characters, is sent to the search.
                if (quantityString.length() < 5) {
                    Toast.makeText(getActivity(), R.string.empty_or_zero_zip_not_allowed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Use the first pharmacy found for the entered zip
                ApiFactory.getPharmacyService()
                        .searchByZip(quantityString, true)
                        .subscribe(pharmacySearchResult -> {
                            // Only the first result is tried. If its location is null, the lookup
                            // counts as failed even when later results exist. A null result, or a
                            // null or empty list, also ends in reportNoPharmacyFound.
                            if (pharmacySearchResult != null && pharmacySearchResult.getResults() != null && pharmacySearchResult.getResults().size() > 0) {
                                final Pharmacy pharmacy = pharmacySearchResult.getResults().get(0);
                                if (pharmacy.getLocation() != null) {
                                    final V2Pharmacy newPharmacy = ConverterUtils.convertPharmacy(pharmacy);
                                    pickupListener.onSuccess(newPharmacy);
                                    // Returning here keeps a successful search from also reaching
                                    // the failure call below.
                                    return;
                                }
                            }
                            reportNoPharmacyFound();
                        }, throwable -> pickupListener.onFailure(throwable));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }).setNegativeButton(R.string.cancel, optionClickListener);
        return createDialog(alertDialogBuilder);
    }

    private void reportNoPharmacyFound() {
        pickupListener.onFailure(new IllegalStateException("We were unable to find a pharmacy."));
    }

    @Override
    protected void onDialogShown(AlertDialog dialog) {
        View view = dialog.findViewById(R.id.value);
        // The field is focused before the keyboard is asked for, so typed input goes into it.
        view.requestFocus();
        KeyboardUtils.showKeyboard(view);
    }
}
