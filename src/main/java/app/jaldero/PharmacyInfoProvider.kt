/*
 * getPharmacyInfo ignores its argument and returns null for every medication.
 */
package app.jaldero

import com.lanrono.blinkandroid.ecomm.my_meds.JaldeRoStub

import app.medication2.Medication

class PharmacyInfoProvider() {
    fun getPharmacyInfo(med: Medication): JaldeRoStub? = null
}
