/*
 * Holds the views of one order-option row together with the OrderOption model for it, and leaves
 * setModel to a subclass. The constructor receives each view already located and stores it in a
 * final field, and the static inflate methods build the row from R.layout.viewholder_order_option.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

/**
 * The view fields are public and final, so callers use the views directly but cannot replace them.
 */
public abstract class OrderOptionBinding extends ViewDataBinding {

@NonNull
public final android.widget.TextView detailText;
@NonNull
public final android.widget.LinearLayout optionLayout;
@NonNull
public final android.widget.TextView priceText;
@NonNull
public final android.widget.RadioButton selectRadio;
@NonNull
public final android.widget.TextView statusText;
@NonNull
public final android.widget.TextView subtitleText;
@NonNull
public final android.widget.TextView titleText;
/**
 * Returns the model field, which stays null until a subclass assigns it.
 */
public com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption getModel() {
        return model;
    }
protected com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption model;
    public abstract void setModel(@Nullable com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption model);

  /**
   * The parameter order differs from the field order, and each argument is assigned by name, so
   * two TextView arguments passed in the wrong order would bind the wrong views.
   */
  protected OrderOptionBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    android.widget.TextView detailText,
    android.widget.LinearLayout optionLayout,
    android.widget.RadioButton selectRadio,
    android.widget.TextView priceText,
    android.widget.TextView subtitleText,
    android.widget.TextView titleText,
    android.widget.TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.optionLayout = optionLayout;
    this.selectRadio = selectRadio;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

    @NonNull
  public static OrderOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  @NonNull
  @Deprecated
  public static OrderOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; the cast throws
        // ClassCastException if that layout binds to another class.
        return (OrderOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_order_option, root, attachToRoot, component);
    }
}
