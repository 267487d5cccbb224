/*
 * Abstract binding for a pickup pharmacy row that keeps the icon, name, chevron and distance views
 * and the bound PickupPharmacy item, and inflates R.layout.viewholder_pickup_pharmacy. The
 * concrete subclass implements setItem and writes the protected item field. getItem returns that
 * field as is.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.PickupPharmacy;

public abstract class PickupPharmacyBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView nameText;

  public final ImageView chevronIcon;

  public final TextView distanceText;

  protected PickupPharmacy item;

  protected PickupPharmacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView nameText, ImageView chevronIcon, TextView distanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameText = nameText;
    this.chevronIcon = chevronIcon;
    this.distanceText = distanceText;
  }

  public abstract void setItem(PickupPharmacy Item);

  public PickupPharmacy getItem() {
      return item;
  }

  public static PickupPharmacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component from DataBindingUtil. The deprecated overload below
    // takes the component explicitly and performs the actual inflation.
    return inflate(
    inflater, parent, attachToParent,
    DataBindingUtil.getDefaultComponent()
    );
  }

  @Deprecated
  public static PickupPharmacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // inflateInternal inflates the row layout and attaches it to parent only when attachToParent
    // is true.
    return ViewDataBinding.inflateInternal(inflater,
      R.layout.viewholder_pickup_pharmacy,
      parent,
      attachToParent,
      component
    );
  }
}
