/*
 * Describes one candidate cart in a comparison: the items it keeps, the meds removed from it, and
 * its total as a BasePrice. Instances compare and hash by value over those three fields. Equality
 * therefore depends on CartItem's equals and on the order of both lists.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class CartComparisonEntry implements Serializable {
  @Json(name = "total_price")
  private BasePrice totalPrice = null;

  @Json(name = "items")
  private List<CartItem> items = null;

  /**
   * A second list of the same CartItem type, and like items it stays null when its key is absent
   * from the JSON.
   */
  @Json(name = "removed_meds")
  private List<CartItem> removedMeds = null;

  /**
   * Get items
   * @return items
   **/
  public List<CartItem> getItems() {
    return items;
  }

  /**
   * Get removedMeds
   * @return removedMeds
   **/
  public List<CartItem> getRemovedMeds() {
    return removedMeds;
  }

  /**
   * Get totalPrice
   * @return totalPrice
   **/
  public BasePrice getTotalPrice() {
    return totalPrice;
  }

  public void setItems(List<CartItem> items) {
    this.items = items;
  }

  public void setRemovedMeds(List<CartItem> removedMeds) {
    this.removedMeds = removedMeds;
  }

  public void setTotalPrice(BasePrice totalPrice) {
    this.totalPrice = totalPrice;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || CartComparisonEntry.class != o.getClass()) {
      return false;
    }
    CartComparisonEntry cartComparisonEntry = (CartComparisonEntry) o;
    // equals checks items, removedMeds, then totalPrice, while toString follows the declaration
    // order; the order changes only which mismatch ends the && chain first.
    return (this.items == null ? cartComparisonEntry.items == null : this.items.equals(cartComparisonEntry.items)) &&
        (this.removedMeds == null ? cartComparisonEntry.removedMeds == null : this.removedMeds.equals(cartComparisonEntry.removedMeds)) &&
        (this.totalPrice == null ? cartComparisonEntry.totalPrice == null : this.totalPrice.equals(cartComparisonEntry.totalPrice));
  }

  @Override
  public int hashCode() {
    int
        result = 17;
    // Three fields folded from 17; with all of them null the hash is 17 times 31 cubed, 506447.
    result = 31 * result + (this.items == null ? 0 : this.items.hashCode());
    result = 31 * result + (this.removedMeds == null ? 0 : this.removedMeds.hashCode());
    result = 31 * result + (this.totalPrice == null ? 0 : this.totalPrice.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "CartComparisonEntry{" +
        "totalPrice=" + totalPrice +
        ", items=" + items +
        ", removedMeds=" + removedMeds +
        '}';
  }
}
