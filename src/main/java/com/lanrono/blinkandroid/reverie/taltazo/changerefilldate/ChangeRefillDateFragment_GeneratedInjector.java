/*
 * Lets a component inject a ChangeRefillDateFragment's members in one call.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

public interface ChangeRefillDateFragment_GeneratedInjector {
  void injectChangeRefillDateFragment(ChangeRefillDateFragment changeRefillDateFragment);
}
