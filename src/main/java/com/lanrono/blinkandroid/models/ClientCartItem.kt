/*
 * Holds one cart line for a medication, keeping the display strings and the numeric quantity and
 * price side by side. It is Serializable and exposes the name id, price category and telemed flag
 * through GenericCartItem. Items are built either from a SavedMedItem or as a field-by-field copy
 * of another item.
 */
package com.lanrono.blinkandroid.models

import com.lanrono.blinkandroid.common.PriceCategory
import com.lanrono.blinkandroid.common.SavedMedItem
import java.io.Serializable

data class ClientCartItem(
    val medId: String,
    override val medNameId: String,
    val name: String,
    val quantity: String,
    val rawQuantity: Float,
    val priceId: String,
    val price: String,
    val rawPrice: Float?,
    override val priceCategory: PriceCategory,
    override val isDrugTelemedEligible: Boolean
) : Serializable, GenericCartItem {

    /**
     * Builds a line from a saved medication, taking its displayed name and price; quantity is the
     * Float rendered with toString, so 2.0f becomes "2.0".
     */
    constructor(medication: SavedMedItem): this(
        medId = medication.medId,
        medNameId = medication.medNameId,
        name = medication.displayedName,
        quantity = medication.quantity.toString(),
        rawQuantity = medication.quantity,
        priceId = medication.priceId,
        price = medication.displayedPrice,
        rawPrice = medication.rawPrice,
        priceCategory = medication.priceCategory,
        isDrugTelemedEligible = medication.isTelemedEligible
    )

    /**
     * Copies every field from another item, giving the same values as the data class copy().
     */
    constructor(other: ClientCartItem): this(
        medId = other.medId,
        medNameId = other.medNameId,
        name = other.name,
        quantity = other.quantity,
        rawQuantity = other.rawQuantity,
        priceId = other.priceId,
        price = other.price,
        rawPrice = other.rawPrice,
        priceCategory = other.priceCategory,
        isDrugTelemedEligible = other.isDrugTelemedEligible
    )
}
