/*
 * Screen events from the view model; the sole one is an error.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck

sealed class InsuranceCheckState {
    object InsuranceError : InsuranceCheckState()
}
