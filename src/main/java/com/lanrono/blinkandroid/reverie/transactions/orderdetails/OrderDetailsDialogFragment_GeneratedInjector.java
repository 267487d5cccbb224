/*
 * Entry point through which the fragment component, cast to this type, injects an
 * OrderDetailsDialogFragment.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails;

public interface OrderDetailsDialogFragment_GeneratedInjector {
    void injectOrderDetailsDialogFragment(OrderDetailsDialogFragment orderDetailsDialogFragment);
}
