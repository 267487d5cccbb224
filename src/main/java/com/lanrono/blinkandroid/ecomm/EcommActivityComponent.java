package com.lanrono.blinkandroid.ecomm;

/**
 * Injects the members of MainEcommActivity.
 */
public interface EcommActivityComponent {
  /**
   * Sets the injected fields of the given activity.
   */
  void injectActivity(MainEcommActivity activity);
}
