/*
 * Groups three alternative carts, under the JSON keys edlp, local and delivery, each a
 * CartComparisonEntry that stays null when its key is absent. equals and hashCode recurse into
 * CartComparisonEntry, which in turn compares item lists and a BasePrice. Two results are equal
 * only when every nested value matches.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class CartComparisonResult implements Serializable {
  @Json(name = "edlp")
  private CartComparisonEntry edlp = null;

  @Json(name = "local")
  private CartComparisonEntry local = null;

  @Json(name = "delivery")
  private CartComparisonEntry delivery = null;

  /**
   * Get delivery
   * @return delivery
   **/
  public CartComparisonEntry getDelivery() {
    return delivery;
  }

  /**
   * Get edlp
   * @return edlp
   **/
  public CartComparisonEntry getEdlp() {
    return edlp;
  }

  /**
   * Get local
   * @return local
   **/
  public CartComparisonEntry getLocal() {
    return local;
  }

  public void setDelivery(CartComparisonEntry delivery) {
    this.delivery = delivery;
  }

  public void setEdlp(CartComparisonEntry edlp) {
    this.edlp = edlp;
  }

  public void setLocal(CartComparisonEntry local) {
    this.local = local;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison rejects subclasses, so equality stays symmetric.
    if (o == null || CartComparisonResult.class != o.getClass()) {
      return false;
    }
    CartComparisonResult cartComparisonResult = (CartComparisonResult) o;
    return (this.edlp == null ? cartComparisonResult.edlp == null : this.edlp.equals(cartComparisonResult.edlp)) &&
        (this.local == null ? cartComparisonResult.local == null : this.local.equals(cartComparisonResult.local)) &&
        (this.delivery == null ? cartComparisonResult.delivery == null : this.delivery.equals(cartComparisonResult.delivery));
  }

  @Override
  public int hashCode() {
    int
        result = 17;
    // With all three entries null the hash is 17 times 31 cubed, 506447; a new field has to be
    // added to equals, hashCode and toString together to keep them consistent.
    result = 31 * result + (this.edlp == null ? 0 : this.edlp.hashCode());
    result = 31 * result + (this.local == null ? 0 : this.local.hashCode());
    result = 31 * result + (this.delivery == null ? 0 : this.delivery.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "CartComparisonResult{" +
        "edlp=" + edlp +
        ", local=" + local +
        ", delivery=" + delivery +
        '}';
  }
}
