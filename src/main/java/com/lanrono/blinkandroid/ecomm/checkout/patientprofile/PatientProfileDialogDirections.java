/*
 * Supplies the one argument-free navigation action from the patient profile dialog to the order
 * summary screen.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PatientProfileDialogDirections {
  public static NavDirections toOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_patientProfileDialog_to_orderSummaryFragment);
  }
}
