/*
 * Holds one medication's details as read from or written to JSON through Moshi, with each field's
 * @Json annotation giving the snake_case key it maps to. It nests a list of DrugForm, and each
 * DrugForm holds DrugDosage entries that in turn hold DrugQuantity entries. Selected form, dosage
 * and quantity indexes sit alongside that list. Every field starts null, so a key missing from the
 * JSON stays null, and getters return it unchanged. Java serialization of an instance succeeds
 * only if every nested object is serializable too.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DrugDetails implements Serializable {

  @Json(name = "formatted_alternate_name")
  private String formattedAlternateName = null;

  @Json(name = "formatted_name")
  private String formattedName = null;

  /**
   * The getter and setter hand out and store this same list reference, so a change made through
   * either shows in this object and in its equals and hashCode.
   */
  @Json(name = "forms")
  private List<DrugForm> forms = null;

  @Json(name = "med_name_id")
  private String medNameId = null;

  /**
   * The three selected indexes are nullable Integer values, and nothing in this class compares
   * them with the size of forms or its nested lists, so code that indexes with them must check the
   * range first.
   */
  @Json(name = "selected_dosage_index")
  private Integer selectedDosageIndex = null;

  @Json(name = "selected_form_index")
  private Integer selectedFormIndex = null;

  @Json(name = "selected_quantity_index")
  private Integer selectedQuantityIndex = null;

  @Json(name = "slug")
  private String slug = null;

  /**
   * The JSON key selected_quantity_pinned is read into a field named pinned, so getPinned and
   * setPinned are the accessors for that key.
   */
  @Json(name = "selected_quantity_pinned")
  private Boolean pinned = null;

  @Json(name = "is_telemed_eligible")
  private Boolean isTelemedEligible = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DrugDetails drugDetails = (DrugDetails) o;
    return Objects.equals(formattedAlternateName, drugDetails.formattedAlternateName) &&
        Objects.equals(formattedName, drugDetails.formattedName) &&
        Objects.equals(forms, drugDetails.forms) &&
        Objects.equals(medNameId, drugDetails.medNameId) &&
        Objects.equals(selectedDosageIndex, drugDetails.selectedDosageIndex) &&
        Objects.equals(selectedFormIndex, drugDetails.selectedFormIndex) &&
        Objects.equals(selectedQuantityIndex, drugDetails.selectedQuantityIndex) &&
        Objects.equals(slug, drugDetails.slug) &&
        Objects.equals(pinned, drugDetails.pinned) &&
        Objects.equals(isTelemedEligible, drugDetails.isTelemedEligible);
  }

  public String getFormattedAlternateName() {
    return formattedAlternateName;
  }

  public String getFormattedName() {
    return formattedName;
  }

  public List<DrugForm> getForms() {
    return forms;
  }

  public Boolean getIsTelemedEligible() {
    return isTelemedEligible;
  }

  public String getMedNameId() {
    return medNameId;
  }

  public Boolean getPinned() {
    return pinned;
  }

  public Integer getSelectedDosageIndex() {
    return selectedDosageIndex;
  }

  public Integer getSelectedFormIndex() {
    return selectedFormIndex;
  }

  public Integer getSelectedQuantityIndex() {
    return selectedQuantityIndex;
  }

  public String getSlug() {
    return slug;
  }

  @Override
  public int hashCode() {
    int result = 0;
    result = 31 * result + (formattedAlternateName == null ? 0 : formattedAlternateName.hashCode());
    result = 31 * result + (formattedName == null ? 0 : formattedName.hashCode());
    result = 31 * result + (forms == null ? 0 : forms.hashCode());
    result = 31 * result + (medNameId == null ? 0 : medNameId.hashCode());
    result = 31 * result + (selectedDosageIndex == null ? 0 : selectedDosageIndex.hashCode());
    result = 31 * result + (selectedFormIndex == null ? 0 : selectedFormIndex.hashCode());
    result = 31 * result + (selectedQuantityIndex == null ? 0 : selectedQuantityIndex.hashCode());
    result = 31 * result + (slug == null ? 0 : slug.hashCode());
    result = 31 * result + (pinned == null ? 0 : pinned.hashCode());
    result = 31 * result + (isTelemedEligible == null ? 0 : isTelemedEligible.hashCode());
    return result;
  }

  public void setFormattedAlternateName(String formattedAlternateName) {
    this.formattedAlternateName = formattedAlternateName;
  }

  public void setFormattedName(String formattedName) {
    this.formattedName = formattedName;
  }

  public void setForms(List<DrugForm> forms) {
    this.forms = forms;
  }

  public void setIsTelemedEligible(Boolean isTelemedEligible) {
    this.isTelemedEligible = isTelemedEligible;
  }

  public void setMedNameId(String medNameId) {
    this.medNameId = medNameId;
  }

  public void setPinned(Boolean pinned) {
    this.pinned = pinned;
  }

  public void setSelectedDosageIndex(Integer selectedDosageIndex) {
    this.selectedDosageIndex = selectedDosageIndex;
  }

  public void setSelectedFormIndex(Integer selectedFormIndex) {
    this.selectedFormIndex = selectedFormIndex;
  }

  public void setSelectedQuantityIndex(Integer selectedQuantityIndex) {
    this.selectedQuantityIndex = selectedQuantityIndex;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DrugDetails{");
    sb.append("formattedAlternateName='")
        .append(formattedAlternateName)
        .append('\'');
    sb.append(", formattedName='")
        .append(formattedName)
        .append('\'');
    sb.append(", forms=")
        .append(forms);
    sb.append(", medNameId='")
        .append(medNameId)
        .append('\'');
    sb.append(", selectedDosageIndex=")
        .append(selectedDosageIndex);
    sb.append(", selectedFormIndex=")
        .append(selectedFormIndex);
    sb.append(", selectedQuantityIndex=")
        .append(selectedQuantityIndex);
    sb.append(", slug='")
        .append(slug)
        .append('\'');
    sb.append(", pinned=")
        .append(pinned);
    sb.append(", isTelemedEligible=")
        .append(isTelemedEligible);
    sb.append('}');
    return sb.toString();
  }
}
