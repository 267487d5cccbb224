/*
 * Exposes the account lookup: registerActions adds the single GET_ACCOUNT action to the builder,
 * and getAccountAsync runs that same action through executeServiceAction with an empty Bundle,
 * because the action takes no input.
 */
package com.lanrono.blinkandroid.service.components.db.account;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponentAttribute;

public class AccountDbAttribute extends DatabaseComponentAttribute {
    private static final ServiceAction GET_ACCOUNT = new GetAccountServiceAction();

    @Override
    public void registerActions(ServiceActionMapProvider.Builder builder) {
        registerAsActionCode(builder, GET_ACCOUNT);
    }

    public void getAccountAsync(AppController appController) {
        // A fresh Bundle is passed because GetAccountServiceAction writes its result into the args
        // it receives.
        executeServiceAction(appController, GET_ACCOUNT, new Bundle());
    }
}
