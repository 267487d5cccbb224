/*
 * Builds a DeliverySummary from a DeliverySummaryResponse through mapSummary, the only public
 * method. Status and shipping address are mapped only when present. Each item becomes a
 * Prescription with a display name, a pharmacy name, a location and an order type. For both the
 * name and the location, pharmacy data takes precedence over provider data. The class holds no
 * state.
 */
package app.converters2

import app.address.Address as Address2
import app.delivery.DeliverySummary
import app.delivery.Prescription
import app.medication2.DeliveryStatus
import app.network.NetworkDeliveryStatus
import checkout.model.OrderType
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress
import com.lanrono.blinkandroid.cvo.network.order.DeliveryItem
import com.lanrono.blinkandroid.cvo.network.order.DeliverySummaryResponse

class NetworkDeliverySummaryMapper {
    private fun mapAddress(networkAddress: NetworkAddress) = Address2(
        networkAddress.address1,
        networkAddress.address2,
        networkAddress.zipCode,
        networkAddress.city,
        networkAddress.state
    )

    /**
     * This when is an expression with no else branch, so the compiler requires every
     * NetworkDeliveryStatus value to be covered. A new status therefore has to be added here,
     * whereas DeliveryInfoMapper falls back to PENDING.
     */
    private fun mapStatus(status: NetworkDeliveryStatus) = when (status) {
        NetworkDeliveryStatus.PENDING -> DeliveryStatus.PENDING
        NetworkDeliveryStatus.TRANSFERRING -> DeliveryStatus.TRANSFERRING
        NetworkDeliveryStatus.TRANSFER_FAILED -> DeliveryStatus.TRANSFER_FAILED
        NetworkDeliveryStatus.DISPENSING -> DeliveryStatus.DISPENSING
        NetworkDeliveryStatus.DISPENSING_FAILED -> DeliveryStatus.DISPENSING_FAILED
        NetworkDeliveryStatus.SHIPPING -> DeliveryStatus.SHIPPING
        NetworkDeliveryStatus.SHIPPING_FAILED -> DeliveryStatus.SHIPPING_FAILED
        NetworkDeliveryStatus.DELIVERED -> DeliveryStatus.DELIVERED
    }

    /**
     * OrderType.parse receives null when the item has no sourceType.
     */
    private fun mapItem(deliveryItem: DeliveryItem) = Prescription(
        deliveryItem.formattedName,
        mapPharmacyName(deliveryItem),
        mapLocation(deliveryItem),
        OrderType.parse(deliveryItem.sourceType?.name)
    )

    // Without a pharmacy address, the address is built from the provider's fields (all null if there is no provider)
    private fun mapLocation(deliveryItem: DeliveryItem) = (deliveryItem.pharmacy?.location?.addressV2
        ?.let {
            // This is used only when pharmacy, location and addressV2 are all non-null. Here
            // street1 and street2 map to address1 and address2.
            Address2(
                address1 = it.street1,
                address2 = it.street2,
                zipCode = it.zipCode,
                city = it.city,
                state = it.state
            )
        } ?: Address2(
                address1 = deliveryItem.provider?.address1,
                address2 = deliveryItem.provider?.address2,
                zipCode = deliveryItem.provider?.zip,
                city = deliveryItem.provider?.city,
                state = deliveryItem.provider?.state
            ))

    /**
     * Returns the pharmacy name, or the provider name when the pharmacy or its name is null.
     * Returns null when both are missing.
     */
    private fun mapPharmacyName(deliveryItem: DeliveryItem) = deliveryItem.pharmacy?.name
        ?: deliveryItem.provider?.name

    /**
     * A null status, shipping info, shipping address or item list each gives null in the summary
     * instead of failing. An empty item list gives an empty list.
     */
    fun mapSummary(deliverySummaryResponse: DeliverySummaryResponse) = DeliverySummary(
        deliverySummaryResponse.status?.let { mapStatus(it) },
        deliverySummaryResponse.shippingInfo?.address?.let { mapAddress(it) },
        deliverySummaryResponse.items?.map { mapItem(it) }
    )
}
