/*
 * Changes the account password by sending the old and new values to the changePassword endpoint.
 * Success changes no local state. The notification is forwarded as OnChangePasswordEvent, and the
 * caller learns the outcome from it.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.requests.ChangePasswordRequest;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class UpdatePasswordServiceAction extends BaseRetrofitServiceAction<Void>
{
    public static final String ARG_OLD_PASSWORD = "old_password";
    public static final String ARG_NEW_PASSWORD = "new_password";

    @Override
    public Call<Void> createCall(BlinkApiService apiService, Bundle args)
    {
        String oldPassword = args.getString(ARG_OLD_PASSWORD);
        String newPassword = args.getString(ARG_NEW_PASSWORD);

        // Both values must be present before a request is built. Empty strings, and old and new
        // values that are equal, are not rejected here.
        if(oldPassword == null || newPassword == null) throw new IllegalArgumentException("Old or New Password missing.");

        ChangePasswordRequest requestArgs = new ChangePasswordRequest();
        requestArgs.old_password = oldPassword;
        requestArgs.new_password = newPassword;

        return apiService.changePassword(requestArgs);
    }

    /**
     * The reply has no body, and nothing is cached locally.
     */
    @Override
    protected void onSuccess(Bundle args, Void aVoid)
    {

    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn)
    {
        eventBus.post(new OnChangePasswordEvent(sn));
    }

    /**
     * Subscribers read the status and any error from the wrapped notification.
     */
    public static class OnChangePasswordEvent
    {
        public final ServiceNotification sn;

        public OnChangePasswordEvent(ServiceNotification sn)
        {
            this.sn = sn;
        }
    }
}
