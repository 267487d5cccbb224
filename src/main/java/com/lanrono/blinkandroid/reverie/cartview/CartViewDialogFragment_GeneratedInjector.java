/*
 * Hook the component implements to inject the fields of a cart view dialog fragment.
 */
package com.lanrono.blinkandroid.reverie.cartview;

public interface CartViewDialogFragment_GeneratedInjector {
  void injectCartViewDialogFragment(CartViewDialogFragment cartViewDialogFragment);
}
