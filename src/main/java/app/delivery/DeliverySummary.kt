package app.delivery

import app.address.Address
import app.medication2.DeliveryStatus

/**
 * Where a purchased order's delivery stands, with the address it ships to and its prescriptions
 * (NetworkDeliverySummaryMapper builds it from the API's delivery summary).
 */
data class DeliverySummary(
    val status: DeliveryStatus?,
    val address: Address?,
    val prescriptions: List<Prescription>?
)
