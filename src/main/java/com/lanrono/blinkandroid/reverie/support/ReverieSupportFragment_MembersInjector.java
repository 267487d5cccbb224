/*
 * Fills a ReverieSupportFragment's tracker and navigator fields from two Providers. Each
 * injectMembers call queries both providers, the tracker first and then the navigator.
 */
package com.lanrono.blinkandroid.reverie.support;

import com.lanrono.blinkandroid.reverie.MainReverieNavigationController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReverieSupportFragment_MembersInjector implements MembersInjector<ReverieSupportFragment> {
  private final Provider<ReverieSupportTracker> trackerProvider;

  private final Provider<MainReverieNavigationController> navigatorProvider;

  public ReverieSupportFragment_MembersInjector(Provider<ReverieSupportTracker> trackerProvider,
      Provider<MainReverieNavigationController> navigatorProvider) {
    this.trackerProvider = trackerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ReverieSupportFragment> create(
      Provider<ReverieSupportTracker> trackerProvider,
      Provider<MainReverieNavigationController> navigatorProvider) {
    return new ReverieSupportFragment_MembersInjector(trackerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ReverieSupportFragment instance) {
    // Both gets happen at injection time, so the scoping of each binding decides whether fragments
    // share the tracker and the navigator.
    injectTracker(instance, trackerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static setters let a caller inject a value it already holds without building this injector.
   */
  public static void injectTracker(ReverieSupportFragment instance,
      ReverieSupportTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectNavigator(ReverieSupportFragment instance,
      MainReverieNavigationController navigator) {
    // Direct field assignment, so the navigator field must not be private and must be reachable
    // from this package.
    instance.navigator = navigator;
  }
}
