package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

/**
 * The screen under the patient profile dialog (its parent fragment, else its activity) is told
 * when the profile was saved.
 */
interface PatientProfileCallback {
    fun onProfileSaved()
}
