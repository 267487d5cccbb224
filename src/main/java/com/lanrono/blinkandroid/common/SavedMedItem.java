/*
 * Read-only contract for a saved medication entry. It exposes identifiers, display text, quantity
 * and price, availability flags, message links, schedule and delivery info. Extending Serializable
 * lets instances go through Java object serialization.
 */
package com.lanrono.blinkandroid.common;

import app.medication2.Schedule;

import java.io.Serializable;

public interface SavedMedItem extends Serializable {

  String getMedId();

  String getMedNameId();

  String getPriceId();

  String getSlug();

  String getDisplayedDescription();

  String getDisplayedName();

  String getType();

  String getAlternateName();

  Float getQuantity();

  Float getRawPrice();

  PriceCategory getPriceCategory();

  boolean isRecurring();

  boolean isAvailable();

  boolean isTelemedEligible();

  String getDisplayedPrice();

  String getUserMessage();

  String getUserMessageUrl();

  String getConsultationLink();

  boolean hasActivePurchase();

  Schedule getSchedule();

  V2DeliveryInfo getDeliveryInfo();
}
