/*
 * Sends a new medication id and an optional quantity for one account medication to the API. On
 * success, onSuccess builds an AccountMedication from the response, ties it to the session's
 * current account, saves it, and stores it in the args under "success_object". notifyListeners
 * reads that object back from the notification's args and posts it inside an
 * UpdateAmFormulationToMedIdServiceEvent. The event carries a non-null medication only when
 * onSuccess stored one.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.lanrono.blinkandroid.json.requests.UpdateAmFormulationToMedIdRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class UpdateAmFormulationToMedIdServiceAction extends BaseRetrofitServiceAction<AccountMedicationResponse> {

    /**
     * These are the Bundle keys callers fill in: the account medication id goes into the API
     * call's path argument, while the med id and quantity go into the request body.
     */
    public static final String ACCOUNT_MEDICATION_ID = "am_id";
    public static final String MED_ID = "med_id";
    public static final String QUANTITY = "quantity";

    @Override
    protected boolean cancelPriorRequests() {
        return true;
    }

    @Override
    public Call<AccountMedicationResponse> createCall(BlinkApiService apiService, Bundle args) {
        String amId = args.getString(ACCOUNT_MEDICATION_ID);
        String medId = args.getString(MED_ID);
        // -1 marks a missing quantity. For example, with no QUANTITY key the value is -1, the
        // check below fails, and the request's quantity field keeps its default; a quantity of 0
        // passes the check and is sent.
        double quantity = args.getDouble(QUANTITY, -1);
        if (TextUtils.isEmpty(amId) || TextUtils.isEmpty(medId)) {
            throw new IllegalArgumentException("MED_NAME_ID is empty.");
        }
        UpdateAmFormulationToMedIdRequest updateAmFormulationToMedIdRequest = new UpdateAmFormulationToMedIdRequest();
        updateAmFormulationToMedIdRequest.med_id = medId;
        if (quantity >= 0) {
            updateAmFormulationToMedIdRequest.quantity = quantity;
        }
        return apiService.updateAccountMedicationFormulation(amId, updateAmFormulationToMedIdRequest);
    }

    @Override
    protected void onSuccess(Bundle args, AccountMedicationResponse accountMedicationResponse) {
        // Nothing is saved or stored when the response is null or no account is signed in, and the
        // posted event then carries a null medication.
        if (accountMedicationResponse != null) {
            Account account = BlinkSession.get().getBlinkAccount();
            if (account != null) {
                AccountMedication am = new AccountMedication(accountMedicationResponse);
                am.associateAccount(account);
                am.save();
                args.putParcelable("success_object", am);
            }
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        AccountMedication am = sn.args.getParcelable("success_object");
        eventBus.post(new UpdateAmFormulationToMedIdServiceEvent(sn, am));
    }

    public static class UpdateAmFormulationToMedIdServiceEvent {
        public final ServiceNotification sn;
        public final AccountMedication am;

        public UpdateAmFormulationToMedIdServiceEvent(ServiceNotification sn, AccountMedication am) {
            this.sn = sn;
            this.am = am;
        }
    }
}
