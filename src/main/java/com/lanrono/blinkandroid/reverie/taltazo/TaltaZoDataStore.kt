/*
 * Holds the mutable refill details that several screens read and write. The require accessors
 * return an empty string or 0.0 in place of null, so callers can't tell an unset value from an
 * empty one.
 */
package com.lanrono.blinkandroid.reverie.taltazo

class TaltaZoDataStore {
    var changeDelta: Int? = null
    var deliveryDelta: Int? = null
    var expiration: String? = null
    var medDescription: String? = null
    var medId: String? = null
    var medName: String? = null
    var medNameId: String? = null
    var newDate: String? = null
    var nextRefillDate: String? = null
    var originalRefillDate: String? = null
    var owningPartner: String? = null
    var quantity: Double? = null
    var rawNewDate: String? = null

    fun requireMedId(): String = medId ?: ""
    fun requireMedNameId(): String = medNameId ?: ""
    fun requireQuantity(): Double = quantity ?: 0.0
    fun requireRawNewDate(): String = rawNewDate ?: ""
}
