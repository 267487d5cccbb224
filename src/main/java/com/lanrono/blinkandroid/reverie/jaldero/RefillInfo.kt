/*
 * Holds one refill entry as a data class, so equality and copy use all eleven properties.
 */
package com.lanrono.blinkandroid.reverie.jaldero

data class RefillInfo(
    val medId: String,
    val medName: String,
    val medNameId: String?,
    val quantity: Double,
    val medAlternateName: String,
    val nextRefillDate: String?,
    val originalRefillDate: String?,
    val deliveryDelta: Int?,
    val changeDelta: Int?,
    val expiration: String?,
    val owningPartner: String?
)
