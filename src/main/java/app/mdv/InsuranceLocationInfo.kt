/*
 * Carries insurance home-delivery and payment flags for a location, plus an optional zip.
 */
package app.mdv

data class InsuranceLocationInfo(val isShowInsuranceHomeDelivery: Boolean, val isPaymentAvailable: Boolean, val zipCode: String? = null)
