/*
 * Pairs a medication name with its price text for display.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor

data class OrderOptionMedication(
    val medName: String,
    val price: String
)
