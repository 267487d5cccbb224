/*
 * Each injectMembers call writes one SearchTracker from the provider into the search fragment's
 * tracker field. The static setter does the write and can also be called without a provider.
 */
package com.lanrono.blinkandroid.ecomm.search;

public final class SearchFragment_MembersInjector implements dagger.MembersInjector<SearchFragment> {
  private final javax.inject.Provider<SearchTracker> presenterProvider;

  public SearchFragment_MembersInjector(javax.inject.Provider<SearchTracker> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SearchFragment instance, SearchTracker presenter) {
    instance.tracker = presenter;
  }
}
