package app.address

/**
 * All fields are nullable; only address2 can be reassigned after construction.
 */
data class Address(
    val address1: String?,
    var address2: String?,
    val zipCode: String?,
    val city: String?,
    val state: String?,
    val specialInstructions: String? = null
)

/**
 * The name the delivery, account and checkout code use for this address.
 */
typealias Address2 = Address
