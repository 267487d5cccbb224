/*
 * Holds the PaymentCard table and column names as constants, so queries can name columns without
 * repeating literals; ACCOUNT_USERID names the foreign key column that stores the linked account's
 * userId.
 */
package com.lanrono.blinkandroid.db.models;

public final class PaymentCard$Table {
  public static final String LASTFOUR = "lastFour";

  public static final String TABLE_NAME = "PaymentCard";

  public static final String ISDEFAULT = "isDefault";

  public static final String BRAND = "brand";

  public static final String ID = "id";

  public static final String EXPIRATIONYEAR = "expirationYear";

  public static final String EXPIRATIONMONTH = "expirationMonth";

  public static final String UPDATED = "updated";

  public static final String ACCOUNT_USERID = "userId";
}
