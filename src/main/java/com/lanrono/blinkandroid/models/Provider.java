/*
 * A mutable JSON model: Moshi fills the private fields from their annotated keys. Each field has a
 * plain getter and setter with no checks, so any field may be null.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The prescriber of a medication, as the legacy API sends it with a prescription or a delivery item.
 */
public class Provider implements Serializable {
  @Json(name = "provider_id")
  private String providerId = null;

  /**
   * The full_name key goes into a field called name, so getName returns the prescriber's full name
   * as one string.
   */
  @Json(name = "full_name")
  private String name = null;

  @Json(name = "address1")
  private String address1 = null;

  @Json(name = "address2")
  private String address2 = null;

  @Json(name = "city")
  private String city = null;

  @Json(name = "state")
  private String state = null;

  /**
   * The zip is kept as a string, so leading zeros survive.
   */
  @Json(name = "zip")
  private String zip = null;

  public String getProviderId() {
    return providerId;
  }

  public void setProviderId(String providerId) {
    this.providerId = providerId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAddress1() {
    return address1;
  }

  public void setAddress1(String address1) {
    this.address1 = address1;
  }

  public String getAddress2() {
    return address2;
  }

  public void setAddress2(String address2) {
    this.address2 = address2;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getZip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }
}
