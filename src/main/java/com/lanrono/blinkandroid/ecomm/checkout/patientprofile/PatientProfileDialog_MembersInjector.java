package com.lanrono.blinkandroid.ecomm.checkout.patientprofile;

/**
 * Sets the injected tracker field of a PatientProfileDialogFragment.
 **/
public final class PatientProfileDialog_MembersInjector {
  /**
   * Overwrites the tracker field on every call; the instance must be non-null.
   */
  public static void injectHelper(PatientProfileDialogFragment instance,
      ProfileTracker tracker) {
   instance.tracker = tracker;
  }
}
