/*
 * Enumerates the destinations a More-screen ListItem carries in its type; the adapter's item click
 * listener receives values of this enum.
 */
package com.lanrono.blinkandroid.ecomm.more

enum class MoreDestination {
  SIGN_IN,
  CREATE_ACCOUNT,
  REFERRAL_CREDIT,
  BLINK_WALLET,
  APPLY_PROMO,
  FREE_MEDS,
  HOW_BLINK_WORKS,
  PATIENT_HELP,
  PHARMACY_HELP,
  PHARMACY_MAP,
  FAQ,
  CONTACT_US,
  TRANSACTIONS,
  PAYMENT_METHOD,
  PROFILE,
  DELIVERY_ADDRESS,
  CHANGE_PASSWORD,
  RATE_THE_APP,
  ABOUT_US,
  PRIVACY_POLICY,
  TERMS_OF_USE,
  HIPAA_PRIVACY,
  SWITCH_TO_BHP;



}
