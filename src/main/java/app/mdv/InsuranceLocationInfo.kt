package app.mdv

/**
 * Zip code stays null when the lookup failed.
 */
data class InsuranceLocationInfo(val showInsuranceHomeDelivery: Boolean, val paymentAvailable: Boolean, val zipCode: String? = null)
