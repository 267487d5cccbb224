/*
 * Maps JSON fulfillment names to option types through Moshi; DELIVERY, EXPEDITED and TWO_DAY share
 * the value "delivery", so value alone cannot tell them apart.
 */
package app.pharmacy

import com.squareup.moshi.Json

enum class FulfillmentOptionType(val value: String) {
    @Json(name = "hub_pharmacy_delivery") DELIVERY("delivery"),
    @Json(name = "hub_pharmacy_mail") MAIL("mail"),
    @Json(name = "hub_pharmacy_courier") COURIER("courier"),
    @Json(name = "hub_pharmacy_pickup") PICK_UP("pickup"),
    @Json(name = "hub_pharmacy_digital") DIGITAL("digital"),
    @Json(name = "hub_pharmacy_expedited") EXPEDITED("delivery"),
    @Json(name = "hub_pharmacy_two_day") TWO_DAY("delivery"),
}
