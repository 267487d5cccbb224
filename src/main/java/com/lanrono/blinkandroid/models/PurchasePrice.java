package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.common.PriceCategory;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The price of a cart, cart item or order item as the legacy API sends it: the base price, the
 * price once coupons apply, and the price category they were quoted in.
 */
public class PurchasePrice implements Serializable {
  @Json(name = "base_price")
  private BasePrice basePrice = null;

  @Json(name = "price_category")
  private PriceCategory priceCategory = null;

  @Json(name = "price_with_coupons")
  private BasePrice priceWithCoupons = null;

  public BasePrice getBasePrice() {
    return basePrice;
  }

  public PriceCategory getPriceCategory() {
    return priceCategory;
  }

  public BasePrice getPriceWithCoupons() {
    return priceWithCoupons;
  }
}
