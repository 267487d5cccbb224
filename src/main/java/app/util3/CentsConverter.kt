/*
 * Converts an integer cent amount to dollars, so 1999 becomes 19.99.
 */
@file:JvmName("CentsConverter")

package app.util3

fun Int.toDollars(): Double = toDouble() / 100
