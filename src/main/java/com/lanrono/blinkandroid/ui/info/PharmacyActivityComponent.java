/*
 * Injection entry point for AcceptedPharmacyActivity, called from HiltInfoActivity.inject.
 */
package com.lanrono.blinkandroid.ui.info;

public interface PharmacyActivityComponent {
  void inject(AcceptedPharmacyActivity acceptedPharmacyActivity);
}
