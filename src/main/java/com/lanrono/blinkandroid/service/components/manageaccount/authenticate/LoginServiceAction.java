/*
 * Logs in with email and password through the login endpoint, and reuses the base class for
 * building the request and setting up the session. notifyListeners posts OnLogInEvent with the
 * email taken from the submitted arguments and the cookie that the base onSuccess stored under
 * RESULT_COOKIE.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.requests.AccountAuthenticationRequest;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class LoginServiceAction extends AuthenticateAccountServiceAction
{
    private static final String OLD_COOKIE = "old_cookie";

    @Override
    protected Call<AccountActionSuccess> processRequest(BlinkApiService apiService, AccountAuthenticationRequest accountAuthenticationRequest, Bundle args)
    {
        return apiService.login(accountAuthenticationRequest);
    }

    @Override
    protected void onSuccess(Bundle args, AccountActionSuccess accountActionSuccess)
    {
        super.onSuccess(args, accountActionSuccess);
        args.getString(ARG_EMAIL);
    }

    @Override
    public void notifyListeners(EventBus eventBus, ServiceNotification sn)
    {
        Bundle args = sn.args;
        // If no cookie was put into these args, getParcelable returns null and the event's cookie
        // is null.
        eventBus.post(new OnLogInEvent(sn,
                                       args.getString(ARG_EMAIL),
                                       (AuthCookie) args.getParcelable(RESULT_COOKIE)));
    }

    /**
     * The email field echoes the submitted argument, not a value from the server response.
     */
    public static class OnLogInEvent
    {

        public final ServiceNotification sn;
        public final String email;
        public final AuthCookie cookie;

        public OnLogInEvent(ServiceNotification sn, String email, AuthCookie cookie)
        {
            this.sn = sn;
            this.email = email;
            this.cookie = cookie;
        }
    }
}
