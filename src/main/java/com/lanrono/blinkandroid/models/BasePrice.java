/*
 * Holds one price entry read from JSON through Moshi field annotations, mapping snake_case keys
 * onto four nullable fields that are read and written through plain accessors. equals, hashCode
 * and toString all cover the same four fields. Two entries with matching values therefore act as
 * the same key in hash-based collections.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class BasePrice implements Serializable {
  @Json(name = "display_value")
  private String displayValue = null;

  @Json(name = "price_id")
  private String priceId = null;

  @Json(name = "quantity")
  private Float quantity = null;

  /**
   * raw_value is a Float, good to about seven significant decimal digits; display_value is a
   * separate string and nothing here derives one from the other.
   */
  @Json(name = "raw_value")
  private Float rawValue = null;

  /**
   * Displayable price value
   * @return displayValue
   **/
  public String getDisplayValue() {
    return displayValue;
  }

  /**
   * Unique identifier for this price entry
   * @return priceId
   **/
  public String getPriceId() {
    return priceId;
  }

  /**
   * Get quantity
   * @return quantity
   **/
  public Float getQuantity() {
    return quantity;
  }

  /**
   * The numerical value of the price
   * @return rawValue
   **/
  public Float getRawValue() {
    return rawValue;
  }

  public void setDisplayValue(String displayValue) {
    this.displayValue = displayValue;
  }

  public void setPriceId(String priceId) {
    this.priceId = priceId;
  }

  public void setQuantity(Float quantity) {
    this.quantity = quantity;
  }

  public void setRawValue(Float rawValue) {
    this.rawValue = rawValue;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes rather than using instanceof means a subclass instance never equals
    // a BasePrice, which keeps equals symmetric.
    if (o == null || BasePrice.class != o.getClass()) {
      return false;
    }
    BasePrice basePrice = (BasePrice) o;
    // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ; a null
    // field matches only another null field.
    return (this.displayValue == null ? basePrice.displayValue == null : this.displayValue.equals(basePrice.displayValue)) &&
        (this.priceId == null ? basePrice.priceId == null : this.priceId.equals(basePrice.priceId)) &&
        (this.quantity == null ? basePrice.quantity == null : this.quantity.equals(basePrice.quantity)) &&
        (this.rawValue == null ? basePrice.rawValue == null : this.rawValue.equals(basePrice.rawValue));
  }

  @Override
  public int hashCode() {
    int
        result = 17;
    // Starts from 17 and folds in each field with factor 31, counting null as 0; with all four
    // fields null the result is 17 times 31 to the fourth, 15699857.
    result = 31 * result + (this.displayValue == null ? 0 : this.displayValue.hashCode());
    result = 31 * result + (this.priceId == null ? 0 : this.priceId.hashCode());
    result = 31 * result + (this.quantity == null ? 0 : this.quantity.hashCode());
    result = 31 * result + (this.rawValue == null ? 0 : this.rawValue.hashCode());
    return result;
  }


  @Override
  public String toString() {
    return "BasePrice{" +
        "displayValue='" + displayValue + '\'' +
        ", priceId='" + priceId + '\'' +
        ", quantity=" + quantity +
        ", rawValue=" + rawValue +
        '}';
  }
}
