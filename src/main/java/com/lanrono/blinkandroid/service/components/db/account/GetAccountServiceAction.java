/*
 * Reads the session's account and passes it on as an event: doAction puts the account from
 * BlinkSession into args under "success_object" and reports code 200, and notifyListeners reads
 * the same key from the notification's args and posts a GetAccountEvent on the EventBus.
 */
package com.lanrono.blinkandroid.service.components.db.account;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

public class GetAccountServiceAction extends ServiceAction {
    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args) {
        BlinkSession blinkSession = BlinkSession.get();
        Account account = blinkSession.getBlinkAccount();
        // There is no null check here, so if the session has no account, null is stored and the
        // posted event carries a null account.
        args.putParcelable("success_object", account);
        return new ServiceActionResult(true, 200, null, args);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        Account account = sn.args.getParcelable("success_object");
        eventBus.post(new GetAccountEvent(account));
    }

    public static class GetAccountEvent {
        public final Account account;

        public GetAccountEvent(Account account) {
            this.account = account;
        }
    }
}
