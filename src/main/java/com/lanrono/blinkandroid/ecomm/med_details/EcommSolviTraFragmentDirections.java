/*
 * Offers one navigation action out of this screen, built from an action resource id alone and
 * carrying no arguments.
 */
package com.lanrono.blinkandroid.ecomm.med_details;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class EcommSolviTraFragmentDirections {
    
    public static NavDirections actionEcommSolviTraFragmentToEcommPharmacyFragment() {
        return new ActionOnlyNavDirections(R.id.action_ecommSolviTraFragment_to_ecommPharmacyFragment);
    }
}
