/*
 * Entry point a component implements to inject a SubmitDateChangeFragment.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange;

public interface SubmitDateChangeFragment_GeneratedInjector {
  void injectSubmitDateChangeFragment(SubmitDateChangeFragment submitDateChangeFragment);
}
