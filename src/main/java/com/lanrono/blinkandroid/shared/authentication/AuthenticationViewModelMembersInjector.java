package com.lanrono.blinkandroid.shared.authentication;

import tracking.MfaTracker;

/**
 * Two static setters fill an AuthenticationNavigator: injectService stores the MfaTracker in
 * mfaTracker, and injectHandler stores the LoginDataStore in loginDataStore.
 */
public final class AuthenticationViewModelMembersInjector {
  public static void injectService(AuthenticationNavigator instance, MfaTracker service) {
    instance.mfaTracker = service;
  }

  public static void injectHandler(AuthenticationNavigator instance, LoginDataStore handler) {
    instance.loginDataStore = handler;
  }
}
