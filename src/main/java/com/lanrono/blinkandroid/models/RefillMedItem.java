/*
 * Holds one refill medicine entry that Moshi reads from and writes to JSON, binding each field to
 * a snake_case key through its @Json annotation and leaving it null when the key is absent or
 * nothing was set. Plain getters and setters expose the fields. equals, hashCode and toString all
 * walk the same eleven fields in the same order, so a field added later must join all three to
 * keep equal items hashing alike. RefillMedItemPrice, also Serializable, travels with it under
 * Java serialization.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

public class RefillMedItem implements Serializable{
    
  @Json(name = "cart_item_id")
  private String cartItemId = null;

  @Json(name = "formatted_description")
  private String formattedDescription = null;

  @Json(name = "formatted_name")
  private String formattedName = null;

  /**
   * Boxed rather than primitive, so it has three states: true, false, and null when unset;
   * unboxing a null value throws NullPointerException.
   */
  @Json(name = "is_in_cart")
  private Boolean isInCart = null;

  @Json(name = "is_purchasable")
  private Boolean isPurchasable = null;

  @Json(name = "med_id")
  private String medId = null;

  @Json(name = "med_name_id")
  private String medNameId = null;

  @Json(name = "order_item")
  private OrderItemSummary orderItem = null;

  @Json(name = "price")
  private RefillMedItemPrice price = null;

  /**
   * Boxed Float compared in equals through Float.equals, which compares bit patterns, so two NaN
   * quantities count as equal while 0.0f and -0.0f do not.
   */
  @Json(name = "quantity")
  private Float quantity = null;

  @Json(name = "slug")
  private String slug = null;


  public String getCartItemId() {
    return cartItemId;
  }

  
  public void setCartItemId(String cartItemId) {
    this.cartItemId = cartItemId;
  }

  

  public String getFormattedDescription() {
    return formattedDescription;
  }

  
  public void setFormattedDescription(String formattedDescription) {
    this.formattedDescription = formattedDescription;
  }

  

  public String getFormattedName() {
    return formattedName;
  }

  
  public void setFormattedName(String formattedName) {
    this.formattedName = formattedName;
  }

  

  public Boolean getIsInCart() {
    return isInCart;
  }

  
  public void setIsInCart(Boolean isInCart) {
    this.isInCart = isInCart;
  }

  

  public Boolean getIsPurchasable() {
    return isPurchasable;
  }

  
  public void setIsPurchasable(Boolean isPurchasable) {
    this.isPurchasable = isPurchasable;
  }

  

  public String getMedId() {
    return medId;
  }

  
  public void setMedId(String medId) {
    this.medId = medId;
  }

  

  public String getMedNameId() {
    return medNameId;
  }

  
  public void setMedNameId(String medNameId) {
    this.medNameId = medNameId;
  }

  

  /**
   * Get orderItem
   * @return orderItem
   **/
  
  public OrderItemSummary getOrderItem() {
    return orderItem;
  }

  
  /**
   * Set orderItem
   * @param orderItem
   **/
  public void setOrderItem(OrderItemSummary orderItem) {
    this.orderItem = orderItem;
  }

  

  /**
   * Get price
   * @return price
   **/
  
  public RefillMedItemPrice getPrice() {
    return price;
  }

  
  /**
   * Set price
   * @param price
   **/
  public void setPrice(RefillMedItemPrice price) {
    this.price = price;
  }

  

  /**
   * Get quantity
   * @return quantity
   **/
  
  public Float getQuantity() {
    return quantity;
  }

  
  /**
   * Set quantity
   * @param quantity
   **/
  public void setQuantity(Float quantity) {
    this.quantity = quantity;
  }

  

  public String getSlug() {
    return slug;
  }

  
  public void setSlug(String slug) {
    this.slug = slug;
  }

  

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes instead of using instanceof, so a subclass instance never
    // equals a plain RefillMedItem even with the same field values, which keeps equals symmetric.
    if (o == null || RefillMedItem.class != o.getClass()) {
      return false;
    }
    RefillMedItem refillMedItem = (RefillMedItem) o;
    // Objects.equals treats two nulls as equal, so two fresh items with nothing set are equal;
    // orderItem and price are compared through their own equals.
    return Objects.equals(cartItemId, refillMedItem.cartItemId) &&
        Objects.equals(formattedDescription, refillMedItem.formattedDescription) &&
        Objects.equals(formattedName, refillMedItem.formattedName) &&
        Objects.equals(isInCart, refillMedItem.isInCart) &&
        Objects.equals(isPurchasable, refillMedItem.isPurchasable) &&
        Objects.equals(medId, refillMedItem.medId) &&
        Objects.equals(medNameId, refillMedItem.medNameId) &&
        Objects.equals(orderItem, refillMedItem.orderItem) &&
        Objects.equals(price, refillMedItem.price) &&
        Objects.equals(quantity, refillMedItem.quantity) &&
        Objects.equals(slug, refillMedItem.slug);
  }

  @Override
  public int hashCode() {
    // Seeds with 17 and folds each field in as 31 * result + hash, with null fields adding 0 and
    // int overflow simply wrapping.
    int result = 17;
    result = 31 * result + Objects.hashCode(cartItemId);
    result = 31 * result + Objects.hashCode(formattedDescription);
    result = 31 * result + Objects.hashCode(formattedName);
    result = 31 * result + Objects.hashCode(isInCart);
    result = 31 * result + Objects.hashCode(isPurchasable);
    result = 31 * result + Objects.hashCode(medId);
    result = 31 * result + Objects.hashCode(medNameId);
    result = 31 * result + Objects.hashCode(orderItem);
    result = 31 * result + Objects.hashCode(price);
    result = 31 * result + Objects.hashCode(quantity);
    result = 31 * result + Objects.hashCode(slug);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Builds a multi-line dump with one indented "name: value" line per field; null fields print
    // as null and nested objects use their own toString.
    sb.append("class RefillMedItem {\n");
    
    sb.append("  cartItemId: ").append(cartItemId).append("\n");
    sb.append("  formattedDescription: ").append(formattedDescription).append("\n");
    sb.append("  formattedName: ").append(formattedName).append("\n");
    sb.append("  isInCart: ").append(isInCart).append("\n");
    sb.append("  isPurchasable: ").append(isPurchasable).append("\n");
    sb.append("  medId: ").append(medId).append("\n");
    sb.append("  medNameId: ").append(medNameId).append("\n");
    sb.append("  orderItem: ").append(orderItem).append("\n");
    sb.append("  price: ").append(price).append("\n");
    sb.append("  quantity: ").append(quantity).append("\n");
    sb.append("  slug: ").append(slug).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
