/*
 * Represents a shopping cart read from JSON: an id, its list of items, a coupon and a wallet
 * credit, the pharmacy, a total price, and reimbursement consent fields. Every field starts as
 * null and stays null unless set or supplied by the JSON, so callers must null-check anything a
 * response may omit. Equality and hashing are by value over all eight fields and delegate to the
 * nested types' own equals and hashCode. Because the class is Serializable, Java serialization of
 * a Cart also needs every referenced object to be Serializable, or it throws
 * NotSerializableException.
 */
package com.lanrono.blinkandroid.models;


import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class Cart implements Serializable {
  /**
   * coupon and wallet_credit share the Coupon type but come from separate JSON keys and are stored
   * in separate fields.
   */
  @Json(name = "coupon")
  private Coupon coupon = null;

  /**
   * Unique cart identifier
   */
  @Json(name = "id")
  private String id = null;

  /**
   * Represents one or many RX items
   */
  @Json(name = "items")
  private List<CartItem> items = null;

  @Json(name = "pharmacy")
  private Pharmacy pharmacy = null;

  @Json(name = "reimbursement_consent_message")
  private String reimbursementConsentMessage = null;

  /**
   * A Boolean wrapper allows three states: true, false, or null when unset, and unboxing a null
   * value to boolean throws NullPointerException.
   */
  @Json(name = "reimbursement_consent_required")
  private Boolean reimbursementConsentRequired = null;

  /**
   * Describes costs, quantities, etc.
   */
  @Json(name = "total_price")
  private PurchasePrice totalPrice = null;

  @Json(name = "wallet_credit")
  private Coupon walletCredit = null;

  /**
   * Get coupon
   * @return coupon
   **/
  public Coupon getCoupon() {
    return coupon;
  }

  /**
   * Unique cart identifier
   * @return id
   **/
  public String getId() {
    return id;
  }

  /**
   * Represents one or many RX items
   * @return items
   **/
  public List<CartItem> getItems() {
    // The list is returned as-is rather than copied, so changes the caller makes show up inside
    // this cart and in its equals and hashCode.
    return items;
  }

  /**
   * Get pharmacy
   * @return pharmacy
   **/
  public Pharmacy getPharmacy() {
    return pharmacy;
  }

  /**
   * Message that must be accepted by the patient.
   * @return reimbursementConsentMessage
   **/
  public String getReimbursementConsentMessage() {
    return reimbursementConsentMessage;
  }

  /**
   * Whether the patient must accept reimbursement terms
   * @return reimbursementConsentRequired
   **/
  public Boolean getReimbursementConsentRequired() {
    return reimbursementConsentRequired;
  }

  /**
   * Describes costs, quantities, etc.
   * @return totalPrice
   **/
  public PurchasePrice getTotalPrice() {
    return totalPrice;
  }

  /**
   * Get walletCredit
   * @return walletCredit
   **/
  public Coupon getWalletCredit() {
    return walletCredit;
  }

  public void setCoupon(Coupon coupon) {
    this.coupon = coupon;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Stores the caller's list reference, so later edits to that list alter this cart's contents
   * too.
   */
  public void setItems(List<CartItem> items) {
    this.items = items;
  }

  public void setPharmacy(Pharmacy pharmacy) {
    this.pharmacy = pharmacy;
  }

  public void setReimbursementConsentMessage(String reimbursementConsentMessage) {
    this.reimbursementConsentMessage = reimbursementConsentMessage;
  }

  public void setReimbursementConsentRequired(Boolean reimbursementConsentRequired) {
    this.reimbursementConsentRequired = reimbursementConsentRequired;
  }

  public void setTotalPrice(PurchasePrice totalPrice) {
    this.totalPrice = totalPrice;
  }

  public void setWalletCredit(Coupon walletCredit) {
    this.walletCredit = walletCredit;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Cart.class != o.getClass()) {
      return false;
    }
    Cart cart = (Cart) o;
    // After the exact class check, each field matches when both sides are null or equals holds;
    // List.equals compares items pairwise in order, so the same items in a different order make
    // two carts unequal.
    return (this.coupon == null ? cart.coupon == null : this.coupon.equals(cart.coupon)) &&
        (this.id == null ? cart.id == null : this.id.equals(cart.id)) &&
        (this.items == null ? cart.items == null : this.items.equals(cart.items)) &&
        (this.pharmacy == null ? cart.pharmacy == null : this.pharmacy.equals(cart.pharmacy)) &&
        (this.reimbursementConsentMessage == null ? cart.reimbursementConsentMessage == null : this.reimbursementConsentMessage
            .equals(cart.reimbursementConsentMessage)) &&
        (this.reimbursementConsentRequired == null ? cart.reimbursementConsentRequired == null : this.reimbursementConsentRequired
            .equals(cart.reimbursementConsentRequired)) &&
        (this.totalPrice == null ? cart.totalPrice == null : this.totalPrice.equals(cart.totalPrice)) &&
        (this.walletCredit == null ? cart.walletCredit == null : this.walletCredit.equals(cart.walletCredit));
  }

  @Override
  public int hashCode() {
    int
        result = 17;
    // Folds eight fields with factor 31 starting from 17; with this many terms the int arithmetic
    // overflows and wraps, which is harmless because the hash only needs to agree with equals.
    result = 31 * result + (this.coupon == null ? 0 : this.coupon.hashCode());
    result = 31 * result + (this.id == null ? 0 : this.id.hashCode());
    result = 31 * result + (this.items == null ? 0 : this.items.hashCode());
    result = 31 * result + (this.pharmacy == null ? 0 : this.pharmacy.hashCode());
    result = 31 * result + (this.reimbursementConsentMessage == null ? 0 : this.reimbursementConsentMessage.hashCode());
    result = 31 * result + (this.reimbursementConsentRequired == null ? 0 : this.reimbursementConsentRequired.hashCode());
    result = 31 * result + (this.totalPrice == null ? 0 : this.totalPrice.hashCode());
    result = 31 * result + (this.walletCredit == null ? 0 : this.walletCredit.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Builds a multi-line dump in which nested objects and the item list print through their own
    // toString.
    String
        sb =
        "class Cart {\n" + "  coupon: "
            + coupon
            + "\n"
            + "  id: "
            + id
            + "\n"
            + "  items: "
            + items
            + "\n"
            + "  pharmacy: "
            + pharmacy
            + "\n"
            + "  reimbursementConsentMessage: "
            + reimbursementConsentMessage
            + "\n"
            + "  reimbursementConsentRequired: "
            + reimbursementConsentRequired
            + "\n"
            + "  totalPrice: "
            + totalPrice
            + "\n"
            + "  walletCredit: "
            + walletCredit
            + "\n"
            + "}\n";
    return sb;
  }
}
