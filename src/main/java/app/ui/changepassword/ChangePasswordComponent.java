/*
 * Declares the one call that injects dependencies into a ChangePasswordDialogFragment.
 */
package app.ui.changepassword;

public interface ChangePasswordComponent {
  void injectChangePassword(ChangePasswordDialogFragment arg0);
}
