/*
 * Returns the session account's purchases in the order produced by
 * BlinkDatabaseHelper.getAccountPurchaseSortedByIsCompleted. doAction stores that list under
 * "success_object" with code 200, or returns code -1 with an error message when there is no
 * account. notifyListeners posts the list in a GetSortedPurchasesFromDbEvent.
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

public class GetSortedPurchasesWithHeadersServiceAction extends ServiceAction {

    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        Account account = BlinkSession.get().getBlinkAccount();
        ServiceActionResult result;
        if(account != null) {
            // The ordering comes entirely from the helper; this action passes the list on without
            // changing it.
            List<AccountPurchase> purchases =
                    BlinkDatabaseHelper.getAccountPurchaseSortedByIsCompleted(account);
            args.putSerializable("success_object", (Serializable) purchases);
            result = new ServiceActionResult(true, 200, null, args);
        } else {
            result = new ServiceActionResult(true, -1, "Account is not available.", args);
        }
        return result;
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // This key must match the one doAction writes; with no account the key is absent and the
        // event carries null.
        List<AccountPurchase> purchases =
                (List<AccountPurchase>) sn.args.getSerializable("success_object");
        eventBus.post(new GetSortedPurchasesFromDbEvent(purchases));
    }

    public static class GetSortedPurchasesFromDbEvent {
        public final List<AccountPurchase> purchases;

        public GetSortedPurchasesFromDbEvent(List<AccountPurchase> purchases) {
            this.purchases = purchases;
        }
    }
}
