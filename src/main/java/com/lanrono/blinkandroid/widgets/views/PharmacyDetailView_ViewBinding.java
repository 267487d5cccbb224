/*
 * Fills PharmacyDetailView's icon, name, address, info group and no-selection view by id from the
 * source view; each lookup throws, naming the field, if its id is absent. The info is a
 * ConstraintLayout Group, so showing or hiding it toggles all its referenced views at once, while
 * noPharmacySelected is bound as a plain View.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class PharmacyDetailView_ViewBinding implements Unbinder {
  public PharmacyDetailView_ViewBinding(PharmacyDetailView target, View source) {
    target.pharmacyIcon = Utils.findRequiredViewAsType(source, R.id.pharmacy_icon, "field 'pharmacyIcon'", ImageView.class);
    target.pharmacyName = Utils.findRequiredViewAsType(source, R.id.pharmacy_name, "field 'pharmacyName'", TextView.class);
    target.pharmacyAddress = Utils.findRequiredViewAsType(source, R.id.pharmacy_address, "field 'pharmacyAddress'", TextView.class);
    target.pharmacyInfo = Utils.findRequiredViewAsType(source, R.id.pharmacy_info_group, "field 'pharmacyInfo'", Group.class);
    target.noPharmacySelected = Utils.findRequiredView(source, R.id.no_pharmacy_selected, "field 'noPharmacySelected'");
  }

  @Override public void unbind() { }
}
