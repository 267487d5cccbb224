package com.lanrono.blinkandroid.ecomm.pharmacy;

import com.lanrono.blinkandroid.ecomm.EcommNavigator;

/**
 * Sets the pharmacy fragment's navigator and view model factory fields from their providers.
 */
public final class EcommPharmacyFragment_MembersInjector implements lh.a_2<EcommPharmacyFragment> {
  private final aj.a_2<EcommNavigator> navigatorProvider;

  private final aj.a_2<PharmacyViewModelFactory> pharmacyViewModelFactoryProvider;

  public EcommPharmacyFragment_MembersInjector(aj.a_2<EcommNavigator> navigatorProvider,
      aj.a_2<PharmacyViewModelFactory> pharmacyViewModelFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.pharmacyViewModelFactoryProvider = pharmacyViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(EcommPharmacyFragment instance) {
    // Each provider is asked once per call, and the navigator is set before the factory.
    injectNavigator(instance, navigatorProvider.get());
    injectPharmacyViewModelFactory(instance, pharmacyViewModelFactoryProvider.get());
  }

  /**
   * These setters are static, so a caller can set one field directly without a provider.
   */
  public static void injectNavigator(EcommPharmacyFragment instance, EcommNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPharmacyViewModelFactory(EcommPharmacyFragment instance,
      PharmacyViewModelFactory pharmacyViewModelFactory) {
    instance.pharmacyViewModelFactory = pharmacyViewModelFactory;
  }
}
