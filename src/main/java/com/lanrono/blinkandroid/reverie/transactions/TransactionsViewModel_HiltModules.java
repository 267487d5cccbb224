/*
 * Holds the two modules that register TransactionsViewModel with Hilt's view model map.
 * BindsModule binds the class as a ViewModel, and KeyModule supplies its fully qualified class
 * name as the map key.
 */
package com.lanrono.blinkandroid.reverie.transactions;

import androidx.lifecycle.ViewModel;

public final class TransactionsViewModel_HiltModules {
    private TransactionsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(TransactionsViewModel transactionsViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.lanrono.blinkandroid.reverie.transactions.TransactionsViewModel";
        }
    }
}
