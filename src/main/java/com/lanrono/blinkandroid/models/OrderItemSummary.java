/*
 * Carries a reduced set of an order item's JSON fields (status strings, ids, price and status
 * type), each mapped by its Moshi key name, with plain getters and setters. Equality, hashing and
 * the text form cover all five fields, and a summary never equals an OrderItem because equals
 * checks the exact class.
 */
package com.lanrono.blinkandroid.models;


import com.lanrono.blinkandroid.common.OrderItemStatusType;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Smaller view of an order item with five fields; its price is the PurchasePrice that OrderItem
 * carries too.
 */
public class OrderItemSummary implements Serializable {

  @Json(name = "display_status_type")
  private String displayStatusType = null;

  @Json(name = "id")
  private String id = null;

  @Json(name = "order_id")
  private String orderId = null;

  @Json(name = "price")
  private PurchasePrice price = null;

  @Json(name = "status_type")
  private OrderItemStatusType statusType = null;

  public String getDisplayStatusType() {
    return displayStatusType;
  }

  public String getId() {
    return id;
  }

  public String getOrderId() {
    return orderId;
  }

  public PurchasePrice getPrice() {
    return price;
  }

  public OrderItemStatusType getStatusType() {
    return statusType;
  }

  public void setDisplayStatusType(String displayStatusType) {
    this.displayStatusType = displayStatusType;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setPrice(PurchasePrice price) {
    this.price = price;
  }

  public void setStatusType(OrderItemStatusType statusType) {
    this.statusType = statusType;
  }

  /**
   * Two summaries are equal when every field matches, with two nulls counting as a match; a
   * subclass instance is never equal because the class must be exactly OrderItemSummary.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || OrderItemSummary.class != o.getClass()) return false;
    OrderItemSummary that = (OrderItemSummary) o;
    return (displayStatusType == null ? that.displayStatusType == null : displayStatusType.equals(that.displayStatusType)) &&
        (id == null ? that.id == null : id.equals(that.id)) &&
        (orderId == null ? that.orderId == null : orderId.equals(that.orderId)) &&
        (price == null ? that.price == null : price.equals(that.price)) &&
        (statusType == null ? that.statusType == null : statusType.equals(that.statusType));
  }

  @Override
  public int hashCode() {
    // Example: with only id set to "a" (hash 97), the running value goes 17, 527, 16434, 509454,
    // 15793074 and ends at 489585294 after the fifth field.
    int result = 17;
    result = 31 * result + (displayStatusType == null ? 0 : displayStatusType.hashCode());
    result = 31 * result + (id == null ? 0 : id.hashCode());
    result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
    result = 31 * result + (price == null ? 0 : price.hashCode());
    result = 31 * result + (statusType == null ? 0 : statusType.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Strings are wrapped in single quotes while price and statusType are not; a null id prints as
    // id='null', which reads the same as the text null.
    return "OrderItemSummary{" +
        "displayStatusType='" + displayStatusType + '\'' +
        ", id='" + id + '\'' +
        ", orderId='" + orderId + '\'' +
        ", price=" + price +
        ", statusType=" + statusType +
        '}';
  }
}
