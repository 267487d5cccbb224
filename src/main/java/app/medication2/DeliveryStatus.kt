/*
 * Lists the delivery stages, each with a stored integer value, and finds a stage from that value.
 */
package app.medication2

import com.lanrono.blinkandroid.cvo.core.EnumNotFoundException

enum class DeliveryStatus(
    val value: Int
) {
    PENDING(0),
    TRANSFERRING(1),
    TRANSFER_FAILED(2),
    DISPENSING(3),
    DISPENSING_FAILED(4),
    SHIPPING(5),
    SHIPPING_FAILED(6),
    DELIVERED(7);

    companion object {
        /**
         * Checks the constants in declaration order and returns the first whose value matches; any
         * value without a match, such as 8, throws EnumNotFoundException.
         */
        fun fromValue(value: Int): DeliveryStatus {
            DeliveryStatus.values().forEach {
                if (it.value == value) return it
            }

            throw EnumNotFoundException()
        }
    }
}
