/*
 * Cancels auto-pay for one account medication. createCall sends the account medication id in a
 * cancel request, and after the API succeeds, onSuccess passes any AutoPay the caller put under
 * ARG_AUTOPAY to MedicationUtil.cancelAutoPay. The call returns no body, so the event posted by
 * notifyListeners carries only the notification.
 */
package com.lanrono.blinkandroid.service.components.medication.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.json.requests.autopay.AutoPayCancelOneRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.util.MedicationUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import retrofit2.Call;

public class CancelAutoPayServiceAction extends BaseRetrofitServiceAction<Void> {

    /**
     * ARG_ACCOUNT_MEDICATION_ID is the only key the request needs; the AutoPay under ARG_AUTOPAY
     * is read only after success.
     */
    public static final String ARG_AUTOPAY = "autopay";
    public static final String ARG_ACCOUNT_PURCHASE = "account_purchase";
    public static final String ARG_ACCOUNT_MEDICATION_ID = "account_medication_id";

    @Override
    public Call<Void> createCall(BlinkApiService apiService, Bundle args) {
        String amId = args.getString(ARG_ACCOUNT_MEDICATION_ID);
        if (TextUtils.isEmpty(amId)) {
            throw new IllegalArgumentException("ID is empty.");
        }
        AutoPayCancelOneRequest autoPayCancelOneRequest = new AutoPayCancelOneRequest();
        autoPayCancelOneRequest.account_medication_id = amId;

        return apiService.cancelAutoPay(autoPayCancelOneRequest);
    }

    @Override
    protected void onSuccess(Bundle args, Void aVoid) {

        final AccountPurchase ap = args.getParcelable(ARG_ACCOUNT_PURCHASE);
        AutoPay autoPay = args.getParcelable(ARG_AUTOPAY);
        // The local auto-pay update is optional: without an AutoPay in the args, the server
        // request is still made and notifyListeners posts the same event.
        if (autoPay != null) {
            MedicationUtil.cancelAutoPay(autoPay);
        }
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
        eventBus.post(new OnAutoPayCancelEvent(sn));
    }

    public static class OnAutoPayCancelEvent implements Serializable {
        public final ServiceNotification sn;

        public OnAutoPayCancelEvent(ServiceNotification sn) {
            this.sn = sn;
        }
    }
}
