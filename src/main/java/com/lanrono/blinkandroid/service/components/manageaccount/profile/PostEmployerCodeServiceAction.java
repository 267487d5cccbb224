/*
 * Submits an employer code and saves the returned employer against the session account. createCall
 * rejects a missing or empty code and wraps a valid one in an AddEmployerPostRequest. onSuccess
 * saves a non-null reply as an Employer linked to the account. notifyListeners posts an event
 * holding only the notification, so the employer reaches subscribers only as a saved record.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Employer;
import com.lanrono.blinkandroid.json.requests.AddEmployerPostRequest;
import com.lanrono.blinkandroid.json.responses.EmployerResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

/**
 * This service action is for hitting the REST endpoint
 * in order to provide the back-end with the employer code.
 * A returned employer is saved for the current account.
 */

public class PostEmployerCodeServiceAction extends BaseRetrofitServiceAction<EmployerResponse> {

    /**
     * Bundle key for the employer code string that callers must supply.
     */
    public static final String ARG_EMPLOYER_CODE = "employer_code";

    @Override
    public Call<EmployerResponse> createCall(BlinkApiService apiService, Bundle args) {
        final String employerCode = args.getString(ARG_EMPLOYER_CODE);
        // TextUtils.isEmpty is true for null and zero-length strings, so both throw before any
        // request is made; a whitespace-only code such as " " still passes.
        if (TextUtils.isEmpty(employerCode)) {
            throw new IllegalArgumentException("You must provide an employer code to call PostEmployerCodeServiceAction");
        }
        final AddEmployerPostRequest addEmployerPostRequest = new AddEmployerPostRequest();
        addEmployerPostRequest.employer_code = employerCode;
        return apiService.addEmployer(addEmployerPostRequest);
    }

    @Override
    protected void onSuccess(Bundle args, EmployerResponse employerResponse) {
        if (employerResponse != null) {
            // A null reply saves nothing; otherwise the record is linked to the current session
            // account and then saved.
            final Employer employer = new Employer(employerResponse);
            employer.associateAccount(BlinkSession.get().getBlinkAccount());
            employer.save();
        }
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        bus.post(new OnPostEmployerCodeEvent(sn));
    }

    /**
     * Bus event with only the notification; it carries no employer data.
     */
    public static class OnPostEmployerCodeEvent {

        public final ServiceNotification sn;

        public OnPostEmployerCodeEvent(ServiceNotification sn) {
            this.sn = sn;
        }
    }
}
