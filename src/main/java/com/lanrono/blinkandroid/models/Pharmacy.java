/*
 * Moshi fills the fields from their annotated keys. The flags and the network id are boxed, so
 * each reads null when its key is absent. Six of the eight fields also have setters, so code can
 * adjust a pharmacy after parsing; brand and affiliation have getters only and keep what the
 * server sent.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyLocation;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * A pharmacy as the legacy API sends it (cart, delivery items, prescriptions, inferred pharmacy);
 * the location carries the pharmacy id.
 */
public class Pharmacy implements Serializable {
  @Json(name = "brand")
  private PharmacyBrand brand = null;

  @Json(name = "is_delivery")
  private Boolean isDelivery = null;

  @Json(name = "is_supersaver")
  private Boolean isSupersaver = null;

  @Json(name = "is_affiliated")
  private Boolean isAffiliated = null;

  @Json(name = "in_network")
  private Boolean isInNetwork = null;

  @Json(name = "location")
  private PharmacyLocation location = null;

  @Json(name = "name")
  private String name = null;

  /**
   * The network id is an Integer object, so a missing key (null) stays distinct from zero.
   */
  @Json(name = "network_id")
  private Integer networkId = null;

  public PharmacyBrand getBrand() {
    return brand;
  }

  public Boolean getIsDelivery() {
    return isDelivery;
  }

  public void setIsDelivery(Boolean isDelivery) {
    this.isDelivery = isDelivery;
  }

  public Boolean getIsSupersaver() {
    return isSupersaver;
  }

  public void setIsSupersaver(Boolean isSupersaver) {
    this.isSupersaver = isSupersaver;
  }

  public Boolean getIsAffiliated() {
    return isAffiliated;
  }

  public Boolean getIsInNetwork() {
    return isInNetwork;
  }

  public void setIsInNetwork(Boolean isInNetwork) {
    this.isInNetwork = isInNetwork;
  }

  public PharmacyLocation getLocation() {
    return location;
  }

  /**
   * Replacing the location also replaces the pharmacy id, since the location carries it.
   */
  public void setLocation(PharmacyLocation location) {
    this.location = location;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Integer getNetworkId() {
    return networkId;
  }

  public void setNetworkId(Integer networkId) {
    this.networkId = networkId;
  }
}
