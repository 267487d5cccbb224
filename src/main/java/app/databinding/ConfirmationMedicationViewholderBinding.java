/*
 * Declares the typed view references and the item variable for a medication row of an order
 * confirmation; a concrete subclass implements setItem and the view updates it drives. The static
 * helpers bind a view that already exists rather than inflating a new one, and the one-argument
 * form uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class ConfirmationMedicationViewholderBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView iconImage;

  /**
   * getItem reads this field back; only the subclass's setItem can assign it.
   */
  protected com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.MedicationItem item;

  @androidx.annotation.NonNull
  public final TextView nameText;

  @androidx.annotation.NonNull
  public final TextView priceText;

  /**
   * View arguments arrive in the order the subclass casts them from its bindings array, not in
   * field order, so swapping two positions would wire the wrong view.
   */
  protected ConfirmationMedicationViewholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, ImageView iconImage, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.priceText = priceText;
  }

  public abstract void setItem(@androidx.annotation.Nullable com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.MedicationItem Item);

  @androidx.annotation.Nullable
  public com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem.MedicationItem getItem() {
      return item;
  }

  @androidx.annotation.NonNull
  public static ConfirmationMedicationViewholderBinding inflate(@androidx.annotation.NonNull View view) {
    return inflate(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ConfirmationMedicationViewholderBinding inflate(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Despite the name, this calls bind on an existing view; the cast assumes that view was
    // inflated from viewholder_confirmation_medication.
    return (ConfirmationMedicationViewholderBinding)ViewDataBinding.bind(component, view, R.layout.viewholder_confirmation_medication);
  }
}
