package com.lanrono.blinkandroid;

import app.account.AccountService;
import analytics.AnalyticsTracker;
import app.medications2.MedicationsManager;
import app.prescriptions.mapping.PrescriptionApi;

/**
 * Each method assigns one field, so those fields must stay visible to this package.
 */
public final class BlinkApplicationMembersInjector {

  /**
   * The account service is stored in the field named accountRepo.
   */
  public static void injectAccountRepository(BlinkApplication instance, AccountService accountService) {
    instance.accountRepo = accountService;
  }

  public static void injectMedicationRepository(BlinkApplication instance, MedicationsManager medicationRepository) {
    instance.medicationRepo = medicationRepository;
  }

  public static void injectReverieRepository(BlinkApplication instance, PrescriptionApi reverieRepository) {
    // The prescription API is stored in the field named reverieRepo.
    instance.reverieRepo = reverieRepository;
  }

  public static void injectTrackingUtils(BlinkApplication instance, AnalyticsTracker trackingUtils) {
    instance.trackingUtils = trackingUtils;
  }
}
