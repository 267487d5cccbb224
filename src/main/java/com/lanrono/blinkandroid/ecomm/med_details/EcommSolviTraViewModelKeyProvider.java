package com.lanrono.blinkandroid.ecomm.med_details;

import dagger.internal.Preconditions;

/**
 * Supplies the view model's class name as its key.
 */
public final class EcommSolviTraViewModelKeyProvider {
  
  public static String getEcommSolviTraViewModelKey() {
    // The key is derived from the class name string, so renaming the view model changes the key.
    return Preconditions.checkNotNullFromProvides(EcommSolviTraViewModelClassName.getEcommSolviTraViewModelName());
  }
}
