/*
 * Builds argument-free navigation actions out of the order summary screen; each call returns a new
 * ActionOnlyNavDirections that holds only the action's resource id.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class OrderSummaryFragmentDirections {
  public static NavDirections toOrderConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_orderConfirmationFragment2);
  }

  public static NavDirections toWalkthroughFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_walkthroughFragment);
  }
}
