/*
 * Pairs a pinned flag with a PriceCategory; both are set through the constructor and can be
 * changed through setters.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.common.PriceCategory;

import com.squareup.moshi.Json;

/**
 * Neither Serializable nor overriding equals, so two instances compare equal only when they are
 * the same object.
 */
public class DrugStatus {

  @Json(name = "pinned")
  private Boolean pinned;

  @Json(name = "price_category")
  private PriceCategory priceCategory;


  public DrugStatus(Boolean pinned, PriceCategory priceCategory) {
    this.pinned = pinned;
    this.priceCategory = priceCategory;
  }

  public Boolean getPinned() {
    return pinned;
  }

  public PriceCategory getPriceCategory() {
    return priceCategory;
  }

  public void setPinned(Boolean pinned) {
    this.pinned = pinned;
  }

  public void setPriceCategory(PriceCategory priceCategory) {
    this.priceCategory = priceCategory;
  }
}
