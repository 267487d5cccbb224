package app.ui.changepassword;

import aj.a_2;

import vh.d_2;

public final class ChangePasswordViewModelKeyProvider implements a_2 {
  /**
   * The key is derived from the class name, so renaming the view model changes it.
   */
  public static String provideKey() {
    return d_2.d(ChangePasswordViewModelName.className());
  }
}
