/*
 * convert walks a server cart into a CheckoutCart, handing each line's medication to the
 * medication converter and the pharmacy to the pharmacy converter. The other three methods build
 * AddCartItem lists from server cart items, from checkout lines, or from a single medication id,
 * price id and quantity.
 */
package converter

import app.converters2.MedicationListConverter
import app.pharmacy.convert.NetworkPharmacyConverter
import checkout.model.CartMedication
import checkout.model.CheckoutCart
import checkout.model.OrderType
import com.lanrono.blinkandroid.cvo.network.order.AddCartItem
import com.lanrono.blinkandroid.cvo.network.order.NetworkCart
import com.lanrono.blinkandroid.cvo.network.order.NetworkCartItem

/**
 * Maps the server's cart to the checkout cart, and cart lines back to the add-items request's
 * items.
 */
class ServerCartConverter(
    private val medicationConverter: MedicationListConverter,
    private val pharmacyConverter: NetworkPharmacyConverter,
) {

    fun convert(from: NetworkCart): CheckoutCart {
        // A null item list gives an empty ArrayList. A null telemed flag counts as false, and each
        // line's order type is parsed from its source type after construction.
        val items = from.items.orEmpty().mapTo(arrayListOf<CartMedication>()) { item ->
            CartMedication(
                medicationConverter.convertCartItem(item),
                item.coupon?.description,
                item.coupon?.appliedAmount,
                item.warning,
                item.id,
                item.price?.consultationPrice,
                item.isRecurring,
                item.isTaltaZoEligible,
                item.isTelemedEligible == true
            ).apply { orderType = OrderType.parse(item.sourceType) }
        }
        // The couponed price wins: a total with both a couponed and a base price shows the
        // couponed one, and a missing total leaves totalPrice null.
        val total = from.totalPrice?.let { it.priceWithCouponsNetwork ?: it.networkBasePrice }
        // A missing pharmacy, or one whose delivery flag isn't true, makes the cart non-delivery.
        return CheckoutCart(
            id = from.id,
            items = items,
            pharmacy = pharmacyConverter.convert(from.pharmacy),
            isDelivery = from.pharmacy?.isDelivery == true,
            couponDescription = from.coupon?.description,
            couponPrice = from.coupon?.appliedAmount,
            totalPrice = total?.displayValue,
            reimbursementConsentMessage = from.reimbursementConsentMessage,
            reimbursementConsentRequired = from.reimbursementConsentRequired
        )
    }

    /**
     * Server items are priced by their base price's id; a null quantity stays null.
     */
    fun fromNetworkCartItems(items: List<NetworkCartItem>): List<AddCartItem> = items.map {
        AddCartItem(
            dosageId = it.medId,
            priceId = it.price?.networkBasePrice?.priceId,
            quantity = it.quantity?.toBigDecimal(),
            isRecurringDefault = it.isRecurring
        )
    }

    /**
     * Null in, null out; the price id comes from the medication's selected price.
     */
    fun toAddCartItems(items: List<CartMedication>?): List<AddCartItem>? = items?.map {
        AddCartItem(
            dosageId = it.medication.medId,
            priceId = it.medication.selectedPrice?.price?.priceId,
            quantity = it.medication.quantity.toBigDecimal(),
            isRecurringDefault = it.isRecurring
        )
    }

    fun createAddCartItems(medId: String?, priceId: String?, quantity: Float?): List<AddCartItem> =
        listOf(AddCartItem(dosageId = medId, priceId = priceId, quantity = quantity?.toBigDecimal()))
}
