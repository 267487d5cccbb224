/*
 * Entry point through which the fragment component, cast to this type, injects a
 * ReceiptDialogFragment.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails;

public interface ReceiptDialogFragment_GeneratedInjector {
    void injectReceiptDialogFragment(ReceiptDialogFragment receiptDialogFragment);
}
