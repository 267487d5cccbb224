/*
 * Keeps the account attributes as static instances reachable through the class, and hands action
 * registration to each of them in turn.
 */
package com.lanrono.blinkandroid.service.components.manageaccount;

import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.ServiceComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.AuthenticateAttribute;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.ProfileAttribute;

/**
 * Registers the actions of its attributes, AUTH and PROFILE, in the shared action map.
 */
public class ManageAccountComponent extends ServiceComponent {

    /**
     * Static and final, so one instance of each attribute serves the whole process, both for
     * registration and for starting actions.
     */
    public static final AuthenticateAttribute AUTH = new AuthenticateAttribute();
    public static final ProfileAttribute PROFILE = new ProfileAttribute();

    @Override
    public void registerActions(ServiceActionMapProvider.Builder builder) {
        AUTH.registerActions(builder);
        PROFILE.registerActions(builder);
    }

}
