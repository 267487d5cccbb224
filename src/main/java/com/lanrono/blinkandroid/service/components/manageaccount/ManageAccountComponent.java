package com.lanrono.blinkandroid.service.components.manageaccount;

import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.ServiceComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.ProfileAttribute;

/**
 * Registers the actions of its one attribute, PROFILE, in the shared action map.
 */
public class ManageAccountComponent extends ServiceComponent {

    public static final ProfileAttribute PROFILE = new ProfileAttribute();

    @Override
    public void registerActions(ServiceActionMapProvider.Builder builder) {
        PROFILE.registerActions(builder);
    }

}
