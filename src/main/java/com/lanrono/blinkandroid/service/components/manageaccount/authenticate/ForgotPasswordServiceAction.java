/*
 * Asks the server to send a password reset link to a given email address. The request carries only
 * the address and the reply has no body. The notification is forwarded to listeners as
 * OnForgotPasswordEvent, with no local changes.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.requests.ForgotPasswordRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class ForgotPasswordServiceAction extends BaseRetrofitServiceAction<Void>
{
    public static final String ARG_EMAIL_ADDRESS = "email_address";

    @Override
    public Call<Void> createCall(BlinkApiService apiService, Bundle args)
    {
        String emailAddress = args.getString(ARG_EMAIL_ADDRESS);
        // Rejects a missing address before any call is created; an empty string still passes.
        if(emailAddress == null) throw new IllegalArgumentException("Email Address cannot be null");
        ForgotPasswordRequest requestArgs = new ForgotPasswordRequest();
        requestArgs.email = emailAddress;

        return apiService.forgotPassword(requestArgs);
    }

    /**
     * Nothing to store on success, because listeners learn the outcome from the notification.
     */
    @Override
    protected void onSuccess(Bundle args, Void aVoid)
    {

    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn)
    {
        eventBus.post(new OnForgotPasswordEvent(sn));
    }

    /**
     * Wraps the notification so subscribers can check its status.
     */
    public static class OnForgotPasswordEvent
    {
        public final ServiceNotification sn;

        public OnForgotPasswordEvent(ServiceNotification sn)
        {
            this.sn = sn;
        }
    }
}
