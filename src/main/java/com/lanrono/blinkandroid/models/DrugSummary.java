/*
 * Carries the short identity of a medication as four strings Moshi maps from JSON: display name,
 * alternate name, a name id and a slug. Its fields match the same-named subset of DrugDetails. The
 * two classes are unrelated types, though, so a DrugSummary never equals a DrugDetails with the
 * same values.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

public class DrugSummary implements Serializable {

  @Json(name = "formatted_alternate_name")
  private String formattedAlternateName = null;

  @Json(name = "formatted_name")
  private String formattedName = null;

  @Json(name = "med_name_id")
  private String medNameId = null;

  @Json(name = "slug")
  private String slug = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DrugSummary drugSummary = (DrugSummary) o;
    return Objects.equals(formattedAlternateName, drugSummary.formattedAlternateName) &&
           Objects.equals(formattedName, drugSummary.formattedName) &&
           Objects.equals(medNameId, drugSummary.medNameId) &&
           Objects.equals(slug, drugSummary.slug);
  }

  public String getFormattedAlternateName() {
    return formattedAlternateName;
  }

  public String getFormattedName() {
    return formattedName;
  }

  public String getMedNameId() {
    return medNameId;
  }

  public String getSlug() {
    return slug;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (formattedAlternateName == null ? 0 : formattedAlternateName.hashCode());
    result = 31 * result + (formattedName == null ? 0 : formattedName.hashCode());
    result = 31 * result + (medNameId == null ? 0 : medNameId.hashCode());
    result = 31 * result + (slug == null ? 0 : slug.hashCode());
    return result;
  }

  public void setFormattedAlternateName(String formattedAlternateName) {
    this.formattedAlternateName = formattedAlternateName;
  }

  public void setFormattedName(String formattedName) {
    this.formattedName = formattedName;
  }

  public void setMedNameId(String medNameId) {
    this.medNameId = medNameId;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DrugSummary{");
    sb.append("formattedAlternateName='")
        .append(formattedAlternateName)
        .append('\'');
    sb.append(", formattedName='")
        .append(formattedName)
        .append('\'');
    sb.append(", medNameId='")
        .append(medNameId)
        .append('\'');
    sb.append(", slug='")
        .append(slug)
        .append('\'');
    sb.append('}');
    return sb.toString();
  }
}
