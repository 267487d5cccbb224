/*
 * Fetches the account's pharmacy summary, caches it in UserManager and passes it to listeners.
 * onSuccess writes a non-null reply under "success_object" and into the UserManager cache.
 * notifyListeners reads the "success_object" entry of the notification's args into a
 * GetAccountPharmacySummaryEvent, so the event's summary is null when nothing was stored.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.AccountPharmacySummary;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class GetAccountPharmacySummaryServiceAction extends BaseRetrofitServiceAction<AccountPharmacySummary> {

    @Override
    public Call<AccountPharmacySummary> createCall(BlinkApiService apiService, Bundle args) {
        return apiService.getAccountPharmacySummary();
    }

    @Override
    protected void onSuccess(Bundle args, AccountPharmacySummary accountPharmacySummary) {
        // A null reply skips both the bundle write and the cache update, so the previously cached
        // summary stays in place.
        if (accountPharmacySummary != null) {
            args.putSerializable("success_object", accountPharmacySummary);
            UserManager.setAccountPharmacySummary(accountPharmacySummary);
        }
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        bus.post(new GetAccountPharmacySummaryEvent(sn, (AccountPharmacySummary)sn.args.getSerializable("success_object")));
    }

    /**
     * Bus event pairing the notification with the fetched summary, or with null.
     */
    public static class GetAccountPharmacySummaryEvent {

        public final AccountPharmacySummary accountPharmacySummary;
        public final ServiceNotification sn;

        public GetAccountPharmacySummaryEvent(ServiceNotification sn, AccountPharmacySummary accountPharmacySummary) {
            this.sn = sn;
            this.accountPharmacySummary = accountPharmacySummary;
        }
    }
}
