/*
 * Holds the AccountOrder table name and its column names as constants for building queries; the
 * names match those used by AccountOrder$Adapter, with the account reference stored in the userId
 * column.
 */
package com.lanrono.blinkandroid.db.models;

public final class AccountOrder$Table {
  public static final String TABLE_NAME = "AccountOrder";

  public static final String ACCOUNTORDERID = "accountOrderId";

  public static final String MEDICATIONSPRICETOTAL = "medicationsPriceTotal";

  public static final String DROPPEDPAYMENTAMOUNT = "droppedPaymentAmount";

  public static final String WALLETCHARGEAMOUNT = "walletChargeAmount";

  public static final String SUBTOTAL = "subtotal";

  public static final String TOTAL = "total";

  public static final String CREATEDON = "createdOn";

  public static final String ACCOUNT_USERID = "userId";
}
