/*
 * Describes an account's medication, with its naming, quantity, selected price, order,
 * prescription and schedule details, many of them nullable.
 */
package app.medication2

data class Medication(
    val localId: String,
    val accountId: String,
    val medNameId: String,
    val medId: String,
    val slug: String,
    val quantity: Float,
    val formattedName: String,
    val formattedDescription: String?,
    val isTelemedEligible: Boolean,
    val orderStatus: String?,
    val selectedPrice: MedPrice?,
    val userMessage: UserMessage?,
    val orderInformation: OrderInformation?,
    val prescriptionData: PrescriptionData?,
    val schedule: Schedule?
) {
    /**
     * Uses an exact, case-sensitive match, so a null status or one spelled "active" counts as
     * inactive.
     */
    val isActive get() = orderStatus == "ACTIVE"
    companion object
}
