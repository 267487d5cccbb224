/*
 * Replaces the locally stored wallet transactions with those returned by the server and posts the
 * new list. onSuccess first deletes every stored transaction. It then builds and saves one
 * WalletTransaction per result, collecting them into an ArrayList under "success_object".
 * notifyListeners posts that list, or null when none was stored.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.WalletTransaction;
import com.lanrono.blinkandroid.json.WalletTransactionResponse;
import com.lanrono.blinkandroid.json.responses.GetAccountWalletTransactionsSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GetWalletTransactionsForAccountServiceAction extends BaseRetrofitServiceAction<GetAccountWalletTransactionsSuccess> {

    @Override
    public Call<GetAccountWalletTransactionsSuccess> createCall(BlinkApiService apiService, Bundle args) {
        return apiService.getWalletActivity();
    }

    @Override
    protected void onSuccess(Bundle args, GetAccountWalletTransactionsSuccess getAccountWalletTransactionsSuccess) {

        // The delete runs before the null check, so a null reply still leaves the local table
        // empty and puts no list in the bundle.
        BlinkDatabaseHelper.deleteAllWalletTransactions();
        final ArrayList<WalletTransaction> walletTransactions = new ArrayList<>();
        if (getAccountWalletTransactionsSuccess != null) {
            // Transactions are saved and collected in the order the server returns them.
            for (WalletTransactionResponse walletTransactionResponse : getAccountWalletTransactionsSuccess.results) {
                final WalletTransaction walletTransaction = new WalletTransaction(walletTransactionResponse);
                walletTransaction.save();
                walletTransactions.add(walletTransaction);
            }
            // ArrayList is Serializable, so it fits in the Bundle; empty results store an empty
            // list, which is distinct from the null case.
            args.putSerializable("success_object", walletTransactions);
        }
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        // A missing list gives an event with null transactions rather than skipping the post.
        final Serializable serializable = sn.args.getSerializable("success_object");
        if (serializable != null) {
            bus.post(new GetWalletTransactionsForAccountEvent(sn, (List<WalletTransaction>) serializable));
        } else {
            bus.post(new GetWalletTransactionsForAccountEvent(sn, null));
        }
    }

    /**
     * Bus event holding the notification and the freshly saved transactions, or null.
     */
    public static class GetWalletTransactionsForAccountEvent implements Serializable {

        public final ServiceNotification sn;
        public final List<WalletTransaction> walletTransactions;

        public GetWalletTransactionsForAccountEvent(ServiceNotification sn, List<WalletTransaction> items) {
            this.sn = sn;
            this.walletTransactions = items;
        }
    }
}
