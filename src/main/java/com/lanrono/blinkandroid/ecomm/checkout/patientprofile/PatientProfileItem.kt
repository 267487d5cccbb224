/*
 * Single-method callback carrying a closed chip's label, usable as a lambda.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

fun interface PatientProfileItem {
    fun onChipClosed(label: String)
}
