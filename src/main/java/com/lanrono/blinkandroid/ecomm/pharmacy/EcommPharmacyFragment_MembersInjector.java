/*
 * Fills a pharmacy fragment's navigator and tracker fields from two providers. Each injectMembers
 * call takes one instance from each provider, navigator first, and passes it to the static
 * setters, which write the fields directly.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy;

import com.lanrono.blinkandroid.ecomm.EcommNavigator;

public final class EcommPharmacyFragment_MembersInjector implements dagger.MembersInjector<EcommPharmacyFragment> {
  private final javax.inject.Provider<EcommNavigator> navigatorProvider;

  /**
   * Supplies the PharmacyTracker that is written into the fragment's tracker field.
   */
  private final javax.inject.Provider<PharmacyTracker> pharmacyViewModelFactoryProvider;

  public EcommPharmacyFragment_MembersInjector(javax.inject.Provider<EcommNavigator> navigatorProvider,
      javax.inject.Provider<PharmacyTracker> pharmacyViewModelFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.pharmacyViewModelFactoryProvider = pharmacyViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(EcommPharmacyFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectPharmacyTracker(instance, pharmacyViewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller can set this one field without a provider. This only compiles because the
   * field is visible within this package.
   */
  public static void injectNavigator(EcommPharmacyFragment instance, EcommNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPharmacyTracker(EcommPharmacyFragment instance,
      PharmacyTracker pharmacyViewModelFactory) {
    instance.tracker = pharmacyViewModelFactory;
  }
}
