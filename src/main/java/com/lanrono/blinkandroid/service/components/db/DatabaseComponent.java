/*
 * Groups the database-backed service actions under one component. It holds one shared instance of
 * each of three attributes. When the component registers its actions, it has each attribute add
 * its own actions to the same builder.
 */
package com.lanrono.blinkandroid.service.components.db;

import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.ServiceComponent;
import com.lanrono.blinkandroid.service.components.db.account.AccountDbAttribute;
import com.lanrono.blinkandroid.service.components.db.accountmedication.AccountMedicationDbAttribute;
import com.lanrono.blinkandroid.service.components.db.accountpurchase.AccountPurchasesDbAttribute;

public class DatabaseComponent extends ServiceComponent {
    /**
     * These fields are static, so every caller of ACCOUNTS, ACCOUNT_MEDICATIONS or
     * ACCOUNT_PURCHASES reaches the same attribute instance that registerActions used.
     */
    public static final AccountDbAttribute ACCOUNTS = new AccountDbAttribute();
    public static final AccountMedicationDbAttribute ACCOUNT_MEDICATIONS = new AccountMedicationDbAttribute();
    public static final AccountPurchasesDbAttribute ACCOUNT_PURCHASES = new AccountPurchasesDbAttribute();

    @Override
    public void registerActions(ServiceActionMapProvider.Builder builder) {
        ACCOUNTS.registerActions(builder);
        ACCOUNT_MEDICATIONS.registerActions(builder);
        ACCOUNT_PURCHASES.registerActions(builder);
    }
}
