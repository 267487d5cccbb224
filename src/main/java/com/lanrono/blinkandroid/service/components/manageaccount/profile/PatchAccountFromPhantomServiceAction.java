/*
 * Turns a phantom account into a member account by reusing the authentication flow of
 * AuthenticateAccountServiceAction with a different endpoint. processRequest sends the
 * authentication request to patchAccountFromPhantom. onSuccess runs the parent's success handling
 * and then overwrites the stored deeplink referral code. notifyListeners posts a
 * PatchAccountFromPhantomComplete with the "email" string from the notification's args.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.requests.AccountAuthenticationRequest;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.AuthenticateAccountServiceAction;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

/**
 * This service action is for hitting the REST endpoint
 * in order to patch an account from a phantom to member account.
 */

public class PatchAccountFromPhantomServiceAction extends AuthenticateAccountServiceAction {

    @Override
    protected Call<AccountActionSuccess> processRequest(BlinkApiService apiService,
                                                        AccountAuthenticationRequest request,
                                                        Bundle args) {
        // Only the endpoint is swapped here; the request object comes from the parent's flow.
        return apiService.patchAccountFromPhantom(request);
    }

    @Override
    protected void onSuccess(final Bundle args, final AccountActionSuccess success) {

        // The parent's success handling runs first, before the stored referral code is
        // overwritten.
        super.onSuccess(args, success);

        //Remove the deeplink referral code from shared prefs
        SharedPreferencesUtils.putString("deeplink_referral_code","");

        args.getString("email");
    }

    @Override
    public void notifyListeners(EventBus bus, ServiceNotification sn) {
        final Bundle args = sn.args;
        // The email is whatever string the args hold under "email", or null if that key is absent.
        bus.post(new PatchAccountFromPhantomComplete(sn, args.getString("email")));
    }

    /**
     * Bus event carrying the notification and the email taken from its args.
     */
    public static class PatchAccountFromPhantomComplete {

        public final ServiceNotification sn;
        public final String email;


        public PatchAccountFromPhantomComplete(ServiceNotification sn, String email) {
            this.sn = sn;
            this.email = email;
        }
    }
}
