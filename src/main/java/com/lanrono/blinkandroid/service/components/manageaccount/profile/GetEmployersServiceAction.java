/*
 * Downloads the account's employers and saves each one as an Employer record linked to the current
 * session account. The posted GetEmployersEvent carries only the notification, so subscribers get
 * the employers only through the saved records.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.Employer;
import com.lanrono.blinkandroid.json.responses.EmployerResponse;
import com.lanrono.blinkandroid.json.responses.GetEmployersSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class GetEmployersServiceAction extends BaseRetrofitServiceAction<GetEmployersSuccess> {

    @Override
    public Call<GetEmployersSuccess> createCall(BlinkApiService apiService, Bundle args) {
        return apiService.getEmployers();
    }

    @Override
    protected void onSuccess(Bundle args, GetEmployersSuccess getEmployersSuccess) {
        if (getEmployersSuccess != null) {
            final Account account = BlinkSession.get().getBlinkAccount();
            // Nothing is saved when the session has no account or results is null; an empty
            // results list also saves nothing.
            if (account != null && getEmployersSuccess.results != null) {
                for (EmployerResponse employerResponse : getEmployersSuccess.results) {
                    final Employer employer = new Employer(employerResponse);
                    // The link to the account is set before save() so that the stored row includes
                    // it.
                    employer.associateAccount(account);
                    employer.save();
                }
            }
        }
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        bus.post(new GetEmployersEvent(sn));
    }

    /**
     * Bus event with only the notification; it carries no employer data.
     */
    public static class GetEmployersEvent {

        public final ServiceNotification sn;

        public GetEmployersEvent(ServiceNotification sn) {
            this.sn = sn;
        }
    }
}
