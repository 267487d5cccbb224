/*
 * Defines the three-page profile flow (name, then gender and birth date, then phone and ZIP) and
 * resumes at the first page whose account fields are still blank.
 */
package com.lanrono.blinkandroid.ui.auth.flows;

import android.text.TextUtils;

import com.lanrono.blinkandroid.db.models.v2.V2Account;

public class ProfileCaptureFlow extends AuthFlow {

    public ProfileCaptureFlow() {
        super(new String[]{
            "flow_page_profile_name",
            "flow_page_gender_dob",
            "flow_page_phone_zip"
        });
    }

    @Override
    public String accountToFlowStep(V2Account account) {
        // Checks run in page order, so the earliest incomplete page wins: a null account starts at
        // the name page, and an account with names but no gender goes to the gender page even when
        // its phone is also blank.
        if (account == null || TextUtils.isEmpty(account.getFirstName()) || TextUtils.isEmpty(account.getLastName())) {
            return "flow_page_profile_name";
        } else if (TextUtils.isEmpty(account.getGender()) || TextUtils.isEmpty(account.getDob())) {
            return "flow_page_gender_dob";
        } else if (TextUtils.isEmpty(account.getMobileNumber()) || TextUtils.isEmpty(account.getZipCode())) {
            return "flow_page_phone_zip";
        } else {
            return PAGE_KEY_FLOW_FINISHED;
        }
    }
}
