/*
 * Supplies a new PdfUseCase on each get() through its no-argument constructor. create() returns
 * one shared factory, since the factory keeps no state.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails;

import javax.inject.Provider;

public final class PdfUseCase_Factory implements Provider<PdfUseCase> {
    public static PdfUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PdfUseCase newInstance() {
        return new PdfUseCase();
    }

    @Override
    public PdfUseCase get() {
        return newInstance();
    }

    /**
     * The holder class delays building the shared factory until create() first references it.
     */
    private static final class InstanceHolder {
        private static final PdfUseCase_Factory INSTANCE = new PdfUseCase_Factory();
    }
}
