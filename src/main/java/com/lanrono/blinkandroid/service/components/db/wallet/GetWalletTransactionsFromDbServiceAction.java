/*
 * Reads every stored wallet transaction from the local database and hands the list to listeners.
 * doAction puts the list into the args bundle under "success_object" and wraps it in a result.
 * notifyListeners later reads that same key from the notification's args and posts it on the event
 * bus, so the key string must match in both places.
 */
package com.lanrono.blinkandroid.service.components.db.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.WalletTransaction;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class GetWalletTransactionsFromDbServiceAction extends ServiceAction
{

    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args)
    {
        // Only a null list counts as unavailable; an empty list still takes the 200 branch.
        List<WalletTransaction> walletTransactions = BlinkDatabaseHelper.getAllWalletTransactions();
        ServiceActionResult result;

        if (walletTransactions != null)
        {
            // The cast assumes the returned List implementation is Serializable, which Bundle
            // needs to store it.
            args.putSerializable("success_object", (Serializable) walletTransactions);
            result = new ServiceActionResult(true, 200, null, args);
        }
        else
        {
            // The first argument stays true here; only the -1 code and the message mark the
            // missing data.
            result = new ServiceActionResult(true, -1, "WalletTransactions are not available", args);
        }

        return result;
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn)
    {
        // If doAction took the null branch, the key is absent, getSerializable returns null, and
        // subscribers get an event whose list is null.
        eventBus.post(new GetWalletTransactionsFromDbEvent((List<WalletTransaction>) sn.args.getSerializable("success_object")));
    }

    public static class GetWalletTransactionsFromDbEvent
    {
        public final List<WalletTransaction> walletTransactions;

        public GetWalletTransactionsFromDbEvent(List<WalletTransaction> walletTransactions)
        {
            this.walletTransactions = walletTransactions;
        }
    }
}
