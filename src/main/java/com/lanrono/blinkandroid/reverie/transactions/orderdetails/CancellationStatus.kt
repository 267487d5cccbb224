/*
 * A cancelled item carries an integer price, and a refunded item carries nothing.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

sealed class CancellationStatus {
    data class Cancelled(val price: Int) : CancellationStatus()
    object Refunded : CancellationStatus()
}
