/*
 * Converts a nullable NetworkDeliveryInfo into a DeliveryInfo and returns null when the input is
 * null. map copies most fields unchanged and rebuilds the address. It hands status and exception
 * translation to two private helpers, each reading the same network object.
 */
package app.converters2

import app.address.Address as Address2
import app.mapper.Mapper
import app.medication2.DeliveryInfo
import app.medication2.DeliveryStatus
import app.network.NetworkDeliveryStatus
import com.lanrono.blinkandroid.cvo.core.medication.DeliveryException
import com.lanrono.blinkandroid.cvo.network.medication.NetworkDeliveryInfo

class DeliveryInfoMapper: Mapper<NetworkDeliveryInfo, DeliveryInfo>() {

    private fun mapDeliveryException(info: NetworkDeliveryInfo) : DeliveryException? {
        var deliveryException: DeliveryException? = null
        // Stays null when the network info has no delivery exception. Otherwise the details come
        // from the first source present, in order: cxInfo, then ePrescribeInfo, then addressInfo.
        // Only the cxInfo case sets a title, which is its phone number. Example: ePrescribeInfo
        // ["a", "b"] gives details "a\nb" and a null title. If addressInfo is also absent, details
        // stay null.
        deliveryException = info.deliveryException?.let {
            var title: String? = null
            var details: String? = null

            val cxInfo = it.cxInfo
            if (cxInfo != null) {
                title = cxInfo.phoneNumber
                details = cxInfo.text
            } else if (it.ePrescribeInfo != null) {
                title = null
                details = it.ePrescribeInfo?.joinToString("\n")
            } else {
                title = null
                details = it.addressInfo?.joinToString("\n")
            }
            DeliveryException(
                it.message,
                details,
                title
            )
        }

        return deliveryException
    }
    /**
     * Any value not matched below falls back to PENDING through the else branch.
     */
    private fun mapDeliveryStatus(info: NetworkDeliveryInfo) = when (info.deliveryStatus) {
        NetworkDeliveryStatus.PENDING -> DeliveryStatus.PENDING
        NetworkDeliveryStatus.TRANSFERRING -> DeliveryStatus.TRANSFERRING
        NetworkDeliveryStatus.TRANSFER_FAILED -> DeliveryStatus.TRANSFER_FAILED
        NetworkDeliveryStatus.DISPENSING -> DeliveryStatus.DISPENSING
        NetworkDeliveryStatus.DISPENSING_FAILED -> DeliveryStatus.DISPENSING_FAILED
        NetworkDeliveryStatus.SHIPPING -> DeliveryStatus.SHIPPING
        NetworkDeliveryStatus.SHIPPING_FAILED -> DeliveryStatus.SHIPPING_FAILED
        NetworkDeliveryStatus.DELIVERED -> DeliveryStatus.DELIVERED
        else -> DeliveryStatus.PENDING
    }

    override fun map(from: NetworkDeliveryInfo?): DeliveryInfo? {
        return from?.run {
            DeliveryInfo(
                trackingUrl,
                orderDisplayStatus,
                estimatedDelivery,
                mapDeliveryStatus(this),
                address?.let {
                    // A missing street, zip code, city or state becomes an empty string, and
                    // address2 is always null. A null network address stays null.
                    Address2(
                        address1 = it.street ?: "",
                        address2 = null,
                        zipCode = it.zipCode ?: "",
                        city = it.city ?: "",
                        state = it.state ?: ""
                    )
                },
                shipper,
                trackingNumber,
                mapDeliveryException(this)
            )
        }
    }
}
