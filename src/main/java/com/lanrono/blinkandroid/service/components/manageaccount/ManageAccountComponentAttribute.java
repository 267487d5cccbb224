/*
 * Base for account attributes: each subclass reports Components.manageAccount() as its component,
 * so subclasses need not name it themselves.
 */
package com.lanrono.blinkandroid.service.components.manageaccount;

import com.lanrono.blinkandroid.service.components.ComponentAttribute;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.service.components.ServiceComponent;

public abstract class ManageAccountComponentAttribute extends ComponentAttribute {

    @Override
    public ServiceComponent getComponent() {
        return Components.manageAccount();
    }
}
