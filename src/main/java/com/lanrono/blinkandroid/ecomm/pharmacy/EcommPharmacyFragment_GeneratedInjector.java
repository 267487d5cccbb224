/*
 * Component entry point that Hilt_EcommPharmacyFragment.inject calls to fill the fragment's
 * fields.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy;

public interface EcommPharmacyFragment_GeneratedInjector {
    void injectEcommPharmacyFragment(com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment ecommPharmacyFragment);
}
