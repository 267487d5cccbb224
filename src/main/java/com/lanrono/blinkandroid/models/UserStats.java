/*
 * Holds per-user counts of cart items, orders and payment cards as boxed Integers that stay null
 * when unset, plus a primitive hasMagicCoupon flag that defaults to false. Equals, hashCode and
 * toString cover all four values.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

public class UserStats implements Serializable {

  @Json(name = "cart_item_count")
  private Integer cartItemCount = null;

  @Json(name = "order_count")
  private Integer orderCount = null;

  @Json(name = "payment_card_count")
  private Integer paymentCardCount = null;

  /**
   * Primitive, unlike the counts, so it is never null and reads false when never set; its getter
   * is named hasMagicCoupon instead of using a get prefix.
   */
  @Json(name = "has_magic_coupon")
  private boolean hasMagicCoupon = false;


  /**
   * Get cartItemCount
   *
   * @return cartItemCount
   **/

  public Integer getCartItemCount() {
    return cartItemCount;
  }


  /**
   * Set cartItemCount
   *
   * @param cartItemCount
   **/
  public void setCartItemCount(Integer cartItemCount) {
    this.cartItemCount = cartItemCount;
  }


  /**
   * Get orderCount
   *
   * @return orderCount
   **/

  public Integer getOrderCount() {
    return orderCount;
  }


  /**
   * Set orderCount
   *
   * @param orderCount
   **/
  public void setOrderCount(Integer orderCount) {
    this.orderCount = orderCount;
  }

  public boolean hasMagicCoupon() {
    return hasMagicCoupon;
  }

  public void setHasMagicCoupon(final boolean hasMagicCoupon) {
    this.hasMagicCoupon = hasMagicCoupon;
  }

  /**
   * Get paymentCardCount
   *
   * @return paymentCardCount
   **/

  public Integer getPaymentCardCount() {
    return paymentCardCount;
  }


  /**
   * Set paymentCardCount
   *
   * @param paymentCardCount
   **/
  public void setPaymentCardCount(Integer paymentCardCount) {
    this.paymentCardCount = paymentCardCount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || UserStats.class != o.getClass()) {
      return false;
    }
    UserStats userStats = (UserStats) o;
    // The flag is compared with == because it is primitive; the boxed counts go through
    // Objects.equals, so a null count only matches another null.
    return Objects.equals(cartItemCount, userStats.cartItemCount) &&
        Objects.equals(orderCount, userStats.orderCount) && hasMagicCoupon == userStats.hasMagicCoupon &&
        Objects.equals(paymentCardCount, userStats.paymentCardCount);
  }

  @Override
  public int hashCode() {
    // Unlike the other models this seeds with the first field's hash instead of 17 and folds the
    // flag in last as 1 or 0. Counts of 2, null and 1 with the flag set give 2, 62, 1923, then
    // 59614.
    int result = Objects.hashCode(cartItemCount);
    result = 31 * result + Objects.hashCode(orderCount);
    result = 31 * result + Objects.hashCode(paymentCardCount);
    result = 31 * result + (hasMagicCoupon ? 1 : 0);
    return result;
  }


  @Override
  public String toString() {
    return "UserStats{" +
        "cartItemCount=" + cartItemCount +
        ", orderCount=" + orderCount +
        ", hasMagicCoupon=" + hasMagicCoupon +
        ", paymentCardCount=" + paymentCardCount +
        '}';
  }

}
