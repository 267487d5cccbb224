/*
 * Lists each icon key the app can draw, paired with its drawable. IconView matches an Icon's key
 * against these keys while ignoring case. When no key matches, it falls back to the info outline
 * drawable.
 */
package com.lanrono.blinkandroid.widgets.views

import com.lanrono.blinkandroid.R

/**
 * Mapping between the key of an [com.lanrono.blinkandroid.core.reverie.prescriptions.Icon]
 * and a drawable resource
 */
internal enum class IconKind(val key: String, val res: Int) {
  CHECK_CIRCLE("CheckCircle", R.drawable.ic_check_mark),
  PHONE_RINGING("PhoneRinging", R.drawable.ic_call),
  CLOCK("Clock", R.drawable.ic_clock),
  QUESTION_MARK_CIRCLE("QuestionMarkCircle", R.drawable.ic_question_mark),
  /**
   * This uses the same drawable as the fallback, so an unknown key and InfoCircle look identical.
   */
  INFO_CIRCLE("InfoCircle", R.drawable.ic_info_outline),
  TRUCK_FULFILLMENT("TruckFulfillment", R.drawable.ic_delivery_truck),
  PHARMACY_FULFILLMENT("PharmacyFulfillment", R.drawable.ic_reverie_pharmacy_small),
  COURIER_FULFILLMENT("CourierFulfillment", R.drawable.ic_courier),
  EXCLAMATION_CIRCLE("ExclamationCircle", R.drawable.ic_exclamation_point),
  EXCLAMATION_TRIANGLE("ExclamationTriangle", R.drawable.ic_exclamation_point_triangle),
  CAPSULE("Capsule", R.drawable.ic_capsule),
  DOUBLE_CYCLE_PILL_BOTTLE("DoubleCyclePillBottle", R.drawable.ic_double_cycle_pill_bottle),
  DELIVERY_BOX("DeliveryBox", R.drawable.ic_delivery_box),
  UMBRELLA("Umbrella", R.drawable.ic_detailed_umbrella),
  PERSON_BUST("PersonBust", R.drawable.ic_person_bust),
}
