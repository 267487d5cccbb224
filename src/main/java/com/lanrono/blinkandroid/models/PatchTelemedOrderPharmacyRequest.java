/*
 * Builds a JSON body carrying a single pharmacy_id value, set either through the chainable
 * withPharmacyId, which returns this same instance, or through the plain setter. Equality, hashing
 * and the text form depend only on that id.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class PatchTelemedOrderPharmacyRequest implements Serializable {

  @Json(name = "pharmacy_id")
  private String pharmacyId = null;

  public PatchTelemedOrderPharmacyRequest withPharmacyId(final String pharmacyId) {
    this.pharmacyId = pharmacyId;
    return this;
  }

  public String getPharmacyId() {
    return pharmacyId;
  }

  public void setPharmacyId(String pharmacyId) {
    this.pharmacyId = pharmacyId;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o == null || o.getClass() != PatchTelemedOrderPharmacyRequest.class) {
      return false;
    }
    final PatchTelemedOrderPharmacyRequest other = (PatchTelemedOrderPharmacyRequest) o;
    return (pharmacyId == null) ? (other.pharmacyId == null) : pharmacyId.equals(other.pharmacyId);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // A null id gives 31 × 17 = 527; any other id gives 527 plus the string's hash, wrapping on
    // int overflow.
    result = 31 * result + ((pharmacyId == null) ? 0 : pharmacyId.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "PatchTelemedOrderPharmacyRequest{" +
        "pharmacyId=" + pharmacyId +
        '}';
  }
}
