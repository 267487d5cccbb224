/*
 * Defines the call through which the component fills the manage fragment's injected fields.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

public interface ManageTaltaZoFragment_GeneratedInjector {
  void injectManageTaltaZoFragment(ManageTaltaZoFragment manageTaltaZoFragment);
}
