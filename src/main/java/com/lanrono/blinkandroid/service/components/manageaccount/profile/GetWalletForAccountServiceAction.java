/*
 * Fetches wallet details, attaches them to the session account and posts that account to
 * listeners. onSuccess updates the session account and stores it under "success_object".
 * notifyListeners reads that entry back into a GetWalletForAccountEvent.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.json.responses.WalletResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class GetWalletForAccountServiceAction extends BaseRetrofitServiceAction<WalletResponse> {


    @Override
    public Call<WalletResponse> createCall(BlinkApiService apiService, Bundle args) {
        return apiService.getAccountWallet();
    }

    @Override
    protected void onSuccess(Bundle args, WalletResponse walletResponse) {
        if (walletResponse != null) {
            final Account account = BlinkSession.get().getBlinkAccount();
            // attachWalletInfo changes the session's own Account object rather than a copy made
            // here.
            account.attachWalletInfo(walletResponse);
            args.putParcelable("success_object", account);
        }
    }

    @Override
    public void notifyListeners(final EventBus bus, final ServiceNotification sn) {
        // The account is null when the reply body was null, because onSuccess then stores nothing.
        bus.post(new GetWalletForAccountEvent((Account)sn.args.getParcelable("success_object"),sn));
    }

    /**
     * Note the constructor order: account first, then notification.
     */
    public static class GetWalletForAccountEvent {

        public final ServiceNotification sn;
        public final Account account;

        public GetWalletForAccountEvent(Account account, ServiceNotification sn) {
            this.sn = sn;
            this.account = account;
        }
    }
}
