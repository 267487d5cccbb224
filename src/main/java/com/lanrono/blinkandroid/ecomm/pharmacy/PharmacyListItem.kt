/*
 * Row kinds for the pharmacy list. The adapter gives each kind its own layout and holder, and link
 * rows carry their target.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import androidx.annotation.StringRes

sealed class PharmacyListItem {
    data class MedicationHeaderItem(val medicationCount: Int) : PharmacyListItem()
    data class MedicationItem(val medication: PharmacyMedication) : PharmacyListItem()
    data class PharmacyLinkItem(
        @StringRes val display: Int,
        val target: LinkTarget
    ) : PharmacyListItem()
}
