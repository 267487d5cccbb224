package app.pharmacy

import com.squareup.moshi.Json as ApiName

/**
 * value is not unique: DELIVERY, EXPEDITED and TWO_DAY all map to "delivery".
 */
enum class FulfillmentOptionType(val value: String) {
    @ApiName(name = "hub_pharmacy_delivery") DELIVERY("delivery"),
    @ApiName(name = "hub_pharmacy_mail") MAIL("mail"),
    @ApiName(name = "hub_pharmacy_courier") COURIER("courier"),
    @ApiName(name = "hub_pharmacy_pickup") PICK_UP("pickup"),
    @ApiName(name = "hub_pharmacy_digital") DIGITAL("digital"),
    @ApiName(name = "hub_pharmacy_expedited") EXPEDITED("delivery"),
    @ApiName(name = "hub_pharmacy_two_day") TWO_DAY("delivery"),
}
