/*
 * Holds one price's identifier, display strings, quantity and raw numeric value, all nullable.
 */
package app.medication2

data class BasePrice(
    val priceId: String?,
    val displayValue: String?,
    val quantity: Float?,
    val rawValue: Float?,
    val displayValueWithConsultation: String?
)
