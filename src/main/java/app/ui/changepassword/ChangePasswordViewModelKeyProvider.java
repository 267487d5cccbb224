/*
 * Supplies the change-password view-model key, failing if the name lookup yields null.
 */
package app.ui.changepassword;

import dagger.internal.Preconditions;

public final class ChangePasswordViewModelKeyProvider {
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(ChangePasswordViewModelName.className());
  }
}
