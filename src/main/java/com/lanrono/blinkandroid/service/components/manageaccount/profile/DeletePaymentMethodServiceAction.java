/*
 * Deletes one stored payment card on the server. The card id is read from the arguments, and the
 * API call is built from it. The same id is then posted with the result, so listeners know which
 * card the outcome refers to.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.ServiceNotificationEvent;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class DeletePaymentMethodServiceAction extends BaseRetrofitServiceAction {

    public static final String ARG_CARD_ID = "card_id";
    /**
     * Set in createCall and read in notifyListeners. Because ProfileAttribute shares one instance,
     * it holds the id from the most recent call.
     */
    private String mCardId;

    @Override
    public Call createCall(final BlinkApiService apiService,
                                  final Bundle arguments) {
        mCardId = arguments.getString(ARG_CARD_ID);

        // A null or empty id throws before any request is built.
        if (TextUtils.isEmpty(mCardId))
            throw new IllegalArgumentException("need card id");
        return apiService.deletePaymentMethod(mCardId);
    }

    @Override
    public void notifyListeners(final EventBus eventBus,
                                final ServiceNotification serviceNotification) {
        // The event pairs the notification with the card id captured when the call was built.
        eventBus.post(new DeletePaymentMethodEvent(serviceNotification, mCardId));
    }

    /**
     * Nothing is written locally on success. Stored cards are left as they are until a
     * payment-method fetch replaces them.
     */
    @Override
    protected void onSuccess(final Bundle arguments,
                             final Object body) {
    }

    public static class DeletePaymentMethodEvent extends ServiceNotificationEvent {

        public final String cardId;

        public DeletePaymentMethodEvent(final ServiceNotification sn,
                                        final String cardId) {
            super(sn);
            this.cardId = cardId;
        }
    }
}
