/*
 * Fills an active voucher row holder's title and description TextViews from the row's view by id.
 * Each lookup fails if the view is missing or is not a TextView, and unbind releases nothing.
 */
package com.lanrono.blinkandroid.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PharmacyTabAdapter$ActiveVoucherViewHolder_ViewBinding implements Unbinder {
  public PharmacyTabAdapter$ActiveVoucherViewHolder_ViewBinding(
      PharmacyTabAdapter.ActiveVoucherViewHolder target, View source) {

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override public void unbind() { }
}
