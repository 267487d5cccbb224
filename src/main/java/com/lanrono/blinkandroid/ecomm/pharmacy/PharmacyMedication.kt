/*
 * Display model of one medication; a null medNameId leaves its list row unclickable.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

data class PharmacyMedication(
    val id: String,
    val name: String,
    val description: String?,
    val medNameId: String?
) {
    override fun toString(): String =
        "PharmacyMedication(id=$id, name=$name, description=$description, medNameId=$medNameId)"
}
