/*
 * Returns the session account's orders. doAction stores account.getAccountOrders() under
 * RESULT_ORDERS with code 200, or returns code -1 and an error message when the session has no
 * account. notifyListeners reads RESULT_ORDERS and posts a GetAllAccountOrdersEvent.
 */
package com.lanrono.blinkandroid.service.components.db.accountmedication;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountOrder;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class GetAllAccountOrdersFromDbServiceAction extends ServiceAction {
    /**
     * This key is written by doAction and read by notifyListeners; both sides must use it for the
     * event to carry the orders.
     */
    public static final String RESULT_ORDERS = "result_orders";

    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        Account account = BlinkSession.get().getBlinkAccount();
        ServiceActionResult result;
        if (account != null) {
            args.putSerializable(RESULT_ORDERS, (Serializable) account.getAccountOrders());
            result = new ServiceActionResult(true, 200, null, args);
        } else {
            result = new ServiceActionResult(true, -1, "Account is not available.", args);
        }
        return result;
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        // Bundle.getSerializable returns null when the key is missing, as in the no-account
        // branch, so orders and the event's list can be null.
        List<AccountOrder> orders = (List<AccountOrder>)
                sn.args.getSerializable(RESULT_ORDERS);

        eventBus.post(new GetAllAccountOrdersEvent(orders));
    }

    public class GetAllAccountOrdersEvent {
        public final List<AccountOrder> orders;

        public GetAllAccountOrdersEvent(List<AccountOrder> orders) {
            this.orders = orders;
        }
    }
}
