/*
 * Supplies OnboardingNavigationFlow instances, which need no dependencies; create always returns
 * one shared factory, yet each get builds a new flow.
 */
package com.lanrono.blinkandroid.reverie.onboarding;

import javax.inject.Provider;

public final class OnboardingNavigationFlow_Factory implements Provider {
  @Override
  public OnboardingNavigationFlow get() {
    return newInstance();
  }

  public static OnboardingNavigationFlow_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingNavigationFlow newInstance() {
    return new OnboardingNavigationFlow();
  }

  /**
   * The holder class is initialized on first use, so the shared factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final OnboardingNavigationFlow_Factory INSTANCE = new OnboardingNavigationFlow_Factory();
  }
}
