/*
 * Fills each view field of BlinkCardViewHolder from the holder's layout by resource id, one
 * assignment per field. findRequiredView and findRequiredViewAsType throw, quoting the field
 * description, when an id is missing from source, and the typed form also casts the view to
 * TextView. unbind does nothing, so the holder keeps all its references.
 */
package com.lanrono.blinkandroid.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class BlinkCardViewHolder_ViewBinding implements Unbinder {
  public BlinkCardViewHolder_ViewBinding(BlinkCardViewHolder target, View source) {
    // Both faces must be found here, since the holder's constructor uses them right away for the
    // flip link and the camera distance.
    target.mFront = Utils.findRequiredView(source, R.id.front, "field 'mFront'");
    target.mBack = Utils.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mId = Utils.findRequiredViewAsType(source, R.id.member_id_value, "field 'mId'", TextView.class);
    target.mBin = Utils.findRequiredViewAsType(source, R.id.rx_bin_value, "field 'mBin'", TextView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.rx_group_value, "field 'mGroup'", TextView.class);
    target.mPCN = Utils.findRequiredViewAsType(source, R.id.rx_pcn_value, "field 'mPCN'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'mDisclaimer'", TextView.class);
    target.mBlinkCardActivationHeader = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'mBlinkCardActivationHeader'", TextView.class);
    // All four signed-in and signed-out panels are required, so the layout must hold each of them
    // even though a bind shows only two.
    target.frontLoggedIn = Utils.findRequiredView(source, R.id.card_front_logged_in, "field 'frontLoggedIn'");
    target.frontLoggedOut = Utils.findRequiredView(source, R.id.card_front_logged_out, "field 'frontLoggedOut'");
    target.backLoggedIn = Utils.findRequiredView(source, R.id.card_back_logged_in, "field 'backLoggedIn'");
    target.backLoggedOut = Utils.findRequiredView(source, R.id.card_back_logged_out, "field 'backLoggedOut'");
    target.loginDivider = Utils.findRequiredView(source, R.id.login_divider, "field 'loginDivider'");
    target.loginHeader = Utils.findRequiredView(source, R.id.login_header, "field 'loginHeader'");
    target.loginText = Utils.findRequiredView(source, R.id.login_text, "field 'loginText'");
    target.mCopayRow = Utils.findRequiredView(source, R.id.copay_row, "field 'mCopayRow'");
    target.mCopayDivider = Utils.findRequiredView(source, R.id.divider_copay, "field 'mCopayDivider'");
    target.mCopayValue = Utils.findRequiredViewAsType(source, R.id.rx_copay_value, "field 'mCopayValue'", TextView.class);
    target.pharmacistNumberWrapper = Utils.findRequiredView(source, R.id.pharmacist_number_wrapper, "field 'pharmacistNumberWrapper'");
    target.mPharmacistNumber = Utils.findRequiredViewAsType(source, R.id.pharmacist_number, "field 'mPharmacistNumber'", TextView.class);

    // The patient number and its wrapper are looked up like the pharmacist pair; bindCard fills
    // the TextView and shows or hides the wrapper.
    target.patientNumberWrapper = Utils.findRequiredView(source, R.id.patient_number_wrapper, "field 'patientNumberWrapper'");
    target.mPatientNumber = Utils.findRequiredViewAsType(source, R.id.patient_number, "field 'mPatientNumber'", TextView.class);

    // Also required; bindCard writes an empty string into it when the card has no company.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
  }

  @Override public void unbind() { }
}
