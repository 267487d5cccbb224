/*
 * Holds the AutoPay table name and its column names as constants, which the adapter uses for SQL,
 * content values and cursor lookups.
 */
package com.lanrono.blinkandroid.db.models;

public final class AutoPay$Table {
  public static final String TABLE_NAME = "AutoPay";

  public static final String ACCOUNTMEDICATIONID = "accountMedicationId";

  public static final String NEXTPAYMENTYMD = "nextPaymentYmd";

  public static final String LASTFILLYMD = "lastFillYmd";

  public static final String ESTIMATEDNEXTFILLYMD = "estimatedNextFillYmd";

  public static final String ISENROLLED = "isEnrolled";
}
