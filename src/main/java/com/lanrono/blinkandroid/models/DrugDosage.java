/*
 * Describes one dosage of a medication as Moshi maps it from JSON: display text, a med id, whether
 * a custom quantity is allowed, a list of DrugQuantity options and a selected quantity index. Only
 * medId has a setter, and selectedQuantityIndex has no getter, so outside this class that index
 * shows up only through equals, hashCode and toString.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DrugDosage implements Serializable {

  @Json(name = "display_dosage")
  private String displayDosage = null;

  @Json(name = "is_custom_quantity_allowed")
  private Boolean isCustomQuantityAllowed = null;

  @Json(name = "med_id")
  private String medId = null;

  @Json(name = "quantities")
  private List<DrugQuantity> quantities = null;

  @Json(name = "selected_quantity_index")
  private Integer selectedQuantityIndex = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DrugDosage dosage = (DrugDosage) o;
    return Objects.equals(displayDosage, dosage.displayDosage) &&
           Objects.equals(isCustomQuantityAllowed, dosage.isCustomQuantityAllowed) &&
           Objects.equals(medId, dosage.medId) &&
           Objects.equals(quantities, dosage.quantities) &&
           Objects.equals(selectedQuantityIndex, dosage.selectedQuantityIndex);
  }

  public String getDisplayDosage() {
    return displayDosage;
  }

  public Boolean getIsCustomQuantityAllowed() {
    return isCustomQuantityAllowed;
  }

  public String getMedId() {
    return medId;
  }

  public List<DrugQuantity> getQuantities() {
    return quantities;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (displayDosage == null ? 0 : displayDosage.hashCode());
    result = 31 * result + (isCustomQuantityAllowed == null ? 0 : isCustomQuantityAllowed.hashCode());
    result = 31 * result + (medId == null ? 0 : medId.hashCode());
    result = 31 * result + (quantities == null ? 0 : quantities.hashCode());
    result = 31 * result + (selectedQuantityIndex == null ? 0 : selectedQuantityIndex.hashCode());
    return result;
  }

  public void setMedId(String medId) {
    this.medId = medId;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DrugDosage{");
    sb.append("displayDosage='")
        .append(displayDosage)
        .append('\'');
    sb.append(", isCustomQuantityAllowed=")
        .append(isCustomQuantityAllowed);
    sb.append(", medId='")
        .append(medId)
        .append('\'');
    sb.append(", quantities=")
        .append(quantities);
    sb.append(", selectedQuantityIndex=")
        .append(selectedQuantityIndex);
    sb.append('}');
    return sb.toString();
  }
}
