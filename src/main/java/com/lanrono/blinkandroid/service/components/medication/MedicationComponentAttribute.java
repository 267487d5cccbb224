/*
 * Base for medication attributes: each subclass reports Components.medication() as its component.
 * Unlike the account base, this keeps getComponent protected.
 */
package com.lanrono.blinkandroid.service.components.medication;

import com.lanrono.blinkandroid.service.components.ComponentAttribute;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.service.components.ServiceComponent;

public abstract class MedicationComponentAttribute extends ComponentAttribute {

    @Override
    protected ServiceComponent getComponent() {
        return Components.medication();
    }

}
