/*
 * Holds a pharmacy's address and npi, plus an optional phone number and is_privia flag, under the
 * @Json keys.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json

data class Pharmacy(
    @Json(name = "address") val address: Address,
    @Json(name = "npi") val npi: String,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "is_privia") val isPriviaPharmacy: Boolean?
)
