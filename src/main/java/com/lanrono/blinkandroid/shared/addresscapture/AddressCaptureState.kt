/*
 * Sealed set of states for capturing an address: an error message resource, entry validity, a
 * completed address in a one-time Event, candidates needing verification, or active-order
 * confirmation.
 */
package com.lanrono.blinkandroid.shared.addresscapture

import app.address.Address2
import util.consume.Event

sealed class AddressCaptureState {
  data class ErrorState(val errorMessageRes: Int) : AddressCaptureState()
  data class EntryValidState(val valid: Boolean) : AddressCaptureState()
  data class AddressCompleteState(val address: Event<Address2>) : AddressCaptureState()
  data class NeedsVerificationState(private val addresses: List<Address2>) : AddressCaptureState()
  data class ActiveOrderConfirmationState(val address: Address2) : AddressCaptureState()
}
