/*
 * Holds a postal address whose fields may all be null. street2 and specialInstructions default to
 * null, so callers may omit them.
 */
package app.order2

data class ReverieAddress(
    val street1: String?,
    val street2: String? = null,
    val city: String?,
    val state: String?,
    val zip: String?,
    val specialInstructions: String? = null
)
