package com.lanrono.blinkandroid.ecomm;

/**
 * Sets the injected members of MainEcommActivity.
 */
public final class MainEcommActivity_MembersInjector {
  /**
   * Assigns the given navigator straight to the activity's field.
   */
  public static void injectViewModelFactory(MainEcommActivity instance,
      EcommNavigator viewModelFactory) {
    instance.navigator = viewModelFactory;
  }
}
