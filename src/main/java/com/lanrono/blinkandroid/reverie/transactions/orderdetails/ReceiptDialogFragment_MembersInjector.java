/*
 * Fills the pdfUseCase field of ReceiptDialogFragment. injectMembers fetches a PdfUseCase from the
 * held provider each time and assigns it through the static injectPdfUseCase helper, which can
 * also be called with an instance already in hand.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptDialogFragment_MembersInjector implements MembersInjector<ReceiptDialogFragment> {
    private final Provider<PdfUseCase> pdfUseCaseProvider;

    public ReceiptDialogFragment_MembersInjector(Provider<PdfUseCase> provider) {
        this.pdfUseCaseProvider = provider;
    }

    public static MembersInjector<ReceiptDialogFragment> create(Provider<PdfUseCase> provider) {
        return new ReceiptDialogFragment_MembersInjector(provider);
    }

    public static void injectPdfUseCase(ReceiptDialogFragment receiptDialogFragment, PdfUseCase pdfUseCase) {
        // Assigns the field directly, so it must be package-visible; a repeated call replaces the
        // earlier value.
        receiptDialogFragment.pdfUseCase = pdfUseCase;
    }

    public void injectMembers(ReceiptDialogFragment receiptDialogFragment) {
        // Paired with PdfUseCase_Factory as the provider, each injection gets a newly constructed
        // PdfUseCase.
        injectPdfUseCase(receiptDialogFragment, this.pdfUseCaseProvider.get());
    }
}
