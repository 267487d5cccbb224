/*
 * Finds the session account's purchases that match a med name id. The caller supplies the id under
 * ARG_ID. doAction asks BlinkDatabaseHelper for matches scoped to the account and stores the list
 * under "success_object", and notifyListeners posts it in a
 * GetAccountPurchaseByMedNameIdFromDbServiceEvent.
 */
package com.lanrono.blinkandroid.service.components.db.accountpurchase;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class GetAccountPurchaseByMedNameIdServiceAction extends ServiceAction {
    /**
     * This holds the same string "id" as GetAccountPurchaseByIdFromDbServiceAction.ARG_ID;
     * AccountPurchasesDbAttribute uses each class's own constant when it packs the args.
     */
    public static final String ARG_ID = "id";

    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        Account account = BlinkSession.get().getBlinkAccount();
        ServiceActionResult result;
        // The account is checked before the id is read, so with no session account the lookup is
        // skipped and code -1 is returned whatever id was passed.
        if(account != null) {
            String medNameId = args.getString(ARG_ID);
            List<AccountPurchase> purchases = BlinkDatabaseHelper.findAccountPurchaseByMedNameId(
                    account, medNameId);
            args.putSerializable("success_object", (Serializable) purchases);
            result = new ServiceActionResult(true, 200, null, args);
        } else {
            result = new ServiceActionResult(true, -1, "Account is not available.", args);
        }
        return result;
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        List<AccountPurchase> purchases =
                (List<AccountPurchase>) sn.args.getSerializable("success_object");
        eventBus.post(new GetAccountPurchaseByMedNameIdFromDbServiceEvent(purchases));
    }

    public static class GetAccountPurchaseByMedNameIdFromDbServiceEvent {
        public final List<AccountPurchase> purchases;

        public GetAccountPurchaseByMedNameIdFromDbServiceEvent(List<AccountPurchase> purchases) {
            this.purchases = purchases;
        }
    }
}
