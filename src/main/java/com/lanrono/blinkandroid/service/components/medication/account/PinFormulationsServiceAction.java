/*
 * Sets or clears the pinned flag on one account medication. createCall checks both arguments,
 * writes the flag to the local database at once and then builds the pin request, so the local
 * state changes before the server answers. onSuccess writes the server's returned flag for the
 * returned ID and stores the response under "success_object". notifyListeners wraps that response
 * in a PinMedicationCompleteEvent.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.lanrono.blinkandroid.json.requests.FormulationPinRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class PinFormulationsServiceAction extends BaseRetrofitServiceAction<AccountMedicationResponse> {
    public static final String ARG_ACCOUNT_MEDICATION_ID = "account_medication_id";
    public static final String ARG_PINNED = "pinned";

    @Override
    public Call<AccountMedicationResponse> createCall(BlinkApiService api, Bundle args) {

        String accountMedicationId = args.getString(ARG_ACCOUNT_MEDICATION_ID);
        if (TextUtils.isEmpty(accountMedicationId)) {
            throw new IllegalArgumentException("ARG_ACCOUNT_MEDICATION_ID is empty.");
        }

        // The containsKey check is needed because getBoolean returns false for a missing key,
        // which would silently unpin the medication.
        if (!args.containsKey(ARG_PINNED))
            throw new IllegalArgumentException("Missing pinned argument");

        boolean pinned = args.getBoolean(ARG_PINNED);
        // Applied before the request is sent, so local data shows the change right away. onSuccess
        // later overwrites it with the value the server returns.
        BlinkDatabaseHelper.setPinned(accountMedicationId, pinned);


        FormulationPinRequest pinRequest = new FormulationPinRequest();
        pinRequest.pinned = pinned;

        return api.pinFormulation(accountMedicationId, pinRequest);
    }

    @Override
    protected void onSuccess(Bundle args, AccountMedicationResponse response) {
        if (response != null)
            BlinkDatabaseHelper.setPinned(response.id, response.pinned);

        // Stored even when null, so the posted event may carry a null response.
        args.putSerializable("success_object", response);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(new PinMedicationCompleteEvent((AccountMedicationResponse) sn.args.getSerializable("success_object")));
    }

    public static class PinMedicationCompleteEvent {
        public final AccountMedicationResponse response;

        public PinMedicationCompleteEvent(AccountMedicationResponse response) {
            this.response = response;
        }
    }
}
