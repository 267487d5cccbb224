/*
 * Names the injection method for BaseDialogFragment.
 */
package com.lanrono.blinkandroid.ui.base;

public interface BaseDialogFragment_GeneratedInjector {
  void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);
}
