/*
 * Cancels one purchase by id and, on success, looks up the matching AccountPurchase in the local
 * database. Unlike the other actions, it keeps its state in instance fields rather than in the
 * args bundle, and notifyListeners posts whatever mAccountPurchase holds in an
 * onCancelPurchaseEvent.
 */
package com.lanrono.blinkandroid.service.components.medication.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import retrofit2.Call;

public class CancelPurchaseServiceAction extends BaseRetrofitServiceAction<Void> {

    public static final String ARG_ID = "cancel_purchase";
    /**
     * createCall sets ampId and onSuccess sets mAccountPurchase on this instance. notifyListeners
     * reads mAccountPurchase, so the event reflects the last onSuccess run on the same object, or
     * null if none has run.
     */
    public String ampId;
    public AccountPurchase mAccountPurchase;

    @Override
    public Call<Void> createCall(BlinkApiService apiService, Bundle args) {
        ampId = args.getString(ARG_ID);
        if (TextUtils.isEmpty(ampId)) {
            throw new IllegalArgumentException("ID is empty.");
        }

        return apiService.cancelPurchase(ampId);
    }
    @Override
    protected void onSuccess(Bundle args, Void aVoid) {
        // The id is read again from the args rather than taken from ampId, so the lookup uses the
        // same key the request was built from.
        final String purchaseId = args.getString(ARG_ID);
        mAccountPurchase = BlinkDatabaseHelper.findAccountPurchaseByPurchaseId(purchaseId);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(new onCancelPurchaseEvent(sn, mAccountPurchase));
    }

    public static class onCancelPurchaseEvent implements Serializable {
        public final ServiceNotification sn;
        public final AccountPurchase accountPurchase;

        public onCancelPurchaseEvent(ServiceNotification purchaseResponse, AccountPurchase ap) {
            this.sn = purchaseResponse;
            this.accountPurchase = ap;
        }
    }
}
