/*
 * Turns the cart comparison result held by the CartRepository into checkout options, one for EDLP
 * pickup and one for delivery, each added only when that part of the result is non-null. For each
 * part, the private helpers map the priced items to name and price rows and the removed meds to
 * plain names. A missing name, price or total throws NullPointerException instead of being
 * skipped, so one incomplete entry fails the whole build.
 */
package app.miralor

import app.fulfillment.FulfillmentType
import cart.CartRepository
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.order.CartComparisonEntry
import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption
import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOptionMedication

class MiraLorBuilder(private val checkoutRepository: CartRepository) {

    /**
     * A null items list gives an empty result; an item lacking formattedName or
     * networkBasePrice.displayValue throws.
     */
    private fun toConflictEntries(comparisonEntry: CartComparisonEntry): List<OrderOptionMedication> {
        val list = mutableListOf<OrderOptionMedication>()
        comparisonEntry.items?.forEach {
            list.add(
                OrderOptionMedication(
                    it.formattedName ?: throw NullPointerException("formattedMedName was null"),
                    it.price?.networkBasePrice?.displayValue
                        ?: throw NullPointerException("price displayValue was null")
                )
            )
        }
        return list
    }

    /**
     * A null removedMeds list gives an empty result rather than null.
     */
    private fun toItemNames(comparisonEntry: CartComparisonEntry): List<String> {
        val list = mutableListOf<String>()
        comparisonEntry.removedMeds?.forEach {
            list.add(it.formattedName ?: throw NullPointerException("formattedMedName was null"))
        }
        return list
    }

    /**
     * Returns null when the repository has no comparison result, otherwise a list of zero to two
     * options with EDLP first.
     */
    fun buildConflictItems(): MutableList<OrderOption>? {
        val comparisonResult = checkoutRepository.getComparisonResult()
        return comparisonResult?.let {
            val conflicts = mutableListOf<OrderOption>()

            comparisonResult.edlp?.let {
                val code = FulfillmentType.EDLP
                val items = toConflictEntries(it)
                conflicts.add(
                    OrderOption(
                        titleRes = R.string.blink_free_pickup,
                        subtitleRes = R.string.pickup_edlp_save,
                        priceCategory = code,
                        orderOptionMeds = items,
                        removedMedNames = toItemNames(it),
                        orderOptionTotal = it.totalPriceNetwork?.displayValue
                            ?: throw NullPointerException("total price displayValue was null")
                    )
                )
            }

            comparisonResult.delivery?.let {
                val code = FulfillmentType.DELIVERY
                val items = toConflictEntries(it)
                // The count is the size of items, taken only when at least one med was removed: 2
                // removed meds and 3 items give 3, while no removed meds give 0 whatever the item
                // count.
                val numRemovedItems = if ((it.removedMeds?.size ?: 0) > 0 && it.items != null) {
                    it.items!!.size
                } else {
                    0
                }
                conflicts.add(
                    OrderOption(
                        titleRes = R.string.blink_free_delivery,
                        subtitleRes = R.string.delivery_description,
                        priceCategory = code,
                        orderOptionMeds = items,
                        removedMedNames = toItemNames(it),
                        orderOptionTotal = it.totalPriceNetwork?.displayValue
                            ?: throw NullPointerException("total price displayValue was null"),
                        cartItemCount = numRemovedItems,
                        showDeliveryNote = it.removedMeds?.isNotEmpty() == true
                    )
                )
            }
            return conflicts
        }
    }
}
