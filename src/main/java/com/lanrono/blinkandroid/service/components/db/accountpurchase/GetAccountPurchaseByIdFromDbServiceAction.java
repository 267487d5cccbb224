/*
 * Looks up one purchase by its purchase id through BlinkDatabaseHelper. The caller sets the id
 * under ARG_ID. doAction puts the found purchase under "success_object" with code 200, and
 * notifyListeners posts it wrapped in a GetAccountPurchaseByIdFromDbServiceEvent.
 */
package com.lanrono.blinkandroid.service.components.db.accountpurchase;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

public class GetAccountPurchaseByIdFromDbServiceAction extends ServiceAction {
    public static final String ARG_ID = "id";

    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        String id = args.getString(ARG_ID);
        // Unlike the other actions here, this one does not check the session account and always
        // reports success; whatever the helper returns, null included, goes into the event.
        AccountPurchase purchase = BlinkDatabaseHelper.findAccountPurchaseByPurchaseId(id);
        args.putParcelable("success_object", purchase);
        return new ServiceActionResult(true, 200, null, args);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        AccountPurchase purchase = sn.args.getParcelable("success_object");
        eventBus.post(new GetAccountPurchaseByIdFromDbServiceEvent(purchase));
    }

    public static class GetAccountPurchaseByIdFromDbServiceEvent {
        public final AccountPurchase purchase;

        public GetAccountPurchaseByIdFromDbServiceEvent(AccountPurchase purchases) {
            this.purchase = purchases;
        }
    }
}
