/*
 * Abstract binding for the sign-in screen inflated from R.layout.fragment_sign_in. It holds final
 * references to twenty views and declares two variables, a SignInViewModel and a
 * View.OnClickListener. A concrete subclass passes the views to the constructor and implements
 * both abstract setters, which write the protected fields. Only the view model has a getter here;
 * the click listener field can be reached only from subclasses and this package.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInViewModel;

public abstract class SignInBinding extends ViewDataBinding {
  public final Button submitButton;

  public final TextView titleText;

  public final EditText emailField;

  public final TextView emailLabel;

  public final TextView passwordLabel;

  /**
   * The divider is typed as a plain View, so code needing a more specific type must cast it.
   */
  public final View divider;

  public final TextView forgotPasswordText;

  public final EditText passwordField;

  public final TextView errorText;

  public final CheckBox checkBox;

  public final TextView signUpText;

  public final TextView helperText;

  public final ImageView logoImage;

  public final TextView footerText;

  public final ImageView backIcon;

  public final TextView subtitleText;

  public final ImageView infoIcon;

  public final TextView linkText;

  public final TextView termsText;

  public final TextView privacyText;

  /**
   * Protected so the concrete subclass can store it. getViewModel returns it as is.
   */
  protected SignInViewModel viewModel;

  protected View.OnClickListener clickListener;

  protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextView titleText, EditText emailField, TextView emailLabel,
      TextView passwordLabel, View divider, TextView forgotPasswordText, EditText passwordField,
      TextView errorText, CheckBox checkBox, TextView signUpText, TextView helperText,
      ImageView logoImage, TextView footerText, ImageView backIcon, TextView subtitleText,
      ImageView infoIcon, TextView linkText, TextView termsText, TextView privacyText) {
    // The binding component, root and observed-field count go to ViewDataBinding first. Each of
    // the twenty view fields is then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.emailField = emailField;
    this.emailLabel = emailLabel;
    this.passwordLabel = passwordLabel;
    this.divider = divider;
    this.forgotPasswordText = forgotPasswordText;
    this.passwordField = passwordField;
    this.errorText = errorText;
    this.checkBox = checkBox;
    this.signUpText = signUpText;
    this.helperText = helperText;
    this.logoImage = logoImage;
    this.footerText = footerText;
    this.backIcon = backIcon;
    this.subtitleText = subtitleText;
    this.infoIcon = infoIcon;
    this.linkText = linkText;
    this.termsText = termsText;
    this.privacyText = privacyText;
  }

  /**
   * Implemented by the concrete subclass, which decides which views react to the model.
   */
  public abstract void setViewModel(SignInViewModel ViewModel);

  public SignInViewModel getViewModel() {
      return viewModel;
  }

  public abstract void setClickListener(View.OnClickListener ClickListener);

  public static SignInBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. The deprecated overload below does the inflation
    // with an explicit component.
    return inflate(
    inflater, parent, attachToParent,
    DataBindingUtil.getDefaultComponent()
    );
  }

  @Deprecated
  public static SignInBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates fragment_sign_in and attaches it to parent only when attachToParent is true. The
    // result is returned typed as SignInBinding.
    return ViewDataBinding.inflateInternal(inflater,
      R.layout.fragment_sign_in,
      parent,
      attachToParent,
      component
    );
  }
}
