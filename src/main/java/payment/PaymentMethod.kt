package payment

/**
 * Stored card details; every field except isDefault may be null.
 */
data class PaymentMethod(
    val id: String?,
    val brand: String?,
    val last4: String?,
    val expMonth: String?,
    val expYear: String?,
    val isDefault: Boolean,
    val owningPartner: String?
)
