package com.lanrono.blinkandroid.ecomm;

import injection.MembersInjector;

/**
 * Sets the injected members of MainEcommActivity.
 */
public final class MainEcommActivity_MembersInjector implements MembersInjector<MainEcommActivity> {
  /**
   * Assigns the given navigator straight to the activity's field.
   */
  public static void injectViewModelFactory(MainEcommActivity instance,
      EcommNavigator viewModelFactory) {
    instance.navigator = viewModelFactory;
  }
}
