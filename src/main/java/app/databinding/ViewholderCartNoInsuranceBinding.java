/*
 * Abstract binding for the viewholder_cart_no_insurance layout. It wraps an already inflated view,
 * exposing its four text views and a divider, and it declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class ViewholderCartNoInsuranceBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final View divider;

  public final TextView priceText;

  public final TextView removeText;

  protected ViewholderCartNoInsuranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView subtitleText, View divider,
      TextView priceText, TextView removeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.priceText = priceText;
    this.removeText = removeText;
  }

  /**
   * Binds an existing view instead of inflating one, using the default binding component.
   */
  public static ViewholderCartNoInsuranceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCartNoInsuranceBinding bind(View view,
      Object bindingComponent) {
    // The layout id tells the library which binding to build, and a view from another layout won't
    // yield this type.
    return (ViewholderCartNoInsuranceBinding)bind(bindingComponent, view, R.layout.viewholder_cart_no_insurance);
  }
}
