/*
 * Maps the checked radio button id to the government flag, and the flag back to a button id.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck

import com.lanrono.blinkandroid.R

object InsuranceCheckBindingUtils {
    /**
     * Any id other than governmentButton, including commercialButton, yields false.
     */
    @JvmStatic
    fun buttonIdToInsuranceType(selectedButtonId: Int) = selectedButtonId == R.id.governmentButton

    @JvmStatic
    fun insuranceTypeToButtonId(isGovernment: Boolean) =
        if (isGovernment) {
            R.id.governmentButton
        } else {
            R.id.commercialButton
        }
}
