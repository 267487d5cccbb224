package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Where a cart item's prescription comes from: a pharmacy to transfer it from or the provider who
 * wrote it; either may be missing.
 */
public class PrescriptionData implements Serializable {
  @Json(name = "pharmacy")
  private Pharmacy pharmacy = null;

  @Json(name = "provider")
  private Provider provider = null;

  public Pharmacy getPharmacy() {
    return pharmacy;
  }

  public void setPharmacy(Pharmacy pharmacy) {
    this.pharmacy = pharmacy;
  }

  public Provider getProvider() {
    return provider;
  }

  public void setProvider(Provider provider) {
    this.provider = provider;
  }
}
