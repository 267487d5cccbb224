package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The prices of one drug quantity in each price category; a category the drug is not sold in
 * stays null.
 */
public class DrugPrice implements Serializable {
  @Json(name = "edlp")
  private BasePrice edlp = null;

  @Json(name = "local")
  private BasePrice local = null;

  @Json(name = "delivery")
  private BasePrice delivery = null;

  @Json(name = "retail")
  private BasePrice retail = null;

  public BasePrice getEdlp() {
    return edlp;
  }

  public BasePrice getLocal() {
    return local;
  }

  public BasePrice getDelivery() {
    return delivery;
  }

  public BasePrice getRetail() {
    return retail;
  }
}
