/*
 * Fetches the account's medications and mirrors them into the local database. onSuccess replaces
 * all stored autopay rows, then for each returned medication builds and saves the medication, its
 * purchases and its optional autopay, each tied to the session account. The resulting
 * GetAccountMedicationEvent goes into the args bundle under "success_object". notifyListeners
 * posts that stored event, or, when none was stored, an event whose three lists are all null.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.lanrono.blinkandroid.json.PurchaseResponse;
import com.lanrono.blinkandroid.json.responses.GetAccountMedicationsSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Gets a list of account medications
 * <p/>
 * This action broadcasts an event of GetAccountMedicationEvent, which contains the success
 * object if there were no errors
 */
public class GetAccountMedicationsServiceAction extends BaseRetrofitServiceAction<GetAccountMedicationsSuccess> {
    @Override
    public Call<GetAccountMedicationsSuccess> createCall(BlinkApiService api, Bundle args) {
        return api.getAccountMedications();
    }

    @Override
    protected void onSuccess(Bundle args, GetAccountMedicationsSuccess response) {
        // Collects the saved models so the event can carry them alongside the raw response list.
        List<AccountMedication> accountMedications = new ArrayList<>();
        List<AccountPurchase> results = new ArrayList<>();

        Account account = BlinkSession.get().getBlinkAccount();

        // Stays null when there is no session account, which makes notifyListeners fall back to
        // the all-null event.
        GetAccountMedicationEvent event = null;

        if (account != null) {
            if (response != null) {
                // Every autopay row is cleared first, because below only medications that come
                // back with an autopay get a new one. An autopay the server no longer reports
                // would otherwise remain stored.
                BlinkDatabaseHelper.deleteAllAutoPay();

                for (AccountMedicationResponse accountMedicationResponse : response.results) {
                    AutoPay autoPay = null;
                    AccountMedication am = new AccountMedication(accountMedicationResponse);

                    am.associateAccount(account);

                    // Purchases are optional per medication. The purchases of every medication end
                    // up in one flat list.
                    if (accountMedicationResponse.purchases != null) {
                        for (PurchaseResponse purchase : accountMedicationResponse.purchases) {
                            AccountPurchase accountPurchase = new AccountPurchase(purchase);
                            accountPurchase.associateAccount(account);
                            accountPurchase.save();
                            results.add(accountPurchase);
                        }
                    }

                    if (accountMedicationResponse.autopay != null) {
                        autoPay = new AutoPay(accountMedicationResponse.autopay);
                        // Links the autopay to its medication by ID before saving it.
                        autoPay.accountMedicationId = am.accountMedicationId;
                        autoPay.save();
                    }

                    // Every medication is saved, with or without an autopay.
                    if (autoPay != null) {
                        // Copies the ID back from the autopay, which was itself set from am just
                        // above, so the two rows keep the same ID.
                        am.accountMedicationId = autoPay.accountMedicationId;
                    }
                    am.save();

                    accountMedications.add(am);
                }

                // Carries the raw responses, the saved medications and the flat purchase list. For
                // example, two medications with one and two purchases give lists of sizes 2, 2 and
                // 3.
                event = new GetAccountMedicationEvent(response.results, accountMedications, results);
            } else {
                // With a null response nothing is written. The event is built from what is already
                // stored for the account, and it has no raw results.
                event = new GetAccountMedicationEvent(null, BlinkDatabaseHelper.findAllAccountMedications(account), BlinkDatabaseHelper.findAllAccountPurchases(account));
            }
        }

        // notifyListeners looks up this same key in the notification's args.
        if (event != null)
            args.putSerializable("success_object", event);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        Serializable serializable = sn.args.getSerializable("success_object");
        if (serializable != null) {
            eventBus.post(serializable);
        } else {
            // An event is posted in every case; all-null lists mean this run produced no data.
            eventBus.post(new GetAccountMedicationEvent(null, null, null));
        }
    }

    /**
     * Implements Serializable so it can be stored in the args Bundle through putSerializable.
     */
    public static class GetAccountMedicationEvent implements Serializable {
        public final List<AccountMedicationResponse> results;
        public final List<AccountMedication> accountMedications;
        public final List<AccountPurchase> purchases;

        public GetAccountMedicationEvent(List<AccountMedicationResponse> results, List<AccountMedication> accountMedications, List<AccountPurchase> purchases) {
            this.results = results;
            this.accountMedications = accountMedications;
            this.purchases = purchases;
        }
    }
}
