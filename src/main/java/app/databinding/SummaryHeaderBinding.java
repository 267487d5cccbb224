/*
 * Holds the divider and title of an order-summary header row and the SummaryHeaderItem it shows.
 * inflate builds the row from its layout and returns the binding, and setSummaryModel is left to
 * the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem;

public abstract class SummaryHeaderBinding extends ViewDataBinding {

  public final View divider;
  public final TextView titleText;
  protected OrderSummaryItem.SummaryHeaderItem mSummaryModel;

  protected SummaryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
  }

  /**
   * Uses the default component; attachToRoot means the same as in LayoutInflater.inflate.
   */
  public static SummaryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the header layout and returns its binding cast to this type.
    return (SummaryHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_summary_header,
        root, attachToRoot, bindingComponent);
  }

  public abstract void setSummaryModel(OrderSummaryItem.SummaryHeaderItem summaryModel);

  public OrderSummaryItem.SummaryHeaderItem getSummaryModel() {
      // Null until the subclass's setSummaryModel stores a value.
      return mSummaryModel;
  }
}
