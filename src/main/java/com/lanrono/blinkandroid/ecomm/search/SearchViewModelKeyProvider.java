/*
 * Supplies the search view model key. checkNotNullFromProvides makes a null key fail here rather
 * than further along.
 */
package com.lanrono.blinkandroid.ecomm.search;

import dagger.internal.Preconditions;

public final class SearchViewModelKeyProvider implements javax.inject.Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(SearchViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
