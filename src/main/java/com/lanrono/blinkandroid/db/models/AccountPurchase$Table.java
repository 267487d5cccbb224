/*
 * Holds the AccountPurchase table name and its column names as constants, which the adapter uses
 * as ContentValues keys, in conditions and for the caching column.
 */
package com.lanrono.blinkandroid.db.models;

public final class AccountPurchase$Table {
    /**
     * Must equal the table name written literally in the adapter's insert and creation SQL.
     */
    public static final String TABLE_NAME = "AccountPurchase";

    /**
     * Primary key column, also used as the adapter's caching column.
     */
    public static final String PURCHASEID = "purchaseId";

    public static final String AMOUNT = "amount";

    public static final String QUANTITY = "quantity";

    public static final String STATUS = "status";

    public static final String CREATEDON = "createdOn";

    public static final String UPDATEDON = "updatedOn";

    public static final String CANCELLEDON = "cancelledOn";

    public static final String DISCOUNTAMOUNT = "discountAmount";

    public static final String PRICE = "price";

    public static final String PRIORAUTHCANCELLEDON = "priorAuthCancelledOn";

    public static final String REMINDEREMAILSENT = "reminderEmailSent";

    public static final String REGISTRATIONCODE = "registrationCode";

    public static final String ALTERNATENAME = "alternateName";

    public static final String DOSAGEFORM = "dosageForm";

    public static final String MEDID = "medId";

    public static final String MEDNAMEID = "medNameId";

    public static final String NAME = "name";

    public static final String ROUTE = "route";

    public static final String STRENGTH = "strength";

    public static final String STRENGTHUOM = "strengthUom";

    public static final String ISCOMPLETED = "isCompleted";

    public static final String BILLINGUNIT = "billingUnit";

    public static final String TYPE = "type";

    public static final String ISNEWLYPURCHASED = "isNewlyPurchased";

    public static final String ISNEWLYFILLED = "isNewlyFilled";

    /**
     * Column for the account foreign key; it is named userId to match the Account column it
     * references in the creation SQL.
     */
    public static final String ACCOUNT_USERID = "userId";
}
