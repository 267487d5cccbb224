/*
 * Fetches the account's payment methods and mirrors them into the local database. The fetched list
 * replaces the cards stored for the signed-in account. The account's purchase flag is then
 * recomputed from how many cards came back, and the account is persisted. Last, an event carrying
 * the notification is posted.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.ServiceNotificationEvent;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.json.responses.GetPaymentMethodsSuccess;
import com.lanrono.blinkandroid.json.responses.PaymentMethod;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import java.io.Serializable;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class GetPaymentMethodsServiceAction extends BaseRetrofitServiceAction<GetPaymentMethodsSuccess> {

    @Override
    public Call<GetPaymentMethodsSuccess> createCall(final BlinkApiService apiService,
                                               final Bundle arguments) {
        return apiService.getPaymentMethods();
    }

    @Override
    protected void onSuccess(final Bundle arguments,
                             final GetPaymentMethodsSuccess body) {
        // The account is found by the current session's email. Without a matching account, nothing
        // is stored.
        V2Account account = DbHelper.getBlinkAccountByEmail(BlinkSession.get().getEmail());
        if (account == null) {
            return;
        }
        // A null body or result list keeps the old cards and flag unchanged, unlike an empty list.
        if (body == null || body.results == null) {
            return;
        }
        //clear out old saved cards
        DbHelper.deleteAccountPaymentCards(account.getId());
        // The old cards must be deleted first so that cards removed on the server vanish locally.
        // An empty list therefore clears every stored card.
        for (PaymentMethod paymentMethod : body.results) {
            PaymentCard paymentCard = new PaymentCard(paymentMethod, account.getId());
            DbHelper.savePaymentCard(paymentCard);
        }
        // True only when at least one card came back: three results give true, zero give false.
        account.setCanPurchase(body.results.size() > 0);
        PersistenceManager persistenceManager = PersistenceManager.get();
        // Saves the account so the changed purchase flag persists.
        persistenceManager.saveAccount(account);
    }

    @Override
    public void notifyListeners(final EventBus eventBus,
                                final ServiceNotification sn) {
        eventBus.post(new GetPaymentMethodsEvent(sn));
    }

    /**
     * Serializable, with a toString that shows its notification.
     */
    public static class GetPaymentMethodsEvent extends ServiceNotificationEvent implements Serializable {

        public GetPaymentMethodsEvent(final ServiceNotification sn) {
            super(sn);
        }

        @Override
        public String toString() {
            return "GetPaymentMethodsEvent{" + "sn=" + sn + '}';
        }
    }

}
