/*
 * Holds an order's tracking and delivery details, and derives a failure flag and an effective
 * status from the stored status and any delivery exception.
 */
package app.medication2

import app.address.Address as Address2
import com.lanrono.blinkandroid.cvo.core.medication.DeliveryException
import kotlin.jvm.Transient

/**
 * The getter of the underscored status property is given the JVM name getDeliveryStatus, so Java
 * callers see that name.
 */
data class DeliveryInfo(
    val trackingUrl: String?,
    val orderDisplayStatus: String?,
    val estimatedDelivery: String?,
    @get:JvmName("getDeliveryStatus") val _deliveryStatus: DeliveryStatus,
    val deliveryAddress: Address2?,
    val shipper: String?,
    val trackingNumber: String?,
    val deliveryException: DeliveryException?
) {
    @Transient
    private val failedStatuses = listOf(
        DeliveryStatus.DISPENSING_FAILED,
        DeliveryStatus.SHIPPING_FAILED,
        DeliveryStatus.TRANSFER_FAILED
    )

    /**
     * True only when the stored status is one of the three failed stages listed above.
     */
    fun isFailed(): Boolean {
        return failedStatuses.contains(_deliveryStatus)
    }

    /**
     * A status that is not already failed becomes SHIPPING_FAILED when a delivery exception is
     * present; for example, SHIPPING with an exception yields SHIPPING_FAILED, while
     * TRANSFER_FAILED is returned unchanged.
     */
    fun getEffectiveStatus(): DeliveryStatus {
        return if (!isFailed() && deliveryException != null) {
            DeliveryStatus.SHIPPING_FAILED
        } else {
            _deliveryStatus
        }
    }
}
