/*
 * Abstract binding for the R.layout.dialog_fragment_too_many_attempts layout. It holds final
 * references to nine views and to the binding of an included toolbar, and declares a
 * TooManyAttemptsViewModel variable. A concrete subclass passes these in through the constructor
 * and implements setViewModel, which writes the protected field. No getter for the model is
 * declared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.mfa.TooManyAttemptsViewModel;

public abstract class TooManyAttemptsBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Button confirmButton;

  public final Button cancelButton;

  /**
   * ImageFilterView comes from the ConstraintLayout utils package, not from the platform widgets.
   */
  public final ImageFilterView avatarImage;

  public final TextView messageText;

  public final TextView detailText;

  public final ImageView iconImage;

  public final TextView footerText;

  public final TextView headerText;

  /**
   * This is the nested binding of an included layout rather than a view, and the toolbar's own
   * views are reached through it.
   */
  public final ToolbarBlinkBasicBinding toolbar;

  protected TooManyAttemptsViewModel viewModel;

  protected TooManyAttemptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button confirmButton, Button cancelButton,
      ImageFilterView avatarImage, TextView messageText, TextView detailText, ImageView iconImage,
      TextView footerText, TextView headerText, ToolbarBlinkBasicBinding toolbar) {
    // The binding component, root and observed-field count go to ViewDataBinding first. Each field
    // is then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.avatarImage = avatarImage;
    this.messageText = messageText;
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.headerText = headerText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(TooManyAttemptsViewModel ViewModel);

  public static TooManyAttemptsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. The deprecated overload below does the inflation
    // with an explicit component.
    return inflate(
    inflater, parent, attachToParent,
    DataBindingUtil.getDefaultComponent()
    );
  }

  @Deprecated
  public static TooManyAttemptsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates the dialog layout and attaches it to parent only when attachToParent is true. The
    // result is returned typed as TooManyAttemptsBinding.
    return ViewDataBinding.inflateInternal(inflater,
      R.layout.dialog_fragment_too_many_attempts,
      parent,
      attachToParent,
      component
    );
  }
}
