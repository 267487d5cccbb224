/*
 * Single-method callback that receives an updated Address2 from its caller.
 */
package com.lanrono.blinkandroid.shared.addresscapture

import app.address.Address2

interface AddressUpdateListener {
  fun onAddressUpdated(address: Address2)
}
