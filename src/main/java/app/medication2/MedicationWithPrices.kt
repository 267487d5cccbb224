/*
 * Pairs a medication with its available prices; the price list itself may be null.
 */
package app.medication2

data class MedicationWithPrices(
    val medication: Medication,
    val prices: List<MedPrice>?
)
