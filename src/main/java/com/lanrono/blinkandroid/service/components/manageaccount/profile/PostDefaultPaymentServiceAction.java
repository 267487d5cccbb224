/*
 * Sets one card as the default payment method. It reads the card id from the arguments and builds
 * the API call. When done, it posts an event with only the notification. The returned payment
 * method is ignored.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.ServiceNotificationEvent;
import com.lanrono.blinkandroid.json.responses.PaymentMethod;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class PostDefaultPaymentServiceAction extends BaseRetrofitServiceAction<PaymentMethod> {

    public static final String ARG_CARD_ID = "card_id";

    @Override
    public Call<PaymentMethod> createCall(final BlinkApiService apiService,
                                          Bundle arguments) {
        // Local variable, so unlike the delete action this shared instance keeps no per-call
        // state.
        String mCardId = arguments.getString(ARG_CARD_ID);

        // A null or empty id throws before any request is built.
        if (TextUtils.isEmpty(mCardId))
            throw new IllegalArgumentException("need card id");
        return apiService.postDefaultPaymentMethod(mCardId);
    }

    /**
     * The returned PaymentMethod is not stored.
     */
    @Override
    protected void onSuccess(final Bundle arguments,
                             final PaymentMethod body) {
    }

    @Override
    public void notifyListeners(final EventBus eventBus,
                                final ServiceNotification sn) {
        eventBus.post(new OnPostDefaultPaymentServiceAction(sn));
    }

    /**
     * Carries no card id, so listeners learn only the outcome and not which card became default.
     */
    public static class OnPostDefaultPaymentServiceAction extends ServiceNotificationEvent {

        public OnPostDefaultPaymentServiceAction(final ServiceNotification sn) {
            super(sn);
        }
    }
}
