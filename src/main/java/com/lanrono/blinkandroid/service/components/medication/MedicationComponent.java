package com.lanrono.blinkandroid.service.components.medication;

import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.ServiceComponent;
import com.lanrono.blinkandroid.service.components.medication.purchase.PurchaseAttribute;
import com.lanrono.blinkandroid.service.components.medication.search.SearchAttribute;

/**
 * Registers purchase and search actions in the shared action map.
 */
public class MedicationComponent extends ServiceComponent {

    public static final PurchaseAttribute PURCHASE = new PurchaseAttribute();
    public static final SearchAttribute SEARCH = new SearchAttribute();

    @Override
    public void registerActions(final ServiceActionMapProvider.Builder builder) {
        // Both attributes must register, or their actions cannot be dispatched.
        PURCHASE.registerActions(builder);
        SEARCH.registerActions(builder);
    }

}
