/*
 * Exposes that ViewModel's class name as its key, and fails with a NullPointerException if the
 * name source ever returns null.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

public final class AccountGenderDobViewModelKeyProvider {
  public static @NonNull String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(AccountGenderDobViewModelClassName.viewModelName());
  }
}
