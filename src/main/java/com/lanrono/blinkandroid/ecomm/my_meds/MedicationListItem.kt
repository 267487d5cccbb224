/*
 * Defines the row types a medication list shows: a medication with pricing, status and cart state,
 * a menu link, and an empty placeholder.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import androidx.annotation.StringRes
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.order.Consultation

sealed class MedicationListItem {
    /**
     * Equality covers every field, which MedicationDiffCallback relies on to detect content
     * changes; payButtonTextRes defaults to R.string.pay and isInCart to false.
     */
    data class Medication(
        val medNameId: String,
        val name: String,
        val description: String,
        val isRecurring: Boolean,
        val available: Boolean,
        val availableForDelivery: Boolean,
        val medStatus: MedicationStatus?,
        val consultation: Consultation?,
        val priceString: String?,
        @StringRes val priceTypeResource: Int?,
        val slug: String,
        val medId: String,
        val quantity: String,
        @StringRes val payButtonTextRes: Int = R.string.pay,
        val isInCart: Boolean = false,
    ) : MedicationListItem()

    data class Link(
        val linkType: JaldeRoMenuItem,
        val shouldAddSpace: Boolean = false
    ) : MedicationListItem()

    /**
     * A singleton, so every empty row is the same instance.
     */
    object EmptyItem : MedicationListItem()
}
