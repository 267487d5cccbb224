/*
 * Wraps a list of PatchCartItem entries under the items JSON key as the body of a cart update.
 * Equality and hashing delegate to the list, so two requests match when their lists hold equal
 * entries in the same order.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * list of cart items to update
 */
public class PatchCartItemsRequest implements Serializable {

  @Json(name = "items")
  private List<PatchCartItem> items = null;

  public List<PatchCartItem> getItems() {
    return items;
  }

  public void setItems(List<PatchCartItem> items) {
    this.items = items;
  }


  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o == null || o.getClass() != PatchCartItemsRequest.class) {
      return false;
    }
    final PatchCartItemsRequest other = (PatchCartItemsRequest) o;
    return (items == null) ? (other.items == null) : items.equals(other.items);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // A null list hashes to 31 × 17 = 527, and an empty list to 528 because an empty List hashes
    // to 1.
    result = 31 * result + ((items == null) ? 0 : items.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "PatchCartItemsRequest{" +
        "items=" + items +
        '}';
  }
}
