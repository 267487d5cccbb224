/*
 * Wires the settings check into the service layer. A single shared CheckSettingsServiceAction is
 * registered under its action code, and checkForUpgrade executes that same instance through the
 * proxy attribute.
 */
package com.lanrono.blinkandroid.service.components.settings;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ComponentAttribute;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.ServiceComponent;

public class SettingsComponent extends ServiceComponent {

    /**
     * Static, so the instance that is registered and the instance that is executed are always the
     * same object.
     */
    private static final CheckSettingsServiceAction CHECK_FOR_UPGRADE = new CheckSettingsServiceAction();

    protected final ComponentAttribute ATTRIBUTE_PROXY = new ComponentAttribute.ProxyAttribute(this);



        @Override
    public void registerActions(ServiceActionMapProvider.Builder builder) {
        registerAsActionCode(builder, CHECK_FOR_UPGRADE);
    }

    public void checkForUpgrade(AppController controller) {
        ATTRIBUTE_PROXY.executeServiceAction(controller, CHECK_FOR_UPGRADE);
    }

}
