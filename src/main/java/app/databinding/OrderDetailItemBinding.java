/*
 * Declares the views of an order-detail row and the DetailModel.DetailItem it shows. A subclass
 * implements setItemModel and fills mItemModel, which getItemModel returns. The static bind
 * methods wrap an already inflated row view in a binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.orderdetail.DetailModel;
import com.lanrono.blinkandroid.R;

public abstract class OrderDetailItemBinding extends ViewDataBinding {

  public final Button button;
  public final TextView consultationText;
  public final TextView consultationStatus;
  public final TextView consultationPrice;
  public final TextView actionText;
  public final TextView displayStatus;
  public final TextView description;
  public final TextView couponDescription;
  public final TextView name;
  public final TextView price;
  public final TextView couponAmount;
  /**
   * Written by the subclass's setItemModel; null until then.
   */
  protected DetailModel.DetailItem mItemModel;

  protected OrderDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView consultationText, TextView consultationStatus,
      TextView consultationPrice, TextView actionText, TextView displayStatus,
      TextView description, TextView couponDescription, TextView name, TextView price,
      TextView couponAmount) {
    // _localFieldCount is the number of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.consultationText = consultationText;
    this.consultationStatus = consultationStatus;
    this.consultationPrice = consultationPrice;
    this.actionText = actionText;
    this.displayStatus = displayStatus;
    this.description = description;
    this.couponDescription = couponDescription;
    this.name = name;
    this.price = price;
    this.couponAmount = couponAmount;
  }

  /**
   * Uses the app-wide default DataBindingComponent.
   */
  public static OrderDetailItemBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailItemBinding bind(View root, Object bindingComponent) {
    // Passes the row layout id so ViewDataBinding.bind can choose the binding class for it; the
    // result is cast to this type.
    return (OrderDetailItemBinding) ViewDataBinding.bind(bindingComponent, root,
        R.layout.viewholder_order_detail_item);
  }

  public abstract void setItemModel(DetailModel.DetailItem itemModel);

  public DetailModel.DetailItem getItemModel() {
    return mItemModel;
  }
}
