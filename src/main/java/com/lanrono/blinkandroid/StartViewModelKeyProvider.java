/*
 * Supplies the StartViewModel class name as its key, and fails if that name is null.
 */
package com.lanrono.blinkandroid;

import dagger.internal.Preconditions;

public final class StartViewModelKeyProvider {

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(StartViewModelClassNames.getClassName());
  }
}
