package app.delivery

import app.address.Address
import checkout.model.OrderType

/**
 * One prescription of a DeliverySummary: the medication's name, the pharmacy or provider it comes
 * from and where that is, and where the prescription comes from.
 */
data class Prescription(
    val name: String?,
    val pharmacyName: String?,
    val location: Address?,
    val type: OrderType?
)
