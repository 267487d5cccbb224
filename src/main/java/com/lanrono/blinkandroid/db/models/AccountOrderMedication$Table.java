/*
 * Holds the table name and one column-name constant per stored field. The adapter uses them as
 * ContentValues keys, cursor lookup names and WHERE columns. Each value must equal the camelCase
 * column name in the adapter's CREATE TABLE text, or getColumnIndex returns -1 and loadFromCursor
 * skips that field.
 */
package com.lanrono.blinkandroid.db.models;

public final class AccountOrderMedication$Table {

  public static final String TABLE_NAME = "AccountOrderMedication";

  public static final String AMPID = "ampId";

  public static final String BILLINGUNIT = "billingUnit";

  public static final String FILLEDON = "filledOn";

  public static final String ISREPLACEMENT = "isReplacement";

  public static final String MEDID = "medId";

  public static final String MEDNAMEID = "medNameId";

  public static final String NAME = "name";

  public static final String ALTERNATENAME = "alternateName";

  public static final String PRICE = "price";

  public static final String PRICEWITHCOUPONS = "priceWithCoupons";

  public static final String QUANTITY = "quantity";

  public static final String ROUTE = "route";

  public static final String STATUS = "status";

  public static final String STATUS2 = "status2";

  public static final String STRENGTH = "strength";

  public static final String STRENGTHUOM = "strengthUom";

  public static final String TYPE = "type";

  public static final String UNCPRICE = "uncPrice";

  public static final String CANCELLEDON = "cancelledOn";

  public static final String DOSAGEFORM = "dosageForm";

  public static final String DOSAGESHORTFORM = "dosageShortForm";

  /**
   * Declared last here but bound second in the adapter's INSERT; only the names matter, not the
   * order of these constants.
   */
  public static final String ACCOUNTORDERID = "accountOrderId";
}
