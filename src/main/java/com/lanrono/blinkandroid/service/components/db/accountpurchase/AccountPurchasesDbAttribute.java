/*
 * Exposes five purchase-related actions: all purchases, lookup by purchase id, lookup by a med
 * name id, a list sorted by completion, and wallet transactions, the last of which comes from the
 * wallet package. registerActions registers each one, and the public methods run them through
 * executeServiceAction. The two lookups first pack their string into a new Bundle under the
 * action's ARG_ID key.
 */
package com.lanrono.blinkandroid.service.components.db.accountpurchase;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponentAttribute;
import com.lanrono.blinkandroid.service.components.db.wallet.GetWalletTransactionsFromDbServiceAction;

public class AccountPurchasesDbAttribute extends DatabaseComponentAttribute {
    private static final ServiceAction
            GET_ALL = new GetAllAccountPurchasesServiceAction();
    private static final ServiceAction
            FIND_BY_ID = new GetAccountPurchaseByIdFromDbServiceAction();
    private static final ServiceAction
            GET_SORTED_WITH_HEADERS = new GetSortedPurchasesWithHeadersServiceAction();
    private static final ServiceAction
            FIND_BY_MED_NAME_ID = new GetAccountPurchaseByMedNameIdServiceAction();
    /**
     * Because it is registered and run through this attribute, this action runs under this
     * attribute's component, the database one.
     */
    private static final ServiceAction
            GET_ALL_WALLET_TRANSACTIONS = new GetWalletTransactionsFromDbServiceAction();

    @Override
    public void registerActions(ServiceActionMapProvider.Builder builder) {
        registerAsActionCode(builder, GET_ALL);
        registerAsActionCode(builder, FIND_BY_ID);
        registerAsActionCode(builder, GET_SORTED_WITH_HEADERS);
        registerAsActionCode(builder, FIND_BY_MED_NAME_ID);
        registerAsActionCode(builder, GET_ALL_WALLET_TRANSACTIONS);
    }

    public void findByIdAsync(AppController appController, String purchaseId) {
        Bundle args = new Bundle();
        // The key must be the action's own ARG_ID, since its doAction reads the id back from args
        // by that key; a null purchaseId is stored as it is.
        args.putString(GetAccountPurchaseByIdFromDbServiceAction.ARG_ID, purchaseId);
        executeServiceAction(appController, FIND_BY_ID, args);
    }

    public void findByMedNameId(AppController appController, String medNameId) {
        Bundle args = new Bundle();
        args.putString(GetAccountPurchaseByMedNameIdServiceAction.ARG_ID, medNameId);
        executeServiceAction(appController, FIND_BY_MED_NAME_ID, args);
    }

    public void getAllAsync(AppController appController) {
        executeServiceAction(appController, GET_ALL);
    }

    public void getSortedTransactionsWithHeaders(AppController appController) {
        executeServiceAction(appController, GET_SORTED_WITH_HEADERS);
    }

    public void getAllWalletTransactionsFromDb(AppController appController) {
        executeServiceAction(appController, GET_ALL_WALLET_TRANSACTIONS);
    }
}
