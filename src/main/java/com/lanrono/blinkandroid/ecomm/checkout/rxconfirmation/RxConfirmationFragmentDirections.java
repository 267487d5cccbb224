/*
 * Builds the three argument-free navigation actions out of the rx confirmation screen: to the
 * patient profile dialog, to address capture and to order summary.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class RxConfirmationFragmentDirections {
  /**
   * Each method wraps one action resource id in a new ActionOnlyNavDirections, so no arguments
   * travel with it.
   */
  public static NavDirections toPatientProfileDialog() {
    return new ActionOnlyNavDirections(R.id.action_rxConfirmationFragment_to_patientProfileDialog);
  }

  public static NavDirections toAddressCaptureFragment() {
    return new ActionOnlyNavDirections(R.id.action_rxConfirmationFragment_to_addressCaptureFragment);
  }

  public static NavDirections toOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_rxConfirmationFragment_to_orderSummaryFragment);
  }
}
