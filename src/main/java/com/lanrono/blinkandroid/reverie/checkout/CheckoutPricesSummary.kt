/*
 * Pairs a checkout total with its savings, both held as Double.
 */
package com.lanrono.blinkandroid.reverie.checkout

data class CheckoutPricesSummary(val total: Double, val savings: Double)
