package com.lanrono.blinkandroid.db.models;

/**
 * This is generated code. Please do not modify
 * <p/>
 * This is used to reference the properties inside of a {@link com.lanrono.blinkandroid.db.models.CardPaymentsRefund}
 * as a {@link String}. This is what we use to reference in a {@link com.raizlabs.android.dbflow.annotation.Column} in the WHERE clause
 */
public final class CardPaymentsRefund$Table {

    /**
     * Shows the column name of the <code>id</code> for this model.
     */
    public static final String ID = "id";

    /**
     * Shows the column name of the <code>amount</code> for this model.
     */
    public static final String AMOUNT = "amount";

    /**
     * Shows the column name of the <code>brand</code> for this model.
     */
    public static final String BRAND = "brand";

    /**
     * Shows the column name of the <code>last4</code> for this model.
     */
    public static final String LAST4 = "last4";

    /**
     * Shows the column name of the <code>type</code> for this model.
     */
    public static final String TYPE = "type";

    /**
     * Shows the column name of the <code>accountOrderId</code> for this model.
     */
    public static final String ACCOUNTORDERID = "accountOrderId";

    /**
     * The TABLE NAME of the <code> CardPaymentsRefund </code> for
     * use in raw SQL queries.
     */
    public static final String TABLE_NAME = "CardPaymentsRefund";
}
