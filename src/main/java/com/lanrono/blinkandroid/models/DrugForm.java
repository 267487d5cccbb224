/*
 * Represents one form of a medication from JSON via Moshi: a display label, its DrugDosage list
 * and a selected dosage index. There are no setters, and selectedDosageIndex has no getter.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DrugForm implements Serializable {

  @Json(name = "display_form")
  private String displayForm = null;

  @Json(name = "dosages")
  private List<DrugDosage> dosages = null;

  @Json(name = "selected_dosage_index")
  private Integer selectedDosageIndex = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DrugForm drugForm = (DrugForm) o;
    return Objects.equals(displayForm, drugForm.displayForm) &&
           Objects.equals(dosages, drugForm.dosages) &&
           Objects.equals(selectedDosageIndex, drugForm.selectedDosageIndex);
  }

  public String getDisplayForm() {
    return displayForm;
  }

  public List<DrugDosage> getDosages() {
    return dosages;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (displayForm == null ? 0 : displayForm.hashCode());
    result = 31 * result + (dosages == null ? 0 : dosages.hashCode());
    result = 31 * result + (selectedDosageIndex == null ? 0 : selectedDosageIndex.hashCode());
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DrugForm{");
    sb.append("displayForm='")
        .append(displayForm)
        .append('\'');
    sb.append(", dosages=")
        .append(dosages);
    sb.append(", selectedDosageIndex=")
        .append(selectedDosageIndex);
    sb.append('}');
    return sb.toString();
  }
}
