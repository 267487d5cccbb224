package com.lanrono.blinkandroid;

/**
 * The property ids of data binding, which the data-binding compiler writes into every app. The
 * bindings in app.databinding compare the ids as numbers; the ones that a bindable class names are
 * listed here with the number its binding observes (code, contactText ... of MfaConfirmationState
 * in fragment_mfa_confirmation; optionName, pricing, quantity, selected of PricingOption in
 * item_pricing_option; the med-details ones in fragment_ecomm_med_details, where enableCheckout,
 * the has-note flags and refillAvailable take the ids its binding observes). No binding observes
 * optionsVisible: it takes an id of its own.
 */
public class BR {
  public static final int _all = 0;

  public static final int challenge = 95;

  public static final int code = 51;

  public static final int consultationNote = 118;

  public static final int consultationUrl = 116;

  public static final int contactText = 56;

  public static final int deliveryNote = 126;

  public static final int enableCheckout = 124;

  public static final int errorMessage = 79;

  public static final int hasConsultationNote = 120;

  public static final int hasDeliveryNote = 121;

  public static final int hasPickupNote = 119;

  public static final int hasRefillNote = 122;

  public static final int headerRes = 94;

  public static final int iconRes = 92;

  public static final int loading = 108;

  public static final int medicationName = 127;

  public static final int optionName = 190;

  public static final int optionsVisible = 270;

  public static final int pharmacyName = 117;

  public static final int pickupNote = 128;

  public static final int pricing = 191;

  public static final int pricingOptions = 129;

  public static final int primaryAction = 133;

  public static final int quantity = 189;

  public static final int refillAvailable = 115;

  public static final int refillNote = 131;

  public static final int secondaryAction = 113;

  public static final int selected = 192;

  public static final int taltaZoFlag = 123;

  public static final int tooManyAttempts = 249;

  public static final int trackingUrl = 112;

  public static final int transferAvailable = 114;

  public static final int valid = 255;
}
