/*
 * Base for a cart-row binding that holds ten views of the viewholder_cart_insurance layout and one
 * CartItem.CartInsuranceItem variable. The views are fixed at construction. Subclasses implement
 * setCartInsuranceItem to push item data into them, and the static bind methods wrap an already
 * inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lanrono.blinkandroid.reverie.cartview.CartItem;

public abstract class CartInsuranceBindingBase extends ViewDataBinding {

  public final TextView amountView;

  public final TextView copayView;

  public final View divider;

  public final TextView footnoteView;

  public final TextView labelView;

  public final TextView nameView;

  public final TextView noteView;

  public final TextView priceView;
  /**
   * Item currently bound; stays null until a subclass stores one.
   */
  protected CartItem.CartInsuranceItem cartInsuranceItem;

  public final TextView detailView;

  public final TextView statusView;

  protected CartInsuranceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView amountView, TextView copayView,
                                     View divider, TextView footnoteView, TextView labelView, TextView nameView,
                                     TextView noteView, TextView priceView,
                                     TextView detailView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.copayView = copayView;
    this.divider = divider;
    this.footnoteView = footnoteView;
    this.labelView = labelView;
    this.nameView = nameView;
    this.noteView = noteView;
    this.priceView = priceView;
    this.detailView = detailView;
    this.statusView = statusView;
  }

  public abstract void setCartInsuranceItem(CartItem.CartInsuranceItem cartInsuranceItem);

  public static CartInsuranceBindingBase bind(View view) {
    // Delegates to the overload with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartInsuranceBindingBase bind(View view, Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding class registered for this layout id; the result is
    // cast to this base type.
    return (CartInsuranceBindingBase) bind(bindingComponent, view, com.lanrono.blinkandroid.R.layout.viewholder_cart_insurance);
  }
}
