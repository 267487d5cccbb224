/*
 * Each injectMembers call takes one value from each provider, navigator first, and writes it
 * straight into the activity's fields through the static setters. create is only a static way to
 * build the injector.
 */
package com.lanrono.blinkandroid.reverie;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the main activity's navigator and evdeDexController fields.
 */
public final class MainReverieActivity_MembersInjector implements MembersInjector<MainReverieActivity> {
  private final Provider<MainReverieNavigationController> navigatorProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public MainReverieActivity_MembersInjector(
      Provider<MainReverieNavigationController> navigatorProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  /**
   * Builds a new injector on each call; no instance is cached here.
   */
  public static MembersInjector<MainReverieActivity> create(
      Provider<MainReverieNavigationController> navigatorProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    return new MainReverieActivity_MembersInjector(navigatorProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(MainReverieActivity instance) {
    // The providers are read on every call, so injecting twice can hand over different objects if
    // the providers return new ones.
    injectNavigator(instance, navigatorProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectNavigator(MainReverieActivity instance,
      MainReverieNavigationController navigator) {
    instance.navigator = navigator;
  }

  /**
   * Static, so this field can be set on its own. It needs the field to be visible within this
   * package.
   */
  public static void injectEvdeDexController(MainReverieActivity instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
