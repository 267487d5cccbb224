/*
 * Adds a medication to the account by its med name ID and stores the result locally. createCall
 * sends the ID in a put request. When both a response and a session account exist, onSuccess saves
 * the returned medication and its autopay, linked by medication ID. It then puts the saved model
 * under "success_object" and the raw purchase list under ARG_PURCHASES. notifyListeners reads both
 * back from the notification's args and posts them in a PutAccountMedicationEvent, with nulls when
 * onSuccess stored nothing.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.lanrono.blinkandroid.json.PurchaseResponse;
import com.lanrono.blinkandroid.json.requests.AccountMedicationPutRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

/**
 * Adds an account medication by its "med_name_id" and stores the returned
 * account medication together with its autopay.
 */
public class PutAccountMedicationByMedNameServiceAction extends BaseRetrofitServiceAction<AccountMedicationResponse> {
    public static final String MED_NAME_ID = "med_name_id";
    /**
     * Key for the purchase list handed from onSuccess to notifyListeners, not an input argument.
     */
    public static final String ARG_PURCHASES = "arg_purchases";

    @Override
    public Call<AccountMedicationResponse> createCall(BlinkApiService api, Bundle args) {
        String medNameId = args.getString(MED_NAME_ID);
        if (TextUtils.isEmpty(medNameId)) {
            throw new IllegalArgumentException("MED_NAME_ID is empty.");
        }

        AccountMedicationPutRequest putRequest = new AccountMedicationPutRequest();
        putRequest.med_name_id = medNameId;

        return api.putAccountMedicationByMedNameId(putRequest);
    }

    @Override
    protected void onSuccess(Bundle args, AccountMedicationResponse response) {
        if (response != null) {
            Account account = BlinkSession.get().getBlinkAccount();
            if (account != null) {
                AccountMedication am = new AccountMedication(response);
                am.associateAccount(account);

                // The autopay takes its medication ID from am, and am then copies it back, so both
                // rows share one ID.
                AutoPay autoPay = new AutoPay(response.autopay);
                autoPay.accountMedicationId = am.accountMedicationId;
                autoPay.save();

                am.accountMedicationId = autoPay.accountMedicationId;
                am.save();

                // The model goes in as a Parcelable and the purchases as a Serializable. The cast
                // throws ClassCastException unless the list object itself implements Serializable.
                args.putParcelable("success_object", am);
                args.putSerializable(ARG_PURCHASES, (Serializable) response.purchases);
            }
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // Both lookups yield null when onSuccess stored nothing, for example with no session
        // account, and the event is still posted.
        AccountMedication am = sn.args.getParcelable("success_object");
        // Unchecked cast: it relies on onSuccess having stored a list of PurchaseResponse under
        // this key.
        List<PurchaseResponse> purchaseResponses = (List<PurchaseResponse>) sn.args.getSerializable(ARG_PURCHASES);
        eventBus.post(new PutAccountMedicationEvent(sn, am, purchaseResponses));
    }

    public static class PutAccountMedicationEvent {
        public final ServiceNotification sn;
        public final AccountMedication am;
        public final List<PurchaseResponse> purchaseResponses;

        public PutAccountMedicationEvent(ServiceNotification sn, AccountMedication am, List<PurchaseResponse> purchaseResponses) {
            this.sn = sn;
            this.am = am;
            this.purchaseResponses = purchaseResponses;
        }
    }
}
