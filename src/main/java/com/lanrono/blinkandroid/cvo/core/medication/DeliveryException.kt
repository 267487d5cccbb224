/*
 * Holds a delivery message, which is required, plus an optional subtitle and phone number, read
 * and written as JSON.
 */
package com.lanrono.blinkandroid.cvo.core.medication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryException(
    val message: String,
    val subtitle: String?,
    val phoneNumber: String?
)
