/*
 * Entry point through which the activity component, cast to this type, injects a
 * TransactionsActivity.
 */
package com.lanrono.blinkandroid.reverie.transactions;

public interface TransactionsActivity_GeneratedInjector {
    void injectTransactionsActivity(TransactionsActivity transactionsActivity);
}
