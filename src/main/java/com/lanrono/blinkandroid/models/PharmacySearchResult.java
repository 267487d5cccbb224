package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * The pharmacies a search found, as the pharmacy search dialogs list them.
 */
public class PharmacySearchResult implements Serializable {
  @Json(name = "results")
  private List<Pharmacy> results = null;

  public List<Pharmacy> getResults() {
    return results;
  }
}
