/*
 * Returns that class name after Dagger's not-null check for provided values.
 */
package app.form;

import dagger.internal.Preconditions;

public final class UpdateProfileViewModelNameProvider {

  public static String resolveClassName() {
    return Preconditions.checkNotNullFromProvides(UpdateProfileViewModelName.getClassName());
  }
}
