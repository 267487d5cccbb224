package com.lanrono.blinkandroid.ecomm.more;

import dagger.internal.Preconditions;

/**
 * Supplies the view model's class name as its key.
 */
public final class EcommMoreViewModelKeyProvider {
  public static String getEcommMoreViewModelKey() {
    // The key is derived from the class name string, so renaming the view model changes the key.
    return Preconditions.checkNotNullFromProvides(EcommMoreViewModelClassName.getEcommMoreViewModelName());
  }
}
