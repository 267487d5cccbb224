/*
 * Exposes three read actions on the session account: all medications, medications together with
 * purchases, and all orders. Each action is registered once in registerActions, and each public
 * method runs its action through executeServiceAction without an argument Bundle.
 */
package com.lanrono.blinkandroid.service.components.db.accountmedication;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponentAttribute;

public class AccountMedicationDbAttribute extends DatabaseComponentAttribute {

    private static final ServiceAction GET_ALL =
            new GetAllAccountMedicationsServiceAction();

    private static final ServiceAction GET_ALL_MEDICATIONS_AND_PURCHASES =
            new GetAllAccountMedicationsAndPurchases();

    /**
     * Although this action sits in the medication package, it reads orders through
     * Account.getAccountOrders.
     */
    private static final ServiceAction GET_ALL_ORDERS =
            new GetAllAccountOrdersFromDbServiceAction();

    @Override
    public void registerActions(ServiceActionMapProvider.Builder builder) {
        registerAsActionCode(builder, GET_ALL);
        registerAsActionCode(builder, GET_ALL_MEDICATIONS_AND_PURCHASES);
        registerAsActionCode(builder, GET_ALL_ORDERS);
    }

    public void getAllAsync(AppController appController) {
        executeServiceAction(appController, GET_ALL);
    }

    public void getAllAccountMedicationsAndPurchases(AppController appController) {
        executeServiceAction(appController, GET_ALL_MEDICATIONS_AND_PURCHASES);
    }

    public void getAllAccountOrdersFromDb(AppController appController){
        executeServiceAction(appController, GET_ALL_ORDERS);
    }

}
