/*
 * Keeps the four medication attributes as static instances reachable through the class.
 * Registration is forwarded to each of them in a fixed order: account medications, formulations,
 * purchase, then search.
 */
package com.lanrono.blinkandroid.service.components.medication;

import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.ServiceComponent;
import com.lanrono.blinkandroid.service.components.medication.account.AccountMedicationsAttribute;
import com.lanrono.blinkandroid.service.components.medication.formulations.FormulationsAttribute;
import com.lanrono.blinkandroid.service.components.medication.purchase.PurchaseAttribute;
import com.lanrono.blinkandroid.service.components.medication.search.SearchAttribute;

/**
 * Registers account medication, formulation, purchase and search actions in the shared action map.
 */
public class MedicationComponent extends ServiceComponent {

    /**
     * Static and final, so the instances that register are the same ones callers use to start
     * actions.
     */
    public static final AccountMedicationsAttribute ACCOUNT_MEDICATIONS = new AccountMedicationsAttribute();
    public static final FormulationsAttribute FORMULATIONS = new FormulationsAttribute();
    public static final PurchaseAttribute PURCHASE = new PurchaseAttribute();
    public static final SearchAttribute SEARCH = new SearchAttribute();

    @Override
    public void registerActions(final ServiceActionMapProvider.Builder builder) {
        // Every attribute must register, or its actions cannot be dispatched.
        ACCOUNT_MEDICATIONS.registerActions(builder);
        FORMULATIONS.registerActions(builder);
        PURCHASE.registerActions(builder);
        SEARCH.registerActions(builder);
    }

}
