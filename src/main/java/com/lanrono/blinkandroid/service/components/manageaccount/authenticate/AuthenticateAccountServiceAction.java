/*
 * Shared base for actions that authenticate an account with the server. It turns bundle arguments
 * into one AccountAuthenticationRequest, checks that the credentials match the phantom flag, and
 * can attach campaign values saved in shared preferences. Subclasses choose the endpoint in
 * processRequest. On a successful reply, onSuccess stores the response in args, reads the auth
 * cookie now in the cookie store, starts the session with it and saves the merged account. The
 * shown subclasses call super first when they override onSuccess.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.managers.AppManager;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.json.requests.AccountAuthenticationRequest;
import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.log.SLog;

import retrofit2.Call;

public abstract class AuthenticateAccountServiceAction extends BaseRetrofitServiceAction<AccountActionSuccess>
{
    public static final String ARG_EMAIL = "email";
    public static final String ARG_PASSWORD = "password";
    public static final String ARG_ACCEPTS_ARGUMENT = "accepts_agreements";
    public static final String ARG_PHANTOM = "phantom";
    public static final String ARG_REMEMBER_ME = "remember_me";
    public static final String ARG_REFEREE_INVITE_CODE = "referee_invite_code";
    public static final String ARG_ATTACH_UTM = "attach_utm";

    /**
     * Key under which onSuccess stores the AuthCookie parcelable; listeners read it back from the
     * notification args.
     */
    public static final String RESULT_COOKIE = "cookie";

    @Override
    public Call<AccountActionSuccess> createCall(BlinkApiService apiService, Bundle args)
    {
        String email = args.getString(ARG_EMAIL);
        String password = args.getString(ARG_PASSWORD);
        Boolean acceptsAgreement;

        // A Boolean object is used so that a missing key stays null in the request, distinct from
        // an explicit false.
        if(args.containsKey(ARG_ACCEPTS_ARGUMENT))
            acceptsAgreement = args.getBoolean(ARG_ACCEPTS_ARGUMENT);
        else
            acceptsAgreement = null;

        Boolean isPhantom;

        if(args.containsKey(ARG_PHANTOM))
            isPhantom = args.getBoolean(ARG_PHANTOM);
        else
            isPhantom = null;

        // Bundle.getBoolean returns false for a missing key, so remember-me defaults to off.
        final boolean rememberMe = args.getBoolean(ARG_REMEMBER_ME);

        String refereeCode = args.getString(ARG_REFEREE_INVITE_CODE);

        // Phantom accounts are created without credentials; all others need both
        if(isPhantom == null || !isPhantom)
        {
            // A missing phantom flag counts as a normal account, so a request with an email but no
            // password throws here before any call is built.
            if(email == null || password == null) throw new IllegalArgumentException("Email or password missing.");
        }
        else
        {
            // A phantom request carrying either an email or a password is rejected.
            if(email != null || password != null) throw new IllegalArgumentException("Email and password cannot be used here.");
        }

        AccountAuthenticationRequest requestArgs = new AccountAuthenticationRequest();
        requestArgs.email = email;
        requestArgs.password = password;
        requestArgs.accepts_agreements = acceptsAgreement;
        requestArgs.remember_me = rememberMe;
        requestArgs.phantom = isPhantom;

        // TextUtils.isEmpty treats null and "" alike, so an empty invite code leaves the field
        // unset.
        if(!TextUtils.isEmpty(refereeCode))
            requestArgs.referee_invite_code = refereeCode;

        // Campaign values are added only when the caller asks for them, and each missing or empty
        // preference is skipped on its own.
        if(args.getBoolean(ARG_ATTACH_UTM, false))
        {
            String utmSource = SharedPreferencesUtils.getString("utm_source");
            String utmMedium = SharedPreferencesUtils.getString("utm_medium");
            String utmCampaign = SharedPreferencesUtils.getString("utm_campaign");
            String utmContent = SharedPreferencesUtils.getString("utm_content");

            if(!TextUtils.isEmpty(utmSource))
                requestArgs.utm_source = utmSource;
            if(!TextUtils.isEmpty(utmMedium))
                requestArgs.utm_medium = utmMedium;
            if(!TextUtils.isEmpty(utmCampaign))
                requestArgs.utm_campaign = utmCampaign;
            if(!TextUtils.isEmpty(utmContent))
                requestArgs.utm_content = utmContent;
        }

        return processRequest(apiService, requestArgs, args);
    }

    /**
     * Subclasses choose which API endpoint receives the filled request; args is the same bundle,
     * passed along for any extra values.
     */
    protected abstract Call<AccountActionSuccess> processRequest(BlinkApiService apiService, AccountAuthenticationRequest accountAuthenticationRequest, Bundle args);

    @Override
    protected void onSuccess(Bundle args, AccountActionSuccess accountActionSuccess)
    {
        // A successful response with a null body becomes an exception, and nothing is stored.
        if (accountActionSuccess == null) throw new IllegalStateException("Invalid response from server.");

        if (SLog.sLogsOn) SLog.i("Got account: {}", accountActionSuccess);

        args.putSerializable("success_object", accountActionSuccess);

        AuthCookie authCookie = AppManager.getAuthCookieFromCookieStore();
        // Without a cookie, the response is still put in args, but no session is started and no
        // account is saved.
        if (authCookie != null)
        {
            args.putParcelable(RESULT_COOKIE, authCookie);

            BlinkSession session = BlinkSession.get();
            session.onNewLoginObtained(accountActionSuccess.email, authCookie);

            // The Account is built from the response and combined with any stored copy before it
            // is set on the session.
            Account account = new Account(accountActionSuccess).mergeWithExisting();

            if(SLog.sLogsOn) SLog.i("Account saved {}", account);
            session.setBlinkAccount(account);
        }
    }
}
