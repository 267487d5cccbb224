/*
 * Returns all purchases of the session account. doAction stores account.getAccountPurchases()
 * under "success_object" with code 200, or returns code -1 and "Account is not available." when
 * there is no account. notifyListeners posts the list in a GetPurchasesFromDbEvent.
 */
package com.lanrono.blinkandroid.service.components.db.accountpurchase;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class GetAllAccountPurchasesServiceAction extends ServiceAction {
    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        Account account = BlinkSession.get().getBlinkAccount();
        ServiceActionResult result;
        if(account != null) {
            List<AccountPurchase> purchases = account.getAccountPurchases();
            // The list is put as a Serializable, so the list type from the account must implement
            // it, or the cast throws.
            args.putSerializable("success_object", (Serializable) purchases);
            result = new ServiceActionResult(true, 200, null, args);
        } else {
            result = new ServiceActionResult(true, -1, "Account is not available.", args);
        }
        return result;
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // In the no-account case the key was never set, so this reads null and the event's
        // purchases field is null.
        List<AccountPurchase> purchases =
                (List<AccountPurchase>) sn.args.getSerializable("success_object");
        eventBus.post(new GetPurchasesFromDbEvent(purchases));
    }

    public static class GetPurchasesFromDbEvent {
        public final List<AccountPurchase> purchases;

        public GetPurchasesFromDbEvent(List<AccountPurchase> purchases) {
            this.purchases = purchases;
        }
    }
}
