/*
 * Provides the method view model's class name as a key. The not-null check throws on null, which a
 * fixed string never is.
 */
package com.lanrono.blinkandroid.shared.mfa.method;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MfaMethodViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MfaMethodViewModelName.getViewModelClassName());
  }
}
