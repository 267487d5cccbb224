/*
 * Lists the three order kinds; Moshi maps each by its @Json name, and parse turns a raw string
 * back into a kind, returning null for null or unknown values.
 */
package checkout.model

import com.squareup.moshi.Json

/** Type of an order, with the string value used by the API. */
enum class OrderType (val stringValue: String) {
    @Json(name = "pharmacy")
    PHARMACY("pharmacy"),
    @Json(name = "consultation")
    CONSULTATION("consultation"),
    @Json(name = "user")
    USER("user");

    companion object {
        private const val TYPE_CONSULTATION = "consultation"
        private const val TYPE_PHARMACY = "pharmacy"
        private const val TYPE_USER = "user"
        /**
         * Matches exact, case-sensitive strings, so "Pharmacy" yields null.
         */
        fun parse(type: String?) : OrderType? {
            return when(type){
                TYPE_PHARMACY -> PHARMACY
                TYPE_CONSULTATION -> CONSULTATION
                TYPE_USER -> USER
                else -> null
            }
        }
    }
}
