package app.form;

import inject.Provider;
import keys.KeyUtils;

public final class UpdateProfileViewModelNameProvider implements Provider {

  /**
   * Builds the key from the fixed view model class name on each call.
   */
  public static String resolveClassName() {
    return KeyUtils.toKey(UpdateProfileViewModelName.getClassName());
  }
}
