/*
 * Returns the pharmacy view model's fully qualified class name as a string key.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy;

public final class EcommPharmacyViewModelKey {
    public static String viewModelClassName() {
        return "com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyViewModel";
    }
}
