package com.lanrono.blinkandroid.ecomm.search;

public final class SearchFragment_MembersInjector implements lh.a_2<SearchFragment> {
  private final aj.a_2<SearchPresenter> presenterProvider;

  public SearchFragment_MembersInjector(aj.a_2<SearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SearchFragment instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
