/*
 * Moshi fills the private fields from their annotated keys and nothing is parsed further. The
 * creation date and total stay the strings the server sent, and a missing list stays null rather
 * than empty.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * An order as the legacy orders calls send it; PersistenceManager stores it with its items,
 * pharmacy, payments and refunds.
 */
public class Order implements Serializable {
  @Json(name = "card_payments_refunds")
  private List<CardPaymentsRefund> cardPaymentsRefunds = null;

  @Json(name = "coupon")
  private Coupon coupon = null;

  @Json(name = "created_on")
  private String createdOn = null;

  @Json(name = "id")
  private String id = null;

  /**
   * Items and refunds are lists of nested models, and Moshi builds each element the same way.
   */
  @Json(name = "items")
  private List<OrderItem> items = null;

  @Json(name = "pharmacy")
  private Pharmacy pharmacy = null;

  @Json(name = "receipt_compliance_message")
  private String receiptComplianceMessage = null;

  @Json(name = "total")
  private String total = null;

  @Json(name = "user_message")
  private UserMessage userMessage = null;

  /**
   * Wallet credit is read into the same Coupon type as the coupon field, so both have one shape.
   */
  @Json(name = "wallet_credit")
  private Coupon walletCredit = null;

  public List<CardPaymentsRefund> getCardPaymentsRefunds() {
    return cardPaymentsRefunds;
  }

  public Coupon getCoupon() {
    return coupon;
  }

  public String getCreatedOn() {
    return createdOn;
  }

  public String getId() {
    return id;
  }

  public List<OrderItem> getItems() {
    return items;
  }

  public Pharmacy getPharmacy() {
    return pharmacy;
  }

  public String getReceiptComplianceMessage() {
    return receiptComplianceMessage;
  }

  public String getTotal() {
    return total;
  }

  public UserMessage getUserMessage() {
    return userMessage;
  }

  public Coupon getWalletCredit() {
    return walletCredit;
  }
}
