/*
 * Pairs a DrugDetails value with an OrderItemSummary under the JSON keys drug and order_item, both
 * null until set, and defines value equality over just those two fields.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

public class UserDrugDetails implements Serializable {

  @Json(name = "drug")
  private DrugDetails drug = null;

  @Json(name = "order_item")
  private OrderItemSummary orderItem = null;


  /**
   * Get drug
   *
   * @return drug
   **/

  public DrugDetails getDrug() {
    return drug;
  }


  /**
   * Set drug
   *
   * @param drug
   **/
  public void setDrug(DrugDetails drug) {
    this.drug = drug;
  }


  /**
   * Get orderItem
   *
   * @return orderItem
   **/

  public OrderItemSummary getOrderItem() {
    return orderItem;
  }


  /**
   * Set orderItem
   *
   * @param orderItem
   **/
  public void setOrderItem(OrderItemSummary orderItem) {
    this.orderItem = orderItem;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class check, so a subclass instance never equals this one even with equal fields.
    if (o == null || UserDrugDetails.class != o.getClass()) {
      return false;
    }
    UserDrugDetails userDrugDetails = (UserDrugDetails) o;
    return Objects.equals(drug, userDrugDetails.drug) &&
        Objects.equals(orderItem, userDrugDetails.orderItem);
  }

  @Override
  public int hashCode() {
    // Seeds 17 and folds each field as 31 * result + hash; with both fields null the steps are 17,
    // 527, 16337.
    int result = 17;
    result = 31 * result + Objects.hashCode(drug);
    result = 31 * result + Objects.hashCode(orderItem);
    return result;
  }


  @Override
  public String toString() {
    // Single-line form built by string concatenation, where a null field prints as null and nested
    // values use their own toString.
    return "UserDrugDetails{" +
        "drug=" + drug +
        ", orderItem=" + orderItem +
        '}';
  }

}
