/*
 * Groups optional insurance, pharmacy and home address. Only pharmacy and homeAddress are vars, so
 * they can be reassigned after construction.
 */
package app.order2

data class PatientDetails(
    val insuranceInfo: InsuranceInfo?,
    var pharmacy: ReveriePharmacy?,
    var homeAddress: ReverieAddress?
)
