/*
 * Holds a pharmacy record with a required npi, name, phone number and address. isPartnerPharmacy
 * is false unless passed.
 */
package app.order2

data class ReveriePharmacy(
    val npi: String,
    val name: String,
    val phoneNumber: String,
    val address: ReverieAddress,
    val isPartnerPharmacy: Boolean = false
)
