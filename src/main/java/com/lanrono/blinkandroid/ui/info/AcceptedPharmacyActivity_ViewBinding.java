/*
 * Binds the name, location and phone-number TextViews of the accepted-pharmacy screen onto the
 * target's fields after the base class binding runs.
 */
package com.lanrono.blinkandroid.ui.info;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class AcceptedPharmacyActivity_ViewBinding extends BaseActivity_ViewBinding {

  public AcceptedPharmacyActivity_ViewBinding(AcceptedPharmacyActivity target, View source) {
    super(target, source);

    // Each lookup is required, so an id missing from source makes it throw instead of leaving the
    // field null.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
  }
}
