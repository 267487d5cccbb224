/*
 * Single-method callback for a refresh request, usable as a lambda.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

fun interface ProfileRefreshListener {
    fun onRefresh()
}
