/*
 * Base class for the database attributes: by returning Components.database() from getComponent, it
 * ties each subclass's actions to the database component.
 */
package com.lanrono.blinkandroid.service.components.db;

import com.lanrono.blinkandroid.service.components.ComponentAttribute;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.service.components.ServiceComponent;

public abstract class DatabaseComponentAttribute extends ComponentAttribute {
    @Override
    protected ServiceComponent getComponent() {
        return Components.database();
    }
}
