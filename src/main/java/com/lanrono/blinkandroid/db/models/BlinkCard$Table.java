/*
 * Column name constants for the BlinkCard table, matching the names the adapter uses in
 * ContentValues and cursors. ACCOUNT_USERID is the foreign key column holding the owning account's
 * userId.
 */
package com.lanrono.blinkandroid.db.models;

public final class BlinkCard$Table {
  public static final String TABLE_NAME = "BlinkCard";
  public static final String ID = "id";
  public static final String CARDHOLDERID = "cardHolderId";
  public static final String EXISTSINPBM = "existsInPBM";
  public static final String RXBIN = "rxBin";
  public static final String RXGROUP = "rxGroup";
  public static final String RXPCN = "rxPcn";
  public static final String ACCOUNT_USERID = "userId";

  public BlinkCard$Table() {
  }
}
