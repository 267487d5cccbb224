/*
 * Fetches both the medications and the purchases of the session account in one action. doAction
 * stores the two lists under RESULT_MEDICATIONS and RESULT_PURCHASES in args, and notifyListeners
 * reads those keys back and posts one GetAllAccountMedicationsAndPurchasesEvent that carries both.
 */
package com.lanrono.blinkandroid.service.components.db.accountmedication;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class GetAllAccountMedicationsAndPurchases extends ServiceAction {
    /**
     * These are public keys shared by doAction and notifyListeners; changing one side without the
     * other leaves the event's fields null.
     */
    public static final String RESULT_MEDICATIONS = "result_medications";
    public static final String RESULT_PURCHASES = "result_purchases";

    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        Account account = BlinkSession.get().getBlinkAccount();
        ServiceActionResult result;
        if(account != null) {
            // The lists are cast to Serializable so that putSerializable accepts them; the cast
            // throws ClassCastException at run time if the list type the account returns does not
            // implement it.
            args.putSerializable(RESULT_PURCHASES, (Serializable) account.getAccountPurchases());
            args.putSerializable(RESULT_MEDICATIONS, (Serializable) account.getAccountMedications());
            result = new ServiceActionResult(true, 200, null, args);
        } else {
            // With no account, the result keeps the success flag but carries code -1 and a
            // message, and neither key is set, so the posted event holds two null lists.
            result = new ServiceActionResult(true, -1, "Account is not available.", args);
        }
        return result;
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(new GetAllAccountMedicationsAndPurchasesEvent(
                (List<AccountMedication>) sn.args.getSerializable(RESULT_MEDICATIONS),
                (List<AccountPurchase>) sn.args.getSerializable(RESULT_PURCHASES)));
    }

    public class GetAllAccountMedicationsAndPurchasesEvent {
        public final List<AccountMedication> medications;
        public final List<AccountPurchase> purchases;

        public GetAllAccountMedicationsAndPurchasesEvent(List<AccountMedication> medications,
                                                         List<AccountPurchase> purchases) {
            this.medications = medications;
            this.purchases = purchases;
        }
    }
}
