package com.lanrono.blinkandroid.reverie;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import lh.a_2;

/**
 * Sets the main activity's navigator and evdeDexController fields.
 */
public final class MainReverieActivity_MembersInjector implements a_2<MainReverieActivity> {
  private final aj.a_2<MainReverieNavigationController> navigatorProvider;

  private final aj.a_2<EvdeDexController> evdeDexControllerProvider;

  public MainReverieActivity_MembersInjector(
      aj.a_2<MainReverieNavigationController> navigatorProvider,
      aj.a_2<EvdeDexController> evdeDexControllerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public static a_2<MainReverieActivity> create(
      aj.a_2<MainReverieNavigationController> navigatorProvider,
      aj.a_2<EvdeDexController> evdeDexControllerProvider) {
    return new MainReverieActivity_MembersInjector(navigatorProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(MainReverieActivity instance) {
    // Both providers are asked again on every call, so whether instances are shared depends on the
    // providers themselves.
    injectNavigator(instance, navigatorProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectNavigator(MainReverieActivity instance,
      MainReverieNavigationController navigator) {
    instance.navigator = navigator;
  }

  public static void injectEvdeDexController(MainReverieActivity instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
