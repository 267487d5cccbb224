/*
 * Gives the column names of the AccountMedication table as constants, the same strings the adapter
 * uses for ContentValues keys and cursor lookups, so queries can refer to them without retyping.
 */
package com.lanrono.blinkandroid.db.models;

public final class AccountMedication$Table {
  public static final String TABLE_NAME = "AccountMedication";
  public static final String ACCOUNTMEDICATIONID = "accountMedicationId";
  public static final String ORIGINALPRICE = "originalPrice";
  public static final String DISCOUNTAMOUNT = "discountAmount";
  public static final String PRICE = "price";
  public static final String PINNED = "pinned";
  public static final String QUANTITY = "quantity";
  public static final String MEDID = "medId";
  public static final String ALTERNATENAME = "alternateName";
  public static final String ROUTE = "route";
  public static final String STRENGTH = "strength";
  public static final String NAME = "name";
  public static final String MEDNAMEID = "medNameId";
  public static final String STRENGTHUOM = "strengthUom";
  public static final String DOSAGEFORM = "dosageForm";
  public static final String SHOULDSELECTDOSAGE = "shouldSelectDosage";
  public static final String SHOULDSELECTFORM = "shouldSelectForm";
  public static final String SHOULDSELECTQUANTITY = "shouldSelectQuantity";
  public static final String WALLETPURCHASEAMOUNT = "walletPurchaseAmount";
  public static final String PRICEWITHWALLET = "priceWithWallet";
  public static final String BILLINGUNIT = "billingUnit";
  public static final String TYPE = "type";
  /**
   * The Account link is stored only as its userId, so this constant names the foreign-key column
   * rather than a field of AccountMedication.
   */
  public static final String ACCOUNT_USERID = "userId";
}
