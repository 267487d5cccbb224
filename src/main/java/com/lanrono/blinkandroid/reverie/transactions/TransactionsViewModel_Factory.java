/*
 * Builds TransactionsViewModel instances for dependency injection. Each get() fetches a
 * PrescriptionApi from the held provider and passes it to the constructor through newInstance.
 */
package com.lanrono.blinkandroid.reverie.transactions;

import app.prescriptions.mapping.PrescriptionApi;

import javax.inject.Provider;

public final class TransactionsViewModel_Factory implements Provider<TransactionsViewModel> {
    private final Provider<PrescriptionApi> repositoryProvider;

    public TransactionsViewModel_Factory(Provider<PrescriptionApi> provider) {
        this.repositoryProvider = provider;
    }

    public static TransactionsViewModel_Factory create(Provider<PrescriptionApi> provider) {
        return new TransactionsViewModel_Factory(provider);
    }

    public static TransactionsViewModel newInstance(PrescriptionApi prescriptionApi) {
        return new TransactionsViewModel(prescriptionApi);
    }

    @Override
    public TransactionsViewModel get() {
        // Every call creates a new view model, so any scoping or reuse is left to the code holding
        // this provider.
        return newInstance(this.repositoryProvider.get());
    }
}
