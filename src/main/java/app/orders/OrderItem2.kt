package app.orders

/**
 * One medication of an OrderDetail, with its fill status and any telehealth consultation.
 */
data class OrderItem2(
    val id: String?,
    val medicationName: String?,
    val medicationDescription: String?,
    val displayStatusDescription: String?,
    val status: OrderStatus,
    val priceDisplayValue: String?,
    val consultationStatus: ItemStatus?,
    val teleConsultPriceDisplayValue: String?,
    val isTeleConsultFree: Boolean,
    val couponDescription: String?,
    val couponAppliedAmount: String?
)
