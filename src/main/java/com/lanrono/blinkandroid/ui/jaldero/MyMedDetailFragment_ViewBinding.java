/*
 * Binds the views of an inflated layout into the fields of a MyMedDetailFragment so the fragment
 * can use them without looking each one up. The constructor does every lookup at once against the
 * given source view using Butterknife's Utils helpers. findRequiredViewAsType also checks the
 * view's type, and each quoted "field '...'" string names the field in the error raised when a
 * lookup fails. unbind() is empty, so the fields stay set after it is called.
 */
package com.lanrono.blinkandroid.ui.jaldero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.reverie.PriceCategoryChooser;

/**
 * Construction is the whole binding step; there is no state in this class, and the target's fields
 * are filled before the constructor returns.
 */
public final class MyMedDetailFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup is required: if source has no view with that id, or the view is not of the
   * requested class, Butterknife throws, so any layout used with this fragment must contain all of
   * these ids with matching widget types.
   */
  public MyMedDetailFragment_ViewBinding(MyMedDetailFragment target, View source) {
    target.medName = Utils.findRequiredViewAsType(source, R.id.medName, "field 'medName'", TextView.class);
    // The field and the id have different names here: medSubtitle is bound to the view with id
    // medDosage, so renaming either side must keep this pairing.
    target.medSubtitle = Utils.findRequiredViewAsType(source, R.id.medDosage, "field 'medSubtitle'", TextView.class);
    target.orderStatusIcon =
        Utils.findRequiredViewAsType(source, R.id.orderStatusIcon, "field 'orderStatusIcon'", ImageView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.orderStatusText, "field 'orderStatusText'", TextView.class);
    target.orderStatusWrapper =
        Utils.findRequiredViewAsType(source, R.id.orderStatusWrapper, "field 'orderStatusWrapper'", ConstraintLayout.class);
    target.shipperName = Utils.findRequiredViewAsType(source, R.id.shipperName, "field 'shipperName'", TextView.class);
    target.shipperTrackingNumber =
        Utils.findRequiredViewAsType(source, R.id.shipperTrackingNumber, "field 'shipperTrackingNumber'", TextView.class);
    target.shippingExceptionText =
        Utils.findRequiredViewAsType(source, R.id.shippingExceptionText, "field 'shippingExceptionText'", TextView.class);
    target.trackOrderButton = Utils.findRequiredViewAsType(source, R.id.trackOrderButton, "field 'trackOrderButton'", Button.class);
    target.trackShippingFields =
        Utils.findRequiredViewAsType(source, R.id.trackShippingFields, "field 'trackShippingFields'", Group.class);
    // findRequiredView does no type check, so additionalDataDivider gets whatever View has id
    // rxDataDivider2, again under a different name than the field.
    target.additionalDataDivider = Utils.findRequiredView(source, R.id.rxDataDivider2, "field 'additionalDataDivider'");
    target.showBlinkCardAtPharmacy =
        Utils.findRequiredViewAsType(source, R.id.showBlinkCardAtPharmacy, "field 'showBlinkCardAtPharmacy'", TextView.class);
    target.blinkCardButton = Utils.findRequiredViewAsType(source, R.id.blinkCardButton, "field 'blinkCardButton'", Button.class);
    target.pickupFields = Utils.findRequiredViewAsType(source, R.id.pickupFields, "field 'pickupFields'", Group.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctorName, "field 'doctorName'", TextView.class);
    target.lastFilled = Utils.findRequiredViewAsType(source, R.id.lastFilled, "field 'lastFilled'", TextView.class);
    target.rxExpirationDate = Utils.findRequiredViewAsType(source, R.id.rxExpirationDate, "field 'rxExpirationDate'", TextView.class);
    target.refillsRemaining = Utils.findRequiredViewAsType(source, R.id.refillsRemaining, "field 'refillsRemaining'", TextView.class);
    target.rxFields = Utils.findRequiredViewAsType(source, R.id.rxFields, "field 'rxFields'", Group.class);
    target.shippingInfoFields =
        Utils.findRequiredViewAsType(source, R.id.shippingInfoFields, "field 'shippingInfoFields'", Group.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shippingAddress, "field 'shippingAddress'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", TextView.class);
    target.editAddressGroup = Utils.findRequiredViewAsType(source, R.id.editAddressGroup, "field 'editAddressGroup'", Group.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    target.cancelOrderGroup = Utils.findRequiredViewAsType(source, R.id.cancelOrderGroup, "field 'cancelOrderGroup'", Group.class);
    target.priceCategoryChooser =
        Utils.findRequiredViewAsType(source, R.id.priceCategoryChooser, "field 'priceCategoryChooser'", PriceCategoryChooser.class);
    target.updateProgressWrapper =
        Utils.findRequiredViewAsType(source, R.id.updateProgressWrapper, "field 'updateProgressWrapper'", ViewGroup.class);
    target.viewDoctorsVisit = Utils.findRequiredViewAsType(source, R.id.viewDoctorsVisit, "field 'viewDoctorsVisit'", TextView.class);
    target.shipperFields = Utils.findRequiredViewAsType(source, R.id.shipperFields, "field 'shipperFields'", Group.class);
    target.recurringIndicator =
        Utils.findRequiredViewAsType(source, R.id.recurring_indicator, "field 'recurringIndicator'", ImageView.class);
    // Like the divider, refillWrapper is bound as a plain View, so the wrapper layout may be any
    // View subclass without changing this line.
    target.refillWrapper = Utils.findRequiredView(source, R.id.refill_info_wrapper, "field 'refillWrapper'");
    target.manageRefillButton =
        Utils.findRequiredViewAsType(source, R.id.manage_refill_button, "field 'manageRefillButton'", Button.class);
    target.refillText = Utils.findRequiredViewAsType(source, R.id.refill_text, "field 'refillText'", TextView.class);
  }

  /**
   * Nothing is released here: the fragment's view fields keep pointing at the old views until
   * something else overwrites them.
   */
  @Override
  public void unbind() {
  }
}
