/*
 * Base binding for a payment-method row built from viewholder_payment_selector, exposing title,
 * subtitle, description, icon and an action button. A PaymentMethodItem is the only variable: the
 * abstract setItem lets a subclass apply it to the views, and getItem returns the stored field.
 * The static inflate helpers go through inflateInternal, and the three-argument form uses the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

import payment.selector.PaymentMethodItem;

public abstract class ViewholderPaymentSelectorBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final Button actionButton;

  @androidx.annotation.NonNull
  public final TextView description;

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final TextView subtitle;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Stays null until the subclass's setItem stores an item; getItem returns it as is.
   */
  protected PaymentMethodItem item;

  /**
   * Parameters follow the subclass's bindings-array order, which differs from field declaration
   * order, so each view must reach the field it is meant for.
   */
  protected ViewholderPaymentSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, ImageView icon, TextView description, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.description = description;
    this.actionButton = actionButton;
  }

  public abstract void setItem(@androidx.annotation.Nullable PaymentMethodItem item);

  @androidx.annotation.Nullable
  public PaymentMethodItem getItem() {
    return item;
  }

  @androidx.annotation.NonNull
  public static ViewholderPaymentSelectorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; only the deprecated overload lets a caller
    // supply another.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ViewholderPaymentSelectorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The cast relies on viewholder_payment_selector being bound by a subclass of this type; with
    // attachToRoot false, root only supplies layout parameters.
    return (ViewholderPaymentSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_payment_selector, root, attachToRoot, component);
  }
}
