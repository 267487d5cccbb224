/*
 * Lists the fulfillment options, each with a numeric value and optional string resources for a
 * type label and a description. fromValue finds a constant by its number.
 */
package app.medication2

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.EnumNotFoundException

enum class FulfillmentType(
    val value: Int,
    val typeResource: Int?,
    val descriptionResource: Int?,
) {
    EDLP(0, R.string.fulfillment_standard_type, R.string.fulfillment_standard_description),
    LOCAL(1, R.string.fulfillment_standard_type, R.string.fulfillment_standard_description),
    RETAIL(2, null, R.string.fulfillment_standard_description),
    DELIVERY(3, R.string.fulfillment_delivery_type, R.string.fulfillment_delivery_description),
    MAGIC(4, R.string.fulfillment_magic_type, null);

    companion object {
        /**
         * Scans the constants in order. For example, 3 returns DELIVERY, while 5 throws
         * EnumNotFoundException.
         */
        fun fromValue(value: Int): FulfillmentType {
            return values().firstOrNull { it.value == value } ?: throw EnumNotFoundException()
        }
    }
}
