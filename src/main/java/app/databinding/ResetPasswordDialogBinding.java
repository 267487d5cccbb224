/*
 * Abstract binding for a reset-password dialog, exposing two password fields, a message text, a
 * submit button and a nested binding for an included layout under the name progressLayout. Its
 * only variable is a ResetPasswordViewModel, passed in through the abstract setViewModel. There is
 * no getter, so the value is reachable only through mViewModel inside subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordViewModel;

public abstract class ResetPasswordDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final EditText confirmPasswordField;

  @androidx.annotation.NonNull
  public final TextView messageText;

  @androidx.annotation.NonNull
  public final EditText passwordField;

  /**
   * This is a nested binding for an included layout, not a view; the included layout's views are
   * reached through it.
   */
  @androidx.annotation.NonNull
  public final ToolbarBlinkBasicBinding progressLayout;

  @androidx.annotation.NonNull
  public final Button submitButton;

  protected ResetPasswordViewModel mViewModel;

  /**
   * The parameter order follows the subclass's bindings array and differs from field order, so
   * each argument must land on the matching field.
   */
  protected ResetPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText passwordField, TextView messageText, EditText confirmPasswordField,
      ToolbarBlinkBasicBinding progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.passwordField = passwordField;
    this.messageText = messageText;
    this.confirmPasswordField = confirmPasswordField;
    this.progressLayout = progressLayout;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable ResetPasswordViewModel ViewModel);

  @androidx.annotation.NonNull
  public static ResetPasswordDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument overload is the only way to pass
    // another one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ResetPasswordDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // Inflates dialog_fragment_reset_password through inflateInternal; the cast relies on that
    // layout producing a subclass of this type.
    return (ResetPasswordDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_reset_password, root, attachToRoot, component);
  }
}
