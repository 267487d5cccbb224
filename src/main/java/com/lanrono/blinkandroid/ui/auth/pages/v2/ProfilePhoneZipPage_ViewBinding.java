/*
 * Fills the six view fields of a ProfilePhoneZipPage from the inflated layout once the parent
 * binding has run; phone, zip and SMS text are bound as TextView and the two opt-ins as CheckBox.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class ProfilePhoneZipPage_ViewBinding extends BaseWizardPage_ViewBinding {

  public ProfilePhoneZipPage_ViewBinding(ProfilePhoneZipPage target, View source) {
    super(target, source);

    target.mMobilePhone = Utils.findRequiredViewAsType(source, R.id.mobile_phone_value, "field 'mMobilePhone'", TextView.class);
    target.mZipCode = Utils.findRequiredViewAsType(source, R.id.zip_code_value, "field 'mZipCode'", TextView.class);
    target.mSmsText = Utils.findRequiredViewAsType(source, R.id.sms_text, "field 'mSmsText'", TextView.class);
    target.mSmsOptIn = Utils.findRequiredViewAsType(source, R.id.sms_check, "field 'mSmsOptIn'", CheckBox.class);
    target.mMedInfoOptIn = Utils.findRequiredViewAsType(source, R.id.med_check, "field 'mMedInfoOptIn'", CheckBox.class);
    // mSmsError is bound as a plain View since the page only toggles its visibility; like the
    // other lookups it throws if the id is absent.
    target.mSmsError = Utils.findRequiredView(source, R.id.sms_error, "field 'mSmsError'");
  }
}
