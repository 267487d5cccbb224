/*
 * Models an order as read from its JSON object, mapping each snake_case key onto a property, with
 * a placeholder order and a pending-charge check that tolerates null.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.pharmacy.FulfillmentOptionType
import app.order.OrderStatus as ReverieOrderState

/**
 * When reading through ReverieOrderJsonAdapter, every non-null property is required. pendingCharge
 * is the only var, so changing it also changes equals and hashCode.
 */
@JsonClass(generateAdapter = true)
data class ReverieOrder(
    @Json(name = "id")
    val id: String,
    @Json(name = "items")
    val items: List<ReverieItem>,
    @Json(name = "patient_account_id")
    val patientAccountId: String,
    @Json(name = "state")
    val state: ReverieOrderState,
    @Json(name = "total")
    val total: Int,
    @Json(name = "created")
    val created: String,
    @Json(name = "updated")
    val updated: String,
    @Json(name = "special_instructions")
    val specialInstructions: String?,
    @Json(name = "stripe_charges")
    val stripeCharges: List<StripeCharges>,
    @Json(name = "fulfillment_selection")
    val fulfillmentSelection: FulfillmentSelection?,
    @Json(name = "fulfillment_type")
    val fulfillmentType: FulfillmentOptionType,
    @Json(name = "idempotency_key")
    val idempotencyKey: String,
    @Json(name = "ar_disclaimer_copy")
    val arDisclaimerCopy: String?,
    @Json(name = "pending_charge")
    var pendingCharge: Boolean?,
) {
    /**
     * Null counts as false, so an order read without pending_charge is not pending.
     */
    fun isPendingCharge() = pendingCharge == true

    companion object {
        /**
         * Returns a new placeholder on each call: empty values, total 0, ERROR state and DIGITAL
         * fulfillment. arDisclaimerCopy is empty here rather than null.
         */
        fun defaultOrder() =
            ReverieOrder(
                id = "",
                items = listOf(),
                patientAccountId = "",
                state = ReverieOrderState.ERROR,
                total = 0,
                created = "",
                updated = "",
                specialInstructions = null,
                stripeCharges = listOf(),
                fulfillmentSelection = null,
                fulfillmentType = FulfillmentOptionType.DIGITAL,
                idempotencyKey = "",
                arDisclaimerCopy = "",
                pendingCharge = false,
            )
    }
}
