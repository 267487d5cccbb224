/*
 * Names the three profile sections that rows and listeners route by.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

enum class ProfileItemType {
    ITEM_ALLERGY,
    ITEM_MEDICATION,
    ITEM_MEDICAL_CONDITION,
}
