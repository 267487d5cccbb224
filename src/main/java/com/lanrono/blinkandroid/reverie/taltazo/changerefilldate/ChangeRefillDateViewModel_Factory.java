/*
 * Supplies ChangeRefillDateViewModel objects. Each get() draws a navigation controller, a data
 * store and a date parser from the three stored providers and passes them through newInstance to
 * the view model constructor, building a new view model each time.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController;

import dates.DateParser;

public final class ChangeRefillDateViewModel_Factory implements Provider<ChangeRefillDateViewModel> {
  private final Provider<TaltaZoNavigationController> navigationControllerProvider;

  private final Provider<TaltaZoDataStore> dataStoreProvider;

  private final Provider<DateParser> dateParserProvider;

  public ChangeRefillDateViewModel_Factory(
      Provider<TaltaZoNavigationController> navigationControllerProvider,
      Provider<TaltaZoDataStore> dataStoreProvider, Provider<DateParser> dateParserProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dateParserProvider = dateParserProvider;
  }

  @Override
  public ChangeRefillDateViewModel get() {
    // Providers are called in the order navigation controller, data store, date parser, matching
    // the constructor's parameters. TaltaZoViewModel_Factory takes the data store first, so don't
    // copy argument order between the two.
    return newInstance(navigationControllerProvider.get(), dataStoreProvider.get(), dateParserProvider.get());
  }

  public static ChangeRefillDateViewModel_Factory create(
      Provider<TaltaZoNavigationController> navigationControllerProvider,
      Provider<TaltaZoDataStore> dataStoreProvider, Provider<DateParser> dateParserProvider) {
    return new ChangeRefillDateViewModel_Factory(navigationControllerProvider, dataStoreProvider, dateParserProvider);
  }

  /**
   * Static, so callers already holding all three dependencies can build the view model without
   * going through providers.
   */
  public static ChangeRefillDateViewModel newInstance(
      TaltaZoNavigationController navigationController, TaltaZoDataStore dataStore,
      DateParser dateParser) {
    return new ChangeRefillDateViewModel(navigationController, dataStore, dateParser);
  }
}
