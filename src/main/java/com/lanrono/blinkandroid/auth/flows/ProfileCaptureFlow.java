/*
 * A three-step profile flow whose current step is the first page with a required account field
 * still empty, checked in order: name, then gender and birth date, then phone and zip. A fully
 * filled account maps to the finished key.
 */
package com.lanrono.blinkandroid.auth.flows;

import android.text.TextUtils;

import com.lanrono.blinkandroid.db.models.Account;

public class ProfileCaptureFlow extends AuthFlow {

  public ProfileCaptureFlow() {
    super(new String[] {"flow_page_profile_name", "flow_page_gender_dob",
        "flow_page_phone_zip"});
  }


  @Override
  public String accountToFlowStep(Account act) {
    // A null account starts at the first step; an account with both names but an empty dob maps to
    // "flow_page_gender_dob".
    if (act == null) {
      return "flow_page_profile_name";
    }

    if (TextUtils.isEmpty(act.firstName) || TextUtils.isEmpty(act.lastName)) {
      return "flow_page_profile_name";
    }

    if (TextUtils.isEmpty(act.gender) || TextUtils.isEmpty(act.dob)) {
      return "flow_page_gender_dob";
    }

    if (TextUtils.isEmpty(act.mobileNumber) || TextUtils.isEmpty(act.zipCode)) {
      return "flow_page_phone_zip";
    }

    return PAGE_KEY_FLOW_FINISHED;
  }
}
