/*
 * Totals a checkout from the shared checkout state. The selected option's price plus each order
 * item's selected price make the medicine total, and the amountSaved of matching prescriptions
 * makes the savings. calculatePrices stores the result, and summary and
 * shouldNotShowPaymentSection then read it, so calculatePrices must run first.
 */
package com.lanrono.blinkandroid.reverie.checkout

import com.lanrono.blinkandroid.core.reverie.api.ReverieItem
import app.util3.PriceFormatter.centsToDollars
import app.prescriptions.mapping.CheckoutState

class ReverieCheckoutPricesUseCase(private val checkoutDataStore: CheckoutState) {

    /**
     * This is lateinit, so reading summary or calling shouldNotShowPaymentSection before
     * calculatePrices throws.
     */
    private lateinit var checkoutPricesSummary: CheckoutPricesSummary

    fun calculatePrices(onEachPrescriptionBlock: (ReverieItem) -> Unit = { }) {
        var medicineTotal = 0.0
        var monthsSavings = 0.0

        checkoutDataStore.selectedOption?.let { selectedOption ->
            medicineTotal += centsToDollars(selectedOption.price)
        }

        checkoutDataStore.orderItems?.forEach { orderItem ->
            onEachPrescriptionBlock(orderItem)

            // An item whose selectedPriceId matches none of its prices adds 0.
            val price = orderItem.prices.firstOrNull { it.id == orderItem.selectedPriceId }?.price ?: 0
            medicineTotal += centsToDollars(price)

            // Savings only count prescriptions that are in the order, are not flagged as
            // obscured-savings meds, and share this item's prescription id.
            checkoutDataStore.prescriptions.filter {
                checkoutDataStore.isPrescriptionInOrder(it) &&
                        it.isObscuredSavingsMed != true &&
                        it.rxosPrescriptionId == orderItem.detail.rxOsPrescriptionId
            }
                .forEach { prescription ->
                    monthsSavings += (
                            centsToDollars(
                                prescription.selectedPurchaseOption?.priceData?.amountSaved ?: 0
                            )
                            )
                }
        }

        // A negative total is clamped to 0.0, while savings are kept as summed.
        checkoutPricesSummary = CheckoutPricesSummary(
            total = if (medicineTotal < 0) 0.0 else medicineTotal,
            savings = monthsSavings,
        )
    }

    val summary: CheckoutPricesSummary get() = checkoutPricesSummary

    fun shouldNotShowPaymentSection(): Boolean {
        // Totals under half a dollar, such as 0.49, hide the payment section.
        return checkoutPricesSummary.total < 0.5
    }
}
