/*
 * Supplies TaltaZoViewModel objects. Each get() pulls one TaltaZoDataStore and one
 * TaltaZoNavigationController from the two stored providers and passes them through newInstance to
 * the view model constructor.
 */
package com.lanrono.blinkandroid.reverie.taltazo;

import javax.inject.Provider;

public final class TaltaZoViewModel_Factory implements Provider<TaltaZoViewModel> {
  private final Provider<TaltaZoDataStore> dataStoreProvider;

  private final Provider<TaltaZoNavigationController> navigationControllerProvider;

  public TaltaZoViewModel_Factory(Provider<TaltaZoDataStore> dataStoreProvider,
      Provider<TaltaZoNavigationController> navigationControllerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public TaltaZoViewModel get() {
    return newInstance(dataStoreProvider.get(), navigationControllerProvider.get());
  }

  public static TaltaZoViewModel_Factory create(
      Provider<TaltaZoDataStore> dataStoreProvider,
      Provider<TaltaZoNavigationController> navigationControllerProvider) {
    return new TaltaZoViewModel_Factory(dataStoreProvider, navigationControllerProvider);
  }

  /**
   * Argument order here is data store, then navigation controller, which is the reverse of
   * ChangeRefillDateViewModel_Factory, so keep the positions matched when editing.
   */
  public static TaltaZoViewModel newInstance(TaltaZoDataStore dataStore,
      TaltaZoNavigationController navigationController) {
    return new TaltaZoViewModel(dataStore, navigationController);
  }
}
