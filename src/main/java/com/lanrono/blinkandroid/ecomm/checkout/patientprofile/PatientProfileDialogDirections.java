package com.lanrono.blinkandroid.ecomm.checkout.patientprofile;

import com.lanrono.blinkandroid.R;

import v1.ActionOnlyNavDirections;
import v1.NavDirections;

/**
 * The one navigation action out of the patient profile dialog, leading to the order summary screen
 * with no arguments.
 */
public class PatientProfileDialogDirections {
  public static NavDirections toOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_patientProfileDialog_to_orderSummaryFragment);
  }
}
