/*
 * Defines a Long.toInt extension whose body resolves to Long's own member toInt, keeping the low
 * 32 bits.
 */
package util

fun Long.toInt(): Int = toInt()
