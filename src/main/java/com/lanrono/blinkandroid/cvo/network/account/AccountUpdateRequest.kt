/*
 * Mutable request body for updating account details, with every field nullable except
 * rememberDevice.
 */
package com.lanrono.blinkandroid.cvo.network.account

import app.types.Gender
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountUpdateRequest(
        @Json(name = "dob") var dob: String?,
        @Json(name = "email") var email: String?,
        @Json(name = "first_name") var firstName: String?,
        @Json(name = "gender") var gender: Gender?,
        @Json(name = "last_name") var lastName: String?,
        @Json(name = "med_info_opt_in") var medInfoOptIn: Boolean?,
        @Json(name = "mobile_number") var mobileNumber: String?,
        @Json(name = "password") var password: String?,
        @Json(name = "sms_opt_in") var smsOptIn: Boolean?,
        @Json(name = "zip_code") var zipCode: String?,
        @Json(name = "remember_device") var rememberDevice: Boolean
) {
    /**
     * The no-argument constructor starts with every nullable field null and rememberDevice false,
     * so callers can set only the fields they change.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, false)
}
