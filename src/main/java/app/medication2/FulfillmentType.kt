package app.medication2

import app.resources.ResourceIds
import com.lanrono.blinkandroid.cvo.core.EnumNotFoundException

/**
 * value is the integer code looked up by fromValue. Either resource may be null, so callers must
 * handle a missing type label or description.
 */
enum class FulfillmentType(
    val value: Int,
    val typeResource: Int?,
    val descriptionResource: Int?,
) {
    EDLP(0, ResourceIds.standardTypeRes, ResourceIds.standardDescriptionRes),
    LOCAL(1, ResourceIds.standardTypeRes, ResourceIds.standardDescriptionRes),
    RETAIL(2, null, ResourceIds.standardDescriptionRes),
    DELIVERY(3, ResourceIds.deliveryTypeRes, ResourceIds.deliveryDescriptionRes),
    MAGIC(4, ResourceIds.magicTypeRes, null);

    companion object {
        /**
         * Matches on value, not ordinal. An unknown code throws EnumNotFoundException instead of
         * returning null.
         */
        fun fromValue(value: Int): FulfillmentType {
            return values().firstOrNull { it.value == value } ?: throw EnumNotFoundException()
        }
    }
}
