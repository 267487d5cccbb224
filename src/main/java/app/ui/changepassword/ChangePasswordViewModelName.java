/*
 * Holds the constant class-name string that serves as the change-password view-model key.
 */
package app.ui.changepassword;

public final class ChangePasswordViewModelName {
  public static String className() {
    return "com.lanrono.blinkandroid.shared.changepassword.ChangePasswordViewModel";
  }
}
