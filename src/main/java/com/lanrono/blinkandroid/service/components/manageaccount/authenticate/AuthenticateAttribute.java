/*
 * Registers the five authentication actions with the service. It offers one method per action, and
 * each method builds the argument bundle and runs the action through executeServiceAction,
 * returning that call's String. The actions are single static instances, so the objects used for
 * registration are the same ones isLoggedOut later uses to look up action codes.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.authenticate;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponentAttribute;

public class AuthenticateAttribute extends ManageAccountComponentAttribute
{
    /**
     * Static, so every instance of this attribute registers and looks up the same action objects.
     */
    private static final ServiceAction LOGIN = new LoginServiceAction();
    private static final ServiceAction LOGOUT = new LogoutServiceAction();
    private static final ServiceAction CHANGE_PASSWORD = new UpdatePasswordServiceAction();
    private static final ServiceAction CREATE_PHANTOM_ACCOUNT = new CreatePhantomAccountServiceAction();
    private static final ServiceAction FORGOT_PASSWORD = new ForgotPasswordServiceAction();


    @Override
    public void registerActions(ServiceActionMapProvider.Builder builder)
    {
        registerAsActionCode(builder, LOGIN);
        registerAsActionCode(builder, LOGOUT);
        registerAsActionCode(builder, CHANGE_PASSWORD);
        registerAsActionCode(builder, CREATE_PHANTOM_ACCOUNT);
        registerAsActionCode(builder, FORGOT_PASSWORD);
    }

    /**
     * Logout takes no arguments, so an empty bundle is passed.
     */
    public String logout(AppController appController)
    {
        return executeServiceAction(appController, LOGOUT, new Bundle());
    }

    /**
     * Sets only the phantom and remember-me flags and leaves email and password out, as
     * AuthenticateAccountServiceAction requires for phantom requests.
     */
    public String createPhantomAccount(AppController appController)
    {
        Bundle b = new Bundle();
        b.putBoolean(AuthenticateAccountServiceAction.ARG_PHANTOM, true);
        b.putBoolean(AuthenticateAccountServiceAction.ARG_REMEMBER_ME, true);
        return executeServiceAction(appController, CREATE_PHANTOM_ACCOUNT, b);
    }

    /**
     * Remember-me is always true for logins started here; accepts-agreements and phantom are left
     * absent, so both stay null in the request.
     */
    public String login(AppController appController, String email, String password)
    {
        Bundle b = new Bundle();
        b.putString(AuthenticateAccountServiceAction.ARG_EMAIL, email);
        b.putString(AuthenticateAccountServiceAction.ARG_PASSWORD, password);
        b.putBoolean(AuthenticateAccountServiceAction.ARG_REMEMBER_ME, true);
        return executeServiceAction(appController, LOGIN, b);
    }

    public String changePassword(AppController appController, String oldPassword, String newPassword)
    {
        Bundle b = new Bundle();
        b.putString(UpdatePasswordServiceAction.ARG_OLD_PASSWORD, oldPassword);
        b.putString(UpdatePasswordServiceAction.ARG_NEW_PASSWORD, newPassword);
        return executeServiceAction(appController, CHANGE_PASSWORD, b);
    }

    public String sendResetLinkForForgotPassword(AppController appController, String emailAddress)
    {
        Bundle b = new Bundle();
        b.putString(ForgotPasswordServiceAction.ARG_EMAIL_ADDRESS, emailAddress);
        return executeServiceAction(appController, FORGOT_PASSWORD, b);
    }

    /**
     * True only for a 401 from an action other than login or logout. For example, a 401 on
     * change-password returns true, while a 401 on login returns false.
     */
    public boolean isLoggedOut(int actionCode, int statusCode)
    {
        return statusCode == 401 && getComponent().getActionCode(LOGIN) != actionCode && getComponent().getActionCode(LOGOUT) != actionCode;
    }

}
