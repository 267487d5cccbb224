package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

import aj.a_2;

import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController;

import dates.DateParser;

/**
 * Each get() asks all three providers again, so sharing of the store, controller and parser
 * depends on how those providers are scoped.
 */
public final class ChangeRefillDateViewModel_Factory implements a_2<ChangeRefillDateViewModel> {
  private final a_2<TaltaZoNavigationController> navigationControllerProvider;

  private final a_2<TaltaZoDataStore> dataStoreProvider;

  private final a_2<DateParser> dateParserProvider;

  public ChangeRefillDateViewModel_Factory(
      a_2<TaltaZoNavigationController> navigationControllerProvider,
      a_2<TaltaZoDataStore> dataStoreProvider, a_2<DateParser> dateParserProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dateParserProvider = dateParserProvider;
  }

  @Override
  public ChangeRefillDateViewModel get() {
    // Arguments follow the constructor's order: navigation controller, data store, then date
    // parser.
    return newInstance(navigationControllerProvider.get(), dataStoreProvider.get(), dateParserProvider.get());
  }

  public static ChangeRefillDateViewModel_Factory create(
      a_2<TaltaZoNavigationController> navigationControllerProvider,
      a_2<TaltaZoDataStore> dataStoreProvider, a_2<DateParser> dateParserProvider) {
    return new ChangeRefillDateViewModel_Factory(navigationControllerProvider, dataStoreProvider, dateParserProvider);
  }

  public static ChangeRefillDateViewModel newInstance(
      TaltaZoNavigationController navigationController, TaltaZoDataStore dataStore,
      DateParser dateParser) {
    return new ChangeRefillDateViewModel(navigationController, dataStore, dateParser);
  }
}
