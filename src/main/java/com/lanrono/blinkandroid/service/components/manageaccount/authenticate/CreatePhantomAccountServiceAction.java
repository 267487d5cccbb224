/*
 * Creates a phantom account, one with no email or password, by sending the shared authentication
 * request to the requestAccount endpoint. On success the base session setup runs, then a tracking
 * event is recorded. Listeners receive the whole notification wrapped in
 * CreatePhantomAccountComplete.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.requests.AccountAuthenticationRequest;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.util.TrackingUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class CreatePhantomAccountServiceAction extends AuthenticateAccountServiceAction
{

    @Override
    protected Call<AccountActionSuccess> processRequest(BlinkApiService apiService, AccountAuthenticationRequest accountAuthenticationRequest, Bundle args)
    {
        return apiService.requestAccount(accountAuthenticationRequest);
    }

    @Override
    protected void onSuccess(Bundle args, AccountActionSuccess accountActionSuccess)
    {
        // The base handling runs first, so the session and account are set before the tracking
        // call.
        super.onSuccess(args, accountActionSuccess);
        TrackingUtils.trackAdjustEvent("m8f6ks");
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn)
    {
        eventBus.post(new CreatePhantomAccountComplete(sn));
    }

    /**
     * Carries the raw notification; subscribers read the status and args from it.
     */
    public static class CreatePhantomAccountComplete
    {
        public final ServiceNotification sn;

        public CreatePhantomAccountComplete(ServiceNotification sn)
        {
            this.sn = sn;
        }
    }
}
