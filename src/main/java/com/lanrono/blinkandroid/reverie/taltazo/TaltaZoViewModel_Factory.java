package com.lanrono.blinkandroid.reverie.taltazo;

import aj.a_2;

/**
 * Each get() asks both providers again, so whether the view model shares its store and controller
 * depends on how those providers are scoped.
 */
public final class TaltaZoViewModel_Factory implements a_2<TaltaZoViewModel> {
  private final a_2<TaltaZoDataStore> dataStoreProvider;

  private final a_2<TaltaZoNavigationController> navigationControllerProvider;

  public TaltaZoViewModel_Factory(a_2<TaltaZoDataStore> dataStoreProvider,
      a_2<TaltaZoNavigationController> navigationControllerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public TaltaZoViewModel get() {
    // The data store is fetched before the navigation controller, matching the constructor's
    // argument order.
    return newInstance(dataStoreProvider.get(), navigationControllerProvider.get());
  }

  public static TaltaZoViewModel_Factory create(
      a_2<TaltaZoDataStore> dataStoreProvider,
      a_2<TaltaZoNavigationController> navigationControllerProvider) {
    return new TaltaZoViewModel_Factory(dataStoreProvider, navigationControllerProvider);
  }

  public static TaltaZoViewModel newInstance(TaltaZoDataStore dataStore,
      TaltaZoNavigationController navigationController) {
    return new TaltaZoViewModel(dataStore, navigationController);
  }
}
