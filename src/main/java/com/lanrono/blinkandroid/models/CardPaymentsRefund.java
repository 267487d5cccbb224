/*
 * Carries the refund details of one card payment as four JSON-mapped strings, read and written
 * through plain accessors. equals, hashCode and toString each use all four fields in the same
 * order, so instances compare by value.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class CardPaymentsRefund implements Serializable {
  /**
   * The amount is kept as text in whatever format the JSON supplied, so any arithmetic on it needs
   * parsing by the caller first.
   */
  @Json(name = "amount")
  private String amount = null;

  @Json(name = "brand")
  private String brand = null;

  @Json(name = "last4")
  private String last4 = null;

  @Json(name = "type")
  private String type = null;

  /**
   * Amount of the refund
   * @return amount
   **/
  public String getAmount() {
    return amount;
  }

  /**
   * The brand of the card
   * @return brand
   **/
  public String getBrand() {
    return brand;
  }

  /**
   * Last four digits of the card
   * @return last4
   **/
  public String getLast4() {
    return last4;
  }

  /**
   * The type of payment
   * @return type
   **/
  public String getType() {
    return type;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setLast4(String last4) {
    this.last4 = last4;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match means a subclass instance never equals this type, which keeps equals
    // symmetric.
    if (o == null || CardPaymentsRefund.class != o.getClass()) {
      return false;
    }
    CardPaymentsRefund cardPaymentsRefund = (CardPaymentsRefund) o;
    // Each field pair matches when both are null or String.equals holds, and the && chain stops at
    // the first mismatch.
    return (this.amount == null ? cardPaymentsRefund.amount == null : this.amount.equals(cardPaymentsRefund.amount)) &&
        (this.brand == null ? cardPaymentsRefund.brand == null : this.brand.equals(cardPaymentsRefund.brand)) &&
        (this.last4 == null ? cardPaymentsRefund.last4 == null : this.last4.equals(cardPaymentsRefund.last4)) &&
        (this.type == null ? cardPaymentsRefund.type == null : this.type.equals(cardPaymentsRefund.type));
  }

  @Override
  public int hashCode() {
    int
        result = 17;
    // Same 17 and 31 scheme as the other models; with all fields null this yields 17 times 31 to
    // the fourth, 15699857.
    result = 31 * result + (this.amount == null ? 0 : this.amount.hashCode());
    result = 31 * result + (this.brand == null ? 0 : this.brand.hashCode());
    result = 31 * result + (this.last4 == null ? 0 : this.last4.hashCode());
    result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Builds a multi-line block with one field per line, and null fields print as the word null.
    String
        sb =
        "class CardPaymentsRefund {\n"
            + "  amount: "
            + amount
            + "\n"
            + "  brand: "
            + brand
            + "\n"
            + "  last4: "
            + last4
            + "\n"
            + "  type: "
            + type
            + "\n"
            + "}\n";
    return sb;
  }
}
