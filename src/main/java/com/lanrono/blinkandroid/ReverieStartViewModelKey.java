/*
 * Returns the ReverieStartViewModel class name, passed through Dagger's non-null check before
 * callers receive it.
 */
package com.lanrono.blinkandroid;

import dagger.internal.Preconditions;

public final class ReverieStartViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ViewModelClassNames.getViewModelClassName());
  }
}
