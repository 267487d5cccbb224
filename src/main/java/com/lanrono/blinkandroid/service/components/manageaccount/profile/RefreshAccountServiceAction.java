/*
 * Fetches the latest account from the server, merges it with the stored account and installs the
 * result as the session account. onSuccess stores the merged account under "success_object".
 * notifyListeners posts a RefreshAccountCompleteEvent holding that account.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

/**
 * This service action is for hitting the REST endpoint
 * in order to refresh the session with
 * the latest version of their account
 */

public class RefreshAccountServiceAction extends BaseRetrofitServiceAction<AccountActionSuccess> {

    @Override
    public Call<AccountActionSuccess> createCall(BlinkApiService apiService, Bundle args) {
        return apiService.refreshAccount();
    }

    @Override
    protected void onSuccess(Bundle args, AccountActionSuccess success) {
        // A reply without an email is treated as no account: the session stays unchanged and the
        // event's account is null.
        if (success != null && success.email != null) {
            // The account from the reply is merged with the stored copy before it replaces the
            // session account.
            Account blinkAccount = new Account(success).mergeWithExisting();
            BlinkSession.get().setBlinkAccount(blinkAccount);
            args.putParcelable("success_object", blinkAccount);
        }
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        bus.post(new RefreshAccountCompleteEvent(sn, (Account)sn.args.getParcelable("success_object")));
    }

    /**
     * Bus event carrying the notification and the refreshed account, or null.
     */
    public static class RefreshAccountCompleteEvent {

        public final ServiceNotification sn;
        public final Account account;

        public RefreshAccountCompleteEvent(ServiceNotification sn, Account account) {
            this.sn = sn;
            this.account = account;
        }
    }
}
