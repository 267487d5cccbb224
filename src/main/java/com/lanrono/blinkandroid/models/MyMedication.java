/*
 * A read-only JSON model: Moshi sets the private fields by their annotated keys, and the getters
 * return them unchanged. Any of them, including the boxed pinned flag, is null when its key was
 * absent.
 */
package com.lanrono.blinkandroid.models;

import app.ui.status.BadgeStyle;

import com.lanrono.blinkandroid.common.PriceCategory;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * One of the account's medications as the legacy my-medications call sends it; PersistenceManager
 * flattens it into a V2MyMedication.
 */
public class MyMedication implements Serializable {
  @Json(name = "drug")
  private DrugQuantity drug = null;

  @Json(name = "formatted_name")
  private String formattedName = null;

  @Json(name = "med_id")
  private String medId = null;

  @Json(name = "med_name_id")
  private String medNameId = null;

  @Json(name = "order_status")
  private BadgeStyle orderStatus = null;

  /**
   * The flag is boxed, so a caller that unboxes getPinned without a null check fails when the key
   * is missing.
   */
  @Json(name = "pinned")
  private Boolean pinned = null;

  /**
   * Here the category arrives at the top level, whereas the cart item reads it from its price.
   */
  @Json(name = "price_category")
  private PriceCategory priceCategory = null;

  @Json(name = "slug")
  private String slug = null;

  @Json(name = "user_message")
  private UserMessage userMessage = null;

  @Json(name = "delivery_info")
  private DeliveryInfo deliveryInfo = null;

  public DrugQuantity getDrug() {
    return drug;
  }

  public String getFormattedName() {
    return formattedName;
  }

  public String getMedId() {
    return medId;
  }

  public String getMedNameId() {
    return medNameId;
  }

  public BadgeStyle getOrderStatus() {
    return orderStatus;
  }

  public Boolean getPinned() {
    return pinned;
  }

  public PriceCategory getPriceCategory() {
    return priceCategory;
  }

  public String getSlug() {
    return slug;
  }

  public UserMessage getUserMessage() {
    return userMessage;
  }

  public DeliveryInfo getDeliveryInfo() {
    return deliveryInfo;
  }
}
