/*
 * Built by create from two providers; each injectMembers call asks each provider once and writes
 * the results into the activity, navigator first. Whether the activity gets a shared or a new
 * instance rests on how each provider is scoped. The static inject methods write one field
 * directly from a value, without a provider.
 */
package com.lanrono.blinkandroid.ui.main;

import com.lanrono.blinkandroid.di.ViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the main activity's navigator and viewModelFactory fields.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(navigatorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    // The field is written directly from this class, so it cannot be private in the activity.
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
