/*
 * Builds ConfirmProcessNowViewModel from providers of its navigation controller, data store and
 * date parser. The factory keeps the three providers, and each get() call asks every provider once
 * and passes the results to newInstance(). newInstance() calls the view model constructor with the
 * arguments in that order. create() is a static way to build the factory with the same providers.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController;

import dates.DateParser;

public final class ConfirmProcessNowViewModel_Factory implements Provider {
  private final Provider<TaltaZoNavigationController> navigationControllerProvider;

  private final Provider<TaltaZoDataStore> dataStoreProvider;

  private final Provider<DateParser> dateParserProvider;

  public ConfirmProcessNowViewModel_Factory(
      Provider<TaltaZoNavigationController> navigationControllerProvider,
      Provider<TaltaZoDataStore> dataStoreProvider, Provider<DateParser> dateParserProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dateParserProvider = dateParserProvider;
  }

  @Override
  public ConfirmProcessNowViewModel get() {
    // Every call builds a new view model; whether the three dependencies are shared between calls
    // depends on the providers.
    return newInstance(navigationControllerProvider.get(), dataStoreProvider.get(), dateParserProvider.get());
  }

  public static ConfirmProcessNowViewModel_Factory create(
      Provider<TaltaZoNavigationController> navigationControllerProvider,
      Provider<TaltaZoDataStore> dataStoreProvider, Provider<DateParser> dateParserProvider) {
    return new ConfirmProcessNowViewModel_Factory(navigationControllerProvider, dataStoreProvider, dateParserProvider);
  }

  public static ConfirmProcessNowViewModel newInstance(
      TaltaZoNavigationController navigationController, TaltaZoDataStore dataStore,
      DateParser dateParser) {
    // The argument order must match the view model constructor: controller, then data store, then
    // parser.
    return new ConfirmProcessNowViewModel(navigationController, dataStore, dateParser);
  }
}
