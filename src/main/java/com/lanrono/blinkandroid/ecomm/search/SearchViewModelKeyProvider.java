package com.lanrono.blinkandroid.ecomm.search;

public final class SearchViewModelKeyProvider implements aj.a_2 {
  public static String viewModelKey() {
    return vh.d_2.d(SearchViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
