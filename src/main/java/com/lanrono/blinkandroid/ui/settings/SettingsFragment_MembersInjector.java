/*
 * Dagger members injector for SettingsFragment. injectMembers asks the provider for a
 * DispatchingAndroidInjector and stores it in the fragment's injector field through the static
 * injectInjector, which can also be called with an injector already in hand.
 */
package com.lanrono.blinkandroid.ui.settings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Sets the settings fragment's injector field, the dagger-android injector of its children.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  public SettingsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
    return new SettingsFragment_MembersInjector(injectorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The provider is asked on each injection, not when this injector is built.
    injectInjector(instance, injectorProvider.get());
  }

  public static void injectInjector(SettingsFragment instance,
      DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }
}
