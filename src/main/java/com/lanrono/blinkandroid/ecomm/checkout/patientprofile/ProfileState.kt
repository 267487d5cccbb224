/*
 * Screen outcomes: error message resource, form validity, or one-shot save-complete event.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import util.consume.Event

sealed class ProfileState {
    data class Error(val message: Int) : ProfileState()
    data class IsValid(val isValid: Boolean) : ProfileState()
    data class ProfileUpdated(val updated: Event<String>) : ProfileState()
}
