/*
 * Carries suggested addresses together with the apartment or suite line the user entered.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

import app.address.Address2

data class VerifiedAddressesState(
    val addresses: List<Address2>,
    val address2: String?
)
