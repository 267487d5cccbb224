package com.lanrono.blinkandroid;

import app.account.AccountService;
import analytics.AnalyticsTracker;
import lh.a_2;
import app.medications2.MedicationsManager;
import app.prescriptions.mapping.PrescriptionApi;

/**
 * Each method assigns one field, so those fields must stay visible to this package.
 */
public final class BlinkApplicationMembersInjector implements a_2<BlinkApplication> {

  /**
   * The account service is stored in the field named accountRepository.
   */
  public static void injectAccountRepository(BlinkApplication instance, AccountService accountService) {
    instance.accountRepository = accountService;
  }

  public static void injectMedicationRepository(BlinkApplication instance, MedicationsManager medicationRepository) {
    instance.medicationRepository = medicationRepository;
  }

  public static void injectReverieRepository(BlinkApplication instance, PrescriptionApi reverieRepository) {
    // The prescription API is stored in the field named reverieRepository.
    instance.reverieRepository = reverieRepository;
  }

  public static void injectTrackingUtils(BlinkApplication instance, AnalyticsTracker trackingUtils) {
    instance.trackingUtils = trackingUtils;
  }
}
