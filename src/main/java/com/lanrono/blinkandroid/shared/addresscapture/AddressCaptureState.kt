package com.lanrono.blinkandroid.shared.addresscapture

import app.address.Address2
import app.event.Event

sealed class AddressCaptureState {
  data class Error(val errorMessageRes: Int) : AddressCaptureState()
  data class AddressEntryValid(val valid: Boolean) : AddressCaptureState()
  /**
   * The Event wrapper lets observers handle a completed address at most once, so it is not
   * re-delivered on re-subscription.
   */
  data class AddressComplete(val address: Event<Address2>) : AddressCaptureState()
  data class AddressNeedsVerification(private val addresses: List<Address2>) : AddressCaptureState()
  data class ActiveOrderConfirmation(val address: Address2) : AddressCaptureState()
}
