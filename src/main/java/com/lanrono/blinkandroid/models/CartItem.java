/*
 * Moshi fills each private field from the JSON key named in its annotation, and a field whose key
 * is absent keeps its null default. The getters return the fields as they are, with three
 * exceptions. The two flag getters read a missing flag as false, and getPriceCategory takes the
 * category from the nested price.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.RxSourceType;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * A medication in the server's cart; its price category is the one its price was quoted in.
 */
public class CartItem implements Serializable, GenericCartItem {
  @Json(name = "id")
  private String id = null;

  @Json(name = "rx_src_type")
  private RxSourceType sourceType = null;

  @Json(name = "is_recurring")
  private Boolean isRecurring = null;

  @Json(name = "coupon")
  private Coupon coupon = null;

  @Json(name = "warning")
  private String warning = null;

  @Json(name = "consultation_price")
  private String consultationPrice = null;

  @Json(name = "formatted_description")
  private String formattedDescription = null;

  @Json(name = "formatted_name")
  private String formattedName = null;

  @Json(name = "med_id")
  private String medId = null;

  @Json(name = "med_name_id")
  private String medNameId = null;

  @Json(name = "price")
  private PurchasePrice price = null;

  /**
   * Quantity is a boxed float, so it may be fractional or null.
   */
  @Json(name = "quantity")
  private Float quantity = null;

  @Json(name = "prescription")
  private PrescriptionData prescriptionData = null;

  /**
   * The rx_src_* keys (this one, the provider id and the source type) say where the prescription
   * comes from. They hold only ids, while prescriptionData carries the pharmacy and provider
   * objects.
   */
  @Json(name = "rx_src_pharmacy_id")
  private String pharmacyId = null;

  @Json(name = "rx_src_provider_id")
  private String providerId = null;

  @Json(name = "is_telemed_eligible")
  private Boolean isTelemedEligible = null;

  public String getId() {
    return id;
  }

  public RxSourceType getSourceType() {
    return sourceType;
  }

  /**
   * A missing key, which leaves the field null, and an explicit false both give false.
   */
  public boolean isRecurring() {
    return isRecurring != null && isRecurring;
  }

  public Coupon getCoupon() {
    return coupon;
  }

  public String getWarning() {
    return warning;
  }

  public String getConsultationPrice() {
    return consultationPrice;
  }

  public String getFormattedDescription() {
    return formattedDescription;
  }

  public String getFormattedName() {
    return formattedName;
  }

  public String getMedId() {
    return medId;
  }

  @Override
  public String getMedNameId() {
    return medNameId;
  }

  public PurchasePrice getPrice() {
    return price;
  }

  public Float getQuantity() {
    return quantity;
  }

  public PrescriptionData getPrescriptionData() {
    return prescriptionData;
  }

  public String getPharmacyId() {
    return pharmacyId;
  }

  public String getProviderId() {
    return providerId;
  }

  @Override
  public PriceCategory getPriceCategory() {
    // With no price there is no category. A price quoted as delivery yields delivery, and a
    // missing price yields null.
    return price != null ? price.getPriceCategory() : null;
  }

  @Override
  public boolean isDrugTelemedEligible() {
    return isTelemedEligible != null && isTelemedEligible;
  }
}
