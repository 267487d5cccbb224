package app.orders

/**
 * A past order as the order screens show it: its items, coupon, credit and card, with the date and
 * names already formatted (OrderConverter builds it from the API's Order).
 */
data class OrderDetail(
    val id: String?,
    val items: List<OrderItem2>?,
    val couponDescription: String?,
    val couponAppliedAmount: String?,
    val formattedNames: String?,
    val formattedDate: String?,
    val totalPrice: String?,
    val consultationLink: String?,
    val walletCredit: String?,
    val cardBrand: String?,
    val cardNumber: String?
)
