/*
 * A single-method interface taking one string, so a lambda can implement it.
 */
package app.orders

fun interface CancelReasonCallback {
    fun accept(value: String)
}
