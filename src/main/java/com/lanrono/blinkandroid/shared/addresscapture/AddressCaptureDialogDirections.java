/*
 * Static factories for the two navigation actions that leave the address capture dialog. Each
 * wraps a fixed action id, with no arguments, in an ActionOnlyNavDirections for
 * NavController.navigate.
 */
package com.lanrono.blinkandroid.shared.addresscapture;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrono.blinkandroid.R;

public class AddressCaptureDialogDirections {
  public static NavDirections toOrderSummary() {
    return new ActionOnlyNavDirections(R.id.action_addressCaptureDialogFragment_to_orderSummaryFragment);
  }

  public static NavDirections toPatientProfileDialog() {
    return new ActionOnlyNavDirections(R.id.action_addressCaptureDialogFragment_to_patientProfileDialog);
  }
}
