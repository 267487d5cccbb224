/*
 * Fills the four view fields of a pharmacy row holder by looking each one up by id in the row
 * view, so binding needs no further lookups.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class OrderConfirmationPharmacyItem$CartPharmacyHolder_ViewBinding implements Unbinder {
  public OrderConfirmationPharmacyItem$CartPharmacyHolder_ViewBinding(
      OrderConfirmationPharmacyItem.CartPharmacyHolder target, View source) {
    // Each lookup throws an IllegalStateException naming the field if the id is missing or holds a
    // view of another type, so the row layout must contain all four.
    target.mName = Utils.findRequiredViewAsType(source, R.id.pharmacy_name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.pharmacy_address, "field 'mAddress'", TextView.class);
    target.mChooseDiffPharmacy = Utils.findRequiredViewAsType(source, R.id.choose_diff_pharmacy, "field 'mChooseDiffPharmacy'", TextView.class);
    target.mPharmacyLogo = Utils.findRequiredViewAsType(source, R.id.pharmacy_icon, "field 'mPharmacyLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
