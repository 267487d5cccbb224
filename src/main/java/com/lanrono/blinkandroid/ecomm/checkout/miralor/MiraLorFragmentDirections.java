package com.lanrono.blinkandroid.ecomm.checkout.miralor;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Directions Class for the MiraLorFragment class
 */
public class MiraLorFragmentDirections {
    /**
     * Perform action to navigate from miraLorFragment to orderSummaryFragment
     */
    public static NavDirections actionToOrderSummary() {
        // Uses a navigation action id from the app resources; the action carries no arguments.
        return new ActionOnlyNavDirections(R.id.action_miraLorFragment_to_orderSummaryFragment);
    }

    /**
     * Perform action to navigate from miraLorFragment to rxConfirmationFragment
     */
    public static NavDirections actionToRxConfirmation() {
        // Uses a navigation action id from the app resources; the action carries no arguments.
        return new ActionOnlyNavDirections(R.id.action_miraLorFragment_to_rxConfirmationFragment);
    }
}
