/*
 * Models one quantity option of a dosage, mapped by Moshi from JSON: display text, a formatted
 * description, a custom-quantity flag, a nested DrugPrice and the numeric amount as a Float.
 * Unlike the sibling drug models, equals and hashCode spell out the null checks by hand instead of
 * using Objects.equals, to the same effect. All five fields have a getter and a setter.
 */
package com.lanrono.blinkandroid.models;


import com.squareup.moshi.Json;

import java.io.Serializable;

public class DrugQuantity implements Serializable {

  @Json(name = "display_quantity")
  private String displayQuantity = null;

  @Json(name = "formatted_description")
  private String formattedDescription = null;

  @Json(name = "is_custom_quantity")
  private Boolean isCustomQuantity = null;

  /**
   * DrugPrice is held by reference, and equals and hashCode defer to its own equals and hashCode.
   * Java serialization of this object needs DrugPrice to be serializable as well.
   */
  @Json(name = "price")
  private DrugPrice price = null;

  /**
   * Equality goes through Float.equals, which compares bit patterns: two NaN values count as
   * equal, while 0.0f and -0.0f do not, even though 0.0f == -0.0f holds for primitives.
   */
  @Json(name = "raw_quantity")
  private Float rawQuantity = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DrugQuantity drugQuantity = (DrugQuantity) o;
    return (this.displayQuantity == null ? drugQuantity.displayQuantity == null
        : this.displayQuantity.equals(drugQuantity.displayQuantity)) &&
           (this.formattedDescription == null ? drugQuantity.formattedDescription == null
               : this.formattedDescription.equals(drugQuantity.formattedDescription)) &&
           (this.isCustomQuantity == null ? drugQuantity.isCustomQuantity == null
               : this.isCustomQuantity.equals(drugQuantity.isCustomQuantity)) &&
           (this.price == null ? drugQuantity.price == null : this.price.equals(drugQuantity.price)) &&
           (this.rawQuantity == null ? drugQuantity.rawQuantity == null
               : this.rawQuantity.equals(drugQuantity.rawQuantity));
  }

  public String getDisplayQuantity() {
    return displayQuantity;
  }

  public String getFormattedDescription() {
    return formattedDescription;
  }

  public Boolean getIsCustomQuantity() {
    return isCustomQuantity;
  }

  public DrugPrice getPrice() {
    return price;
  }

  public Float getRawQuantity() {
    return rawQuantity;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (displayQuantity == null ? 0 : this.displayQuantity.hashCode());
    result = 31 * result + (formattedDescription == null ? 0 : this.formattedDescription.hashCode());
    result = 31 * result + (isCustomQuantity == null ? 0 : this.isCustomQuantity.hashCode());
    result = 31 * result + (price == null ? 0 : this.price.hashCode());
    result = 31 * result + (rawQuantity == null ? 0 : this.rawQuantity.hashCode());
    return result;
  }

  public void setDisplayQuantity(String displayQuantity) {
    this.displayQuantity = displayQuantity;
  }

  public void setFormattedDescription(String formattedDescription) {
    this.formattedDescription = formattedDescription;
  }

  public void setIsCustomQuantity(Boolean isCustomQuantity) {
    this.isCustomQuantity = isCustomQuantity;
  }

  public void setPrice(DrugPrice price) {
    this.price = price;
  }

  public void setRawQuantity(Float rawQuantity) {
    this.rawQuantity = rawQuantity;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DrugQuantity{");
    sb.append("displayQuantity='")
        .append(displayQuantity)
        .append('\'');
    sb.append(", formattedDescription='")
        .append(formattedDescription)
        .append('\'');
    sb.append(", isCustomQuantity=")
        .append(isCustomQuantity);
    sb.append(", price=")
        .append(price);
    sb.append(", rawQuantity=")
        .append(rawQuantity);
    sb.append('}');
    return sb.toString();
  }
}
