/*
 * Ends a session. doAction runs the server logout through the base class, then deletes the
 * signed-in account and its related purchase, card, employer and order records from the local
 * database. It also deletes all wallet transactions, calls logout on the session, empties the
 * cookie store and resets three preference values. Listeners then get a LogoutEvent that wraps the
 * notification.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.managers.AppManager;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountOrder;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.Employer;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;

/**
 * Makes the server logout call, then clears local account data and session state.
 */
public class LogoutServiceAction extends BaseRetrofitServiceAction<Void>
{

    @Override
    public Call<Void> createCall(BlinkApiService apiService, Bundle args)
    {
        // The base class runs this call when doAction invokes super, before anything local is
        // cleared.
        return apiService.logoutAccount();
    }

    /**
     * Empty because the cleanup lives in doAction, so it does not depend on a successful reply.
     */
    @Override
    protected void onSuccess(Bundle args, Void aVoid)
    {

    }

    /**
     * The network call goes first, while the request still carries the session cookie; its result
     * is ignored, so the user is logged out locally even if the server call fails.
     */
    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle args)
    {
        super.doAction(args);

        BlinkSession session = BlinkSession.get();
        // The account is taken from the session before logout is called on the session further
        // down.
        Account acc = session.getBlinkAccount();

        // With no account, only the record deletions and the tracking reset are skipped; the
        // wallet, session, cookie and preference steps below still run.
        if(acc != null)
        {
            // Related rows are deleted before the account row itself is deleted by acc.delete.
            if(acc.getAccountPurchases() != null)
            {
                for (AccountPurchase accountPurchase : acc.getAccountPurchases())
                    accountPurchase.delete();
            }

            if(acc.blinkCard != null)
                acc.blinkCard.delete();
            for (PaymentCard paymentCard : acc.getPaymentCards())
                paymentCard.delete();

            if(acc.getEmployers() != null)
            {
                for (Employer employer : acc.getEmployers())
                    employer.delete();
            }

            List<AccountOrder> accountOrders = acc.getAccountOrders();
            if(accountOrders != null)
            {
                for (AccountOrder accountOrder : accountOrders)
                    accountOrder.delete();
            }

            List<PaymentCard> paymentCards = acc.getPaymentCards();
            if(paymentCards != null)
            {
                for (PaymentCard accountPaymentCard : paymentCards)
                    accountPaymentCard.delete();
            }

            acc.delete();
            TrackingUtils.resetTracking();
        }

        // Runs whether or not an account was found.
        com.lanrono.blinkandroid.db.BlinkDatabaseHelper.deleteAllWalletTransactions();
        BlinkSession.get().logout();
        // Once the stored cookies are removed, later requests no longer carry the old session
        // cookie.
        AppManager.getCookieStore().removeAll();

        // Returns these per-user values to their starting state; for example, session_count goes
        // back to 0.
        SharedPreferencesUtils.putBoolean("doctor_mode_enabled", false);
        SharedPreferencesUtils.putInt("session_count", 0);
        SharedPreferencesUtils.putBoolean("referral_popup_shown", false);

        // The logout's result is ignored; this method always reports success with 200.
        return new ServiceActionResult(true, 200, null, args);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn)
    {
        eventBus.post(new LogoutEvent(sn));
    }

    public static class LogoutEvent
    {
        public final ServiceNotification sn;

        public LogoutEvent(ServiceNotification sn)
        {
            this.sn = sn;
        }
    }
}
